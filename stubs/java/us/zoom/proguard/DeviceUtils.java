// Stand-in for the video-meeting SDK's internal device helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
