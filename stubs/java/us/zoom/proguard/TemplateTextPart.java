// Stand-in for the video-meeting SDK's internal card text piece: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** A piece of card text, a link when it has a URL. */
public class TemplateTextPart {
    private final String text;
    @Nullable private final String linkUrl;

    public TemplateTextPart(String text, @Nullable String linkUrl) {
        this.text = text;
        this.linkUrl = linkUrl;
    }

    public void appendTo(SpannableStringBuilder builder, TextView view, @Nullable TemplateTextPart next,
                         @Nullable RedrawCallback callback) {
        int start = builder.length();
        builder.append(text);
        if (linkUrl != null) {
            builder.setSpan(new URLSpan(linkUrl), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (next != null) {
            builder.append(' ');
        }
    }
}
