// Stand-in for the video-meeting SDK's internal string helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class ZmStringUtils {
    public static List<String> findUrls(CharSequence text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }
}
