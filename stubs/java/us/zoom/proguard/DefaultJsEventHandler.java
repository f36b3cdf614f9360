// Stand-in for the video-meeting SDK's internal default JS event handler: only the members the bundled UI parts call.
package us.zoom.proguard;

public class DefaultJsEventHandler implements JsEventHandler {
}
