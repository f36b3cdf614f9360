// Stand-in for the video-meeting SDK's internal group member names helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.text.TextUtils;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

public class MucNameUtils {
    /** Puts the first count names, joined by commas, into format's %s and shows it. */
    public static void showMucNames(IMProtos.MucNameList nameList, int count, TextView view, List<String> names,
                                    boolean bold, String format) {
        List<String> shown = names.subList(0, Math.min(count, names.size()));
        view.setText(String.format(format, TextUtils.join(", ", shown)));
    }
}
