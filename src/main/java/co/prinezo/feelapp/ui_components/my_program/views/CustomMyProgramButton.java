/*
 * Compound view that inflates layout_myprogram_view into itself and offers setters that style its
 * parts: a title, a progress badge, a date or details line, and a tick image. Callers build its
 * look one call at a time. The date line is shared by setDate and _setDetails, so whichever runs
 * last decides its text, colour and visibility. Sizes given in dp are converted to pixels with the
 * display density.
 */
package co.prinezo.feelapp.ui_components.my_program.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.utilities.MyDateUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomMyProgramButton extends FrameLayout {
    private TextView titleView;
    private TextView progressView;

    private TextView dateView;

    private ImageView tickView;

    public CustomMyProgramButton(Context context) {
        super(context);
        initViews(context);
    }

    public CustomMyProgramButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Scales by screen density without rounding; for example, 8 dp at density 2.0 gives 16 px.
     */
    private float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private void initViews(Context context) {
        // With this view as root, the layout's children attach to the FrameLayout and the returned
        // view is this one, so the lookups search those children.
        View view = inflate(context, R.layout.layout_myprogram_view, this);
        titleView = view.findViewById(R.id.custom_button_title);
        progressView = view.findViewById(R.id.custom_button_progress);
        dateView = view.findViewById(R.id.custom_button_date);
        tickView = view.findViewById(R.id.custom_button_image);
    }

    /**
     * Expects epoch milliseconds as decimal text. Text that is not a valid long, including null,
     * hides the date line and leaves its colour unchanged.
     */
    public void setDate(String date, int color) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(date));
            MyFunctionUtils.getCurrentLocale(getResources());
            // German puts the day before the short German month name (d MMM). Every other language
            // gets the English short month followed by the day.
            if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                SimpleDateFormat sdfSource = new SimpleDateFormat("MMM d", Locale.US);
                dateView.setText(sdfSource.format(cal.getTime()));
            }else {
                SimpleDateFormat sdfSource = new SimpleDateFormat("d MMM", Locale.GERMANY);
                dateView.setText(sdfSource.format(cal.getTime()));
            }

            dateView.setTextColor(color);
            dateView.setVisibility(VISIBLE);
        } catch (NumberFormatException e) {
            dateView.setVisibility(GONE);
        }
    }

    public void setDateGone() {
        dateView.setVisibility(GONE);
    }

    /**
     * Unlike setDate, shows the given text as is. A null text hides the line even when isVisible
     * is true.
     */
    public void _setDetails(boolean isVisible, String detailsText, int textColor) {
        if (isVisible && detailsText != null) {
            dateView.setVisibility(VISIBLE);
            dateView.setText(detailsText);
            dateView.setTextColor(textColor);
        } else {
            dateView.setVisibility(GONE);
        }
    }

    public void _setDetailsGone() {
        dateView.setVisibility(GONE);
    }

    /**
     * Replaces the whole background with a new rounded rectangle. colorId goes straight to
     * setColor, which takes it as a packed colour value.
     */
    public void _setBackgroundStyle(int colorId, int cornerRadiusDp) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dpToPx(getContext(), cornerRadiusDp)); // radius in dp
        gd.setColor(colorId); // color for the background
        setBackground(gd);
    }

    public void _setElevation(int elevationDp) {
        this.setElevation(dpToPx(getContext(), elevationDp));
    }

    /**
     * A null typeface keeps the current one, and if the title view was not found, nothing is
     * styled.
     */
    public void _setTitleStyle(String title, Typeface typeface, int textColor) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(textColor);
            if (typeface != null)
                titleView.setTypeface(typeface);
        }
    }

    public void _setMaxLines(int count) {
        titleView.setMaxLines(count);
    }

    /**
     * Each time the badge is shown it gets a new background with a 30 dp corner radius. When
     * hidden, its text and colours stay from the previous call.
     */
    public void _setProgress(boolean isVisible, String progressText, int bgColor, int textColor) {
        if (isVisible) {
            progressView.setVisibility(VISIBLE);
            progressView.setText(progressText);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(dpToPx(getContext(), 30)); // radius in dp
            gd.setColor(bgColor); // color for the background
            progressView.setBackground(gd);
            progressView.setTextColor(textColor);

        } else {
            progressView.setVisibility(GONE);
        }
    }

    public void _setProgressGone() {
        progressView.setVisibility(GONE);
    }

    public void _setTickVisible(boolean isVisible) {
        if (isVisible) {
            tickView.setVisibility(VISIBLE);
        } else {
            tickView.setVisibility(GONE);
        }
    }

}
