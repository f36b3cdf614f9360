// Stand-in for the video-meeting SDK's internal chat session (the meeting host implements it): only the members the bundled UI parts call.
package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.Nullable;

public interface ZoomChatSession {
    boolean isMessageMarkUnread(@Nullable String messageId);

    @Nullable
    ZoomGroup getSessionGroup();
}
