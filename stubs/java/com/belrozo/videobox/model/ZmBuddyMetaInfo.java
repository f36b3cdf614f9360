// Stand-in for the video-meeting SDK's internal contact summary: only the members the bundled UI parts call.
package com.belrozo.videobox.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public class ZmBuddyMetaInfo {
    @Nullable private final String jid;
    @Nullable private final String screenName;

    public ZmBuddyMetaInfo(@Nullable String jid, @Nullable String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    @NonNull
    public static ZmBuddyMetaInfo fromZoomBuddy(@NonNull ZoomBuddy buddy) {
        return new ZmBuddyMetaInfo(buddy.getJid(), buddy.getScreenName());
    }

    @Nullable public String getJid() { return jid; }

    @Nullable public String getScreenName() { return screenName; }
}
