// Stand-in for the video-meeting SDK's internal collection helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
