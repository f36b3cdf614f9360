// Stand-in for the video-meeting SDK's internal JS bridge object: only the members the bundled UI parts call.
package us.zoom.proguard;

import androidx.annotation.NonNull;

/** An object handed to a web view's JavaScript under getName(). */
public interface JsInterface {
    @NonNull
    String getName();
}
