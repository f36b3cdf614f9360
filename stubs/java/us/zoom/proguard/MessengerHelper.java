// Stand-in for the video-meeting SDK's internal messenger access: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** The signed-in chat messenger, which the meeting host hands in; null while signed out. */
public class MessengerHelper {
    @Nullable
    private static ZoomMessenger messenger;

    @Nullable
    public static ZoomMessenger getZoomMessenger() {
        return messenger;
    }

    public static void setZoomMessenger(@Nullable ZoomMessenger zoomMessenger) {
        messenger = zoomMessenger;
    }
}
