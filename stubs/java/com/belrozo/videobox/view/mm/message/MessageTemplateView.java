// Stand-in for the video-meeting SDK's internal message card view (its name tags log lines): only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.widget.LinearLayout;

public class MessageTemplateView extends LinearLayout {
    public MessageTemplateView(Context context) {
        super(context);
    }
}
