// Stand-in for the video-meeting SDK's internal default JS command executor: only the members the bundled UI parts call.
package us.zoom.proguard;

public class DefaultJsCommandExecutor implements JsCommandExecutor {
}
