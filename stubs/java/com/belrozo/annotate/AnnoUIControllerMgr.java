// Stand-in for the video-meeting SDK's internal annotation UI controller (what ZmAnnotationInstance.getAnnoUIControllerMgr() returns): only the members the bundled UI parts call.
package com.belrozo.annotate;

/** Receives the whiteboard tool settings the menu bars pick; the meeting host implements it. */
public interface AnnoUIControllerMgr {
    void setScribbleThickness(int thickness);

    void setScribbleColor(int color);

    void setShapeTransparency(int fillMode);

    void setShapeColor(int color);

    void setMultiColor(int color);

    void group();

    void unGroup();
}
