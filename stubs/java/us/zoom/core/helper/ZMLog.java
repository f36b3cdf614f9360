// Stand-in for the video-meeting SDK's internal log helper: only the members the bundled UI parts call.
package us.zoom.core.helper;

import android.util.Log;

public class ZMLog {
    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
