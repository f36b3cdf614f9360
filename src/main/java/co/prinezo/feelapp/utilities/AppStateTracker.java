/*
 * Keeps one static, process-wide foreground flag, false until setAppInForeground changes it.
 */
package co.prinezo.feelapp.utilities;

public class AppStateTracker {
    private static boolean appInForeground = false;

    public static boolean isAppInForeground() {
        return appInForeground;
    }

    public static void setAppInForeground(boolean bool) {
        appInForeground = bool;
    }
}
