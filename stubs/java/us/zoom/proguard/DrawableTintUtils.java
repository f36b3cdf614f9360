// Stand-in for the video-meeting SDK's internal drawable tint helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.graphics.drawable.Drawable;

public class DrawableTintUtils {
    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
