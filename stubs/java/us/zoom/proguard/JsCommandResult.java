// Stand-in for the video-meeting SDK's internal JS command result: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.Nullable;

public class JsCommandResult {
    @Nullable
    private final String webViewId;
    @Nullable
    private final String webJs;

    public JsCommandResult(@Nullable String webViewId, @Nullable String webJs) {
        this.webViewId = webViewId;
        this.webJs = webJs;
    }

    public boolean shouldDispatch() {
        return webJs != null;
    }

    @Nullable
    public String getWebViewId() {
        return webViewId;
    }

    @Nullable
    public String getWebJs() {
        return webJs;
    }
}
