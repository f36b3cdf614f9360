// Stand-in for the video-meeting SDK's internal avatar helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.view.AvatarView;

public class AvatarUtils {
    @NonNull
    public static AvatarView.AvatarParams getAvatarParams(@NonNull ZmBuddyMetaInfo info) {
        return AvatarParamsFactory.create(info);
    }
}
