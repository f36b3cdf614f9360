// Stand-in for the video-meeting SDK's internal annotation session: only the members the bundled UI parts call.
package com.belrozo.annotate;

import androidx.annotation.NonNull;

public class ZmAnnotationInstance {
    @NonNull
    private final AnnoUIControllerMgr controllerMgr;

    public ZmAnnotationInstance(@NonNull AnnoUIControllerMgr controllerMgr) {
        this.controllerMgr = controllerMgr;
    }

    @NonNull
    public AnnoUIControllerMgr getAnnoUIControllerMgr() {
        return controllerMgr;
    }
}
