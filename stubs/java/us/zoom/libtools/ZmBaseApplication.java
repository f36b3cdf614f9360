// Stand-in for the video-meeting SDK's internal application holder: only the members the bundled UI parts call.
package us.zoom.libtools;

import android.content.Context;

import androidx.annotation.Nullable;

/** The application context the meeting host hands in at start; null before that. */
public class ZmBaseApplication {
    @Nullable
    private static Context appContext;

    @Nullable
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(@Nullable Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
