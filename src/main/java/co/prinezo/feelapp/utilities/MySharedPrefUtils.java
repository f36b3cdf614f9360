/*
 * Static wrappers that read or write single SharedPreferences values, each write opening its own
 * editor. Writes use apply, which updates memory at once and persists in the background. The
 * exception is setValueStringSync, which uses commit and waits for the write.
 */
package co.prinezo.feelapp.utilities;

import android.content.SharedPreferences;

public class MySharedPrefUtils {
    public static void setValueString(SharedPreferences sharedPreferences, String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void setValueStringSync(SharedPreferences sharedPreferences, String key, String value) {
        // commit writes on the calling thread and returns a success flag, which is dropped here;
        // use it when the value must be stored before continuing.
        sharedPreferences.edit().putString(key, value).commit();
    }


    public static void setValueInteger(SharedPreferences sharedPreferences, String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void setValueBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static int getValueInteger(SharedPreferences sharedPreferences, String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static String getValueString(SharedPreferences sharedPreferences, String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static boolean getValueBoolean(SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void clearAllPrefs(SharedPreferences sharedPreferences) {
        // Removes every key in this preferences file, not only keys written through this class.
        sharedPreferences.edit().clear().apply();
    }

    public static void removeKey(SharedPreferences sharedPreferences, String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
