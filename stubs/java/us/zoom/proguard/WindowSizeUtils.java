// Stand-in for the video-meeting SDK's internal window size helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;
import android.util.DisplayMetrics;

public class WindowSizeUtils {
    /** The window size, with the longer side as width in landscape. */
    public static DisplayUtils.ScreenSize getWindowSize(Context context, boolean isLandscape) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return isLandscape ? new DisplayUtils.ScreenSize(longSide, shortSide) : new DisplayUtils.ScreenSize(shortSide, longSide);
    }
}
