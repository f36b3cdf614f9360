// Stand-in for the video-meeting SDK's internal single-line ellipsis text view: only the members the bundled UI parts call.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ZMEllipsisTextView extends TextView {
    public ZMEllipsisTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
