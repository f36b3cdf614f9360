// Stand-in for the video-meeting SDK's internal link-aware text view: only the members the bundled UI parts call.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** A TextView whose link taps go to its listeners (whiteboard preview first) instead of a browser. */
public class ZMTextView extends TextView {

    public interface OnClickLinkListener {
        void onClickLink(String url);

        boolean onLongClickLink(String url);
    }

    public interface OnClickWhiteboardPreviewListener {
        boolean onClickWhiteboardPreview(String url);
    }

    @Nullable
    private OnClickLinkListener onClickLinkListener;
    @Nullable
    private OnClickWhiteboardPreviewListener onClickWhiteboardPreviewListener;

    public ZMTextView(Context context) {
        super(context);
    }

    public ZMTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickLinkListener(@Nullable OnClickLinkListener listener) {
        onClickLinkListener = listener;
    }

    public void setOnClickWhiteboardPreviewListener(@Nullable OnClickWhiteboardPreviewListener listener) {
        onClickWhiteboardPreviewListener = listener;
    }

    /** Tells the listeners about a tapped link; false when none of them took it. */
    boolean dispatchLinkClick(String url) {
        if (onClickWhiteboardPreviewListener != null && onClickWhiteboardPreviewListener.onClickWhiteboardPreview(url)) {
            return true;
        }
        if (onClickLinkListener != null) {
            onClickLinkListener.onClickLink(url);
            return true;
        }
        return false;
    }

    public static class ClickMovementMethod extends LinkMovementMethod {
        private static ClickMovementMethod instance;

        public static ClickMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && widget instanceof ZMTextView) {
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                    int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                    if (links.length > 0 && ((ZMTextView) widget).dispatchLinkClick(links[0].getURL())) {
                        return true;
                    }
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
