// Stand-in for the video-meeting SDK's internal avatar parameters factory: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.view.AvatarView;

public class AvatarParamsFactory {
    @NonNull
    public static AvatarView.AvatarParams create(@NonNull ZmBuddyMetaInfo info) {
        return new AvatarView.AvatarParams(info.getScreenName());
    }
}
