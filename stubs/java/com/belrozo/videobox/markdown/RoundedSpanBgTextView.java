// Stand-in for the video-meeting SDK's internal card text view: only the members the bundled UI parts call.
package com.belrozo.videobox.markdown;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** Card text; a long press reports its first link, or the text when it has none. */
public class RoundedSpanBgTextView extends TextView {

    public interface LinkListener {
        boolean onLongClickLink(String url);

        boolean onLongClickText(String url);
    }

    public static class SpanMovementMethod extends LinkMovementMethod {
        private static SpanMovementMethod instance;

        public static SpanMovementMethod getInstance() {
            if (instance == null) {
                instance = new SpanMovementMethod();
            }
            return instance;
        }
    }

    @Nullable
    private LinkListener mLinkListener;

    public RoundedSpanBgTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            if (mLinkListener == null) {
                return false;
            }
            CharSequence text = getText();
            URLSpan[] links = text instanceof Spanned
                    ? ((Spanned) text).getSpans(0, text.length(), URLSpan.class) : new URLSpan[0];
            return links.length > 0 ? mLinkListener.onLongClickLink(links[0].getURL())
                    : mLinkListener.onLongClickText(text.toString());
        });
    }

    public void setmLinkListener(@Nullable LinkListener linkListener) {
        mLinkListener = linkListener;
    }
}
