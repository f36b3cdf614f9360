// Stand-in for the video-meeting SDK's internal card sections view: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import us.zoom.proguard.MessageTemplate;

/** The body sections of a message card under its title; the cards here carry a title only, so no sections show. */
public class MMMessageTemplateSectionGroupView extends LinearLayout {
    public MMMessageTemplateSectionGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickMessageListener(@Nullable AbsMessageView.OnClickMessageListener l) {
    }

    public void setOnShowContextMenuListener(@Nullable AbsMessageView.OnShowContextMenuListener l) {
    }

    public void setmOnClickTemplateListener(@Nullable AbsMessageView.OnClickTemplateListener l) {
    }

    public void setmOnClickActionMoreListener(@Nullable AbsMessageView.OnClickActionMoreListener l) {
    }

    public void setmOnClickTemplateActionMoreListener(@Nullable AbsMessageView.OnClickTemplateActionMoreListener l) {
    }

    public void setOnClickAppShortcutsActionListener(@Nullable AbsMessageView.OnClickAppShortcutsActionListener l) {
    }

    public void setData(@Nullable MMMessageItem item, @Nullable MessageTemplate template, @DrawableRes int background) {
        removeAllViews();
        setBackgroundResource(background);
        setVisibility(GONE);
    }
}
