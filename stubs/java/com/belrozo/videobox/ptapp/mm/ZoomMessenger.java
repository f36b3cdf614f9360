// Stand-in for the video-meeting SDK's internal chat messenger (the meeting host implements it): only the members the bundled UI parts call.
package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.Nullable;

public interface ZoomMessenger {
    @Nullable
    ZoomBuddy getMyself();

    @Nullable
    ZoomBuddy getBuddyWithJID(@Nullable String jid);

    @Nullable
    ZoomChatSession getSessionById(@Nullable String sessionId);
}
