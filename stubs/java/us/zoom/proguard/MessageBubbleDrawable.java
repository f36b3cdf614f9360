// Stand-in for the video-meeting SDK's internal chat bubble background: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** A rounded bubble: light for a plain message, tinted for a highlighted style (5), darker when selected. */
public class MessageBubbleDrawable extends GradientDrawable {
    public MessageBubbleDrawable(Context context, int style, int styleFlag, boolean withBorder, boolean rounded,
                                 boolean extraFlag, boolean selected, int cornerDp, int strokeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int fill = style == 5 ? 0xFFFFF4D6 : 0xFFF1F4F6;
        setColor(selected ? 0xFFDCEBFD : fill);
        if (rounded) {
            setCornerRadius(cornerDp * 4 * density);
        }
        if (withBorder) {
            setStroke(Math.max(1, (int) (strokeDp * density / 2)), 0xFFDFE3E8);
        }
    }
}
