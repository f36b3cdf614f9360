// Stand-in for the video-meeting SDK's internal web file chooser handler: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface FileChooserHandler {
    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
