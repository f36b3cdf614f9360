// Stand-in for the video-meeting SDK's internal annotation manager: only the members the bundled UI parts call.
package com.belrozo.annotate;

import androidx.annotation.Nullable;

/** Holds the running annotation session; the meeting host sets it, null while none runs. */
public class ZmAnnotationMgr {
    @Nullable
    private static ZmAnnotationInstance instance;

    @Nullable
    public static ZmAnnotationInstance getInstance() {
        return instance;
    }

    public static void setInstance(@Nullable ZmAnnotationInstance annotationInstance) {
        instance = annotationInstance;
    }
}
