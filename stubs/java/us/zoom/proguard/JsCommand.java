// Stand-in for the video-meeting SDK's internal JS command: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A script to run in a web view: the target web view id (null: the active one) and the script. */
public class JsCommand {
    @Nullable
    public final String webViewId;
    @Nullable
    public final String js;

    public JsCommand(@Nullable String webViewId, @Nullable String js) {
        this.webViewId = webViewId;
        this.js = js;
    }
}
