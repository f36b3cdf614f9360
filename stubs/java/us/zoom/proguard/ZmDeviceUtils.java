// Stand-in for the video-meeting SDK's internal device helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;

public class ZmDeviceUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
