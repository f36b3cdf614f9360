// Stand-in for the video-meeting SDK's internal whiteboard previews of a message: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

/** One row per whiteboard shared in a message. */
public class WhiteboardPreviewLayout extends LinearLayout {
    @Nullable
    private MessageFileClickListener listener;

    public WhiteboardPreviewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMessageItem(@NonNull MMMessageItem item) {
        removeAllViews();
        if (item.whiteboardPreviews != null) {
            for (MMZoomFile file : item.whiteboardPreviews) {
                TextView row = new TextView(getContext());
                row.setText(file.getFileName());
                row.setPadding(16, 16, 16, 16);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClickFile(file);
                    }
                });
                row.setOnLongClickListener(v -> {
                    if (listener != null) {
                        listener.onShowFileContextMenu(file);
                    }
                    return listener != null;
                });
                addView(row);
            }
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(@Nullable MessageFileClickListener clickListener) {
        listener = clickListener;
    }
}
