/*
 * A button whose background can be swapped at runtime for a gradient with rounded corners. The two
 * constructors only pass their arguments to the base button.
 */
package co.prinezo.feelapp.ui_components.journal.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class RoundedButton extends AppCompatButton {

    public RoundedButton(Context context) {
        super(context);
    }

    public RoundedButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds a new drawable that replaces any earlier background. The radius goes to
     * setCornerRadius, so it is in pixels.
     */
    public void setBackgroundGradient(int[] colors, GradientDrawable.Orientation orientation, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setCornerRadius(cornerRadius);
        setBackground(gradientDrawable);
    }
}
