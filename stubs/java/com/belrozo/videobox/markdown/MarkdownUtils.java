// Stand-in for the video-meeting SDK's internal markdown helper: only the members the bundled UI parts call.
package com.belrozo.videobox.markdown;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class MarkdownUtils {
    /** Makes the links in the view's text tappable, keeping a movement method the caller set. */
    public static void setupSpans(TextView view) {
        CharSequence text = view.getText();
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length > 0
                && view.getMovementMethod() == null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
