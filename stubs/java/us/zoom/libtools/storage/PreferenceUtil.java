// Stand-in for the video-meeting SDK's internal preference helper: only the members the bundled UI parts call.
package us.zoom.libtools.storage;

import android.content.Context;
import android.preference.PreferenceManager;

import us.zoom.libtools.ZmBaseApplication;

public class PreferenceUtil {
    public static boolean readBooleanValue(String key, boolean defaultValue) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return defaultValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
