// Stand-in for the video-meeting SDK's internal group chat (the meeting host implements it): only the members the bundled UI parts call.
package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

public interface ZoomGroup {
    @Nullable
    IMProtos.MucNameList getChatTopicDisplayNameList(boolean includeSelf, int max);

    @Nullable
    String getGroupName();
}
