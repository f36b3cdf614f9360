// Stand-in for the video-meeting SDK's internal file helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import java.io.File;

public class ZmFileUtils {
    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
