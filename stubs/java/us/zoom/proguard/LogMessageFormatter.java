// Stand-in for the video-meeting SDK's internal log message formatter: only the members the bundled UI parts call.
package us.zoom.proguard;

public class LogMessageFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }
}
