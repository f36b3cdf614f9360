// Stand-in for the video-meeting SDK's internal chat contact: only the members the bundled UI parts call.
package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.Nullable;

public class ZoomBuddy {
    @Nullable private final String jid;
    @Nullable private final String screenName;

    public ZoomBuddy(@Nullable String jid, @Nullable String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    @Nullable public String getJid() { return jid; }

    @Nullable public String getScreenName() { return screenName; }
}
