// Stand-in for the video-meeting SDK's internal file list of a message: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

/** One row per file of a message that is not an image (types 1, 4, 5 show in the image grid). */
public class MessageMultiFileImprovementsLayout extends LinearLayout {
    @Nullable
    private MessageLinkListener listener;

    public MessageMultiFileImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMessageItem(@NonNull MMMessageItem item) {
        removeAllViews();
        for (MMZoomFile file : item.zoomFiles) {
            int type = file.getFileType();
            if (type == 1 || type == 4 || type == 5) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(file.getFileName());
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFileClick(file);
                }
            });
            row.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onFileLongClick(file);
                }
                return listener != null;
            });
            addView(row);
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(@Nullable MessageLinkListener clickListener) {
        listener = clickListener;
    }
}
