/*
 * A card-framed control that shows a title over a left-to-right gradient and marks a level from 0
 * to 10 with ten segment views laid over the gradient. Both constructors inflate the layout
 * through initViews, which must run before any setter because the setters use the views it looks
 * up. setScale leaves the segments below the level transparent, gives the level's segment a
 * transparent-to-white fade and paints the rest white. The gradient therefore shows through only
 * up to the chosen level.
 */
package co.prinezo.feelapp.ui_components.journal.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import co.prinezo.feelapp.R;

public class ScaleButton extends FrameLayout {

    /**
     * Segment i of the scale is stored at index i - 1. The array holds exactly the ten segment ids
     * looked up in initViews.
     */
    public View[] percentViews = new View[10];
    /**
     * One drawable instance is reused for whichever segment is selected. It fades from transparent
     * to white with square corners.
     */
    public GradientDrawable selectedDrawable;
    public CardView cardParent;
    public TextView titleText;
    public FrameLayout gradientWrapper;

    public ScaleButton(Context context) {
        super(context);
        initViews(context);
    }

    public ScaleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        View v = inflate(context, R.layout.layout_scale_button, this);

        cardParent = v.findViewById(R.id.customScale_parent);
        titleText = v.findViewById(R.id.customScale_title);
        gradientWrapper = v.findViewById(R.id.customScale_gradientWrapper);
        percentViews[0] = v.findViewById(R.id.customScale_percent1);
        percentViews[1] = v.findViewById(R.id.customScale_percent2);
        percentViews[2] = v.findViewById(R.id.customScale_percent3);
        percentViews[3] = v.findViewById(R.id.customScale_percent4);
        percentViews[4] = v.findViewById(R.id.customScale_percent5);
        percentViews[5] = v.findViewById(R.id.customScale_percent6);
        percentViews[6] = v.findViewById(R.id.customScale_percent7);
        percentViews[7] = v.findViewById(R.id.customScale_percent8);
        percentViews[8] = v.findViewById(R.id.customScale_percent9);
        percentViews[9] = v.findViewById(R.id.customScale_percent10);

        // Built once here, so repeated setScale calls only move this drawable between segments and
        // never allocate a new one.
        selectedDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.TRANSPARENT, Color.WHITE});
        selectedDrawable.setCornerRadius(0f);
    }

    /**
     * Only the card's background color changes. The gradient and the segments are left as they
     * are.
     */
    public void setBorder(int color) {
        cardParent.setCardBackgroundColor(color);
    }

    /**
     * A new square-cornered gradient replaces the wrapper's background on each call. The segments
     * sit over it and hide it wherever they are white.
     */
    public void setGradientBackground(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(0f);
        gradientWrapper.setBackground(gradientDrawable);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Input is clamped to 0..10 first. For 4, segments 1 to 3 become transparent, segment 4 gets
     * the fade and segments 5 to 10 are white. For 0 or less no segment matches the first two
     * branches, so all ten are white.
     */
    public void setScale(int percentage) {
        int lowerboundPercentage = percentage;
        if (lowerboundPercentage < 0)
            lowerboundPercentage = 0;
        else if (lowerboundPercentage > 10)
            lowerboundPercentage = 10;

        for (int i = 1; i <= 10; i++) {
            // A level of 10 takes this branch for every i, so the whole gradient shows and no
            // segment gets the fade.
            if (i < lowerboundPercentage || lowerboundPercentage == 10) {

                percentViews[i - 1].setBackgroundResource(android.R.color.transparent);
            } else if (i == lowerboundPercentage) {
                percentViews[i - 1].setBackground(selectedDrawable);
            } else {
                percentViews[i - 1].setBackgroundResource(android.R.color.white);
            }
        }
    }
}
