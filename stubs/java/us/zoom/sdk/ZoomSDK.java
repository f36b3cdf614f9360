// Stand-in for the video-meeting SDK's entry point (us.zoom.sdk): initialising succeeds and hands out the meeting service.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {

    private static final ZoomSDK instance = new ZoomSDK();

    private final MeetingService meetingService = new MeetingService();
    private volatile boolean initialized;

    public static ZoomSDK getInstance() {
        return instance;
    }

    /**
     * Reports success (error code 0) to the listener on the main thread.
     */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onZoomSDKInitializeResult(0, 0);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }
}
