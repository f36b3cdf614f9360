// Stand-in for the video-meeting SDK's internal WebViewAuxHandler type: only the members the bundled UI parts call.
package us.zoom.proguard;

public interface WebViewAuxHandler {
}
