// Stand-in for the video-meeting SDK's internal time formatter: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public class TimeFormatUtils {
    public static String formatTime(Context context, long timeMillis) {
        return DateFormat.getTimeFormat(context).format(new Date(timeMillis));
    }
}
