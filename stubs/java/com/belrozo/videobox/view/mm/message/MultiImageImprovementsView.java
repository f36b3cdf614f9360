// Stand-in for the video-meeting SDK's internal image cell: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ZmFileUtils;

/** One image of a message: its local file (grey until there is one); taps go to the listener. */
public class MultiImageImprovementsView extends ImageView {
    @Nullable
    private MessageMultiImageImprovementsLayout.ImageItem item;
    @Nullable
    private MessageLinkListener listener;

    public MultiImageImprovementsView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0xFFDFE3E8);
        setOnClickListener(v -> {
            if (listener != null && this.item != null) {
                listener.onFileClick(this.item.file);
            }
        });
        setOnLongClickListener(v -> {
            if (listener != null && this.item != null) {
                listener.onFileLongClick(this.item.file);
                return true;
            }
            return false;
        });
    }

    public void setItemSize(int index, int height) {
        setMinimumHeight(height);
    }

    public void setMultiImageViewBean(@NonNull MessageMultiImageImprovementsLayout.ImageItem imageItem) {
        item = imageItem;
        setScaleType(imageItem.scaleType);
        setContentDescription(imageItem.file.getFileName());
        refresh();
    }

    public void setMultiImageViewClick(@Nullable MessageLinkListener clickListener) {
        listener = clickListener;
    }

    public void refresh() {
        String path = item == null ? null : item.file.getLocalPath();
        setImageBitmap(ZmFileUtils.fileExists(path) ? BitmapFactory.decodeFile(path) : null);
    }
}
