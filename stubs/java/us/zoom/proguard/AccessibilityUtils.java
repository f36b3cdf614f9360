// Stand-in for the video-meeting SDK's internal accessibility helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {
    public static boolean isTalkbackEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }
}
