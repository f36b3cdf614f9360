// Stand-in for the video-meeting SDK's internal string compare helper: only the members the bundled UI parts call.
package us.zoom.proguard;

public class StringCompareUtils {
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
