// Stand-in for the video-meeting SDK's internal redraw callback: only the members the bundled UI parts call.
package us.zoom.proguard;

public interface RedrawCallback {
    void redraw();
}
