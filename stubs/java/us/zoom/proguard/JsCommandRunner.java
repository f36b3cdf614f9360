// Stand-in for the video-meeting SDK's internal JS command runner: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.uicommon.safeweb.ZmJsClient;

public class JsCommandRunner {
    @NonNull
    private final JsCommand command;

    public JsCommandRunner(@NonNull ZmJsClient client, @NonNull JsCommand command) {
        this.command = command;
    }

    @NonNull
    public JsCommandResult run() {
        return new JsCommandResult(command.webViewId, command.js);
    }
}
