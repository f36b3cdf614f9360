// Stand-in for the video-meeting SDK's internal reaction labels row: only the members the bundled UI parts call.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

/** The row of emoji reactions under a message; the message items here carry none, so it stays hidden. */
public class ReactionLabelsView extends LinearLayout {
    public ReactionLabelsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(MMMessageItem item, @Nullable AbsMessageView.OnClickReactionLabelListener listener) {
        removeAllViews();
        setVisibility(GONE);
    }
}
