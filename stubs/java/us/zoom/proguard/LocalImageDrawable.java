// Stand-in for the video-meeting SDK's internal local image drawable: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.graphics.drawable.BitmapDrawable;

/** A drawable decoded from an image file on the device. */
public class LocalImageDrawable extends BitmapDrawable {
    public LocalImageDrawable(String path) {
        super(null, path);
    }
}
