/*
 * A NumberPicker that sets a bundled light font on each EditText child as children are added,
 * which covers the picker's own input field.
 */
package co.prinezo.feelapp.ui_components.reusable_items.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.res.ResourcesCompat;

import co.prinezo.feelapp.R;

public class CustomNumberPicker extends NumberPicker {

    /**
     * This has no initializer, so a value stored while the superclass constructor adds children is
     * not reset afterwards.
     */
    public Typeface typeface;

    public final void applyTypeface(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTypeface(typeface);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void addView(View child) {
        // This overload does not load the font, so it applies whatever an earlier call stored, or
        // null if none has.
        super.addView(child);
        applyTypeface(child);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The font is loaded again on every add before it is applied.
        typeface = ResourcesCompat.getFont(getContext(), R.font.gotham_light);
        applyTypeface(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        typeface = ResourcesCompat.getFont(getContext(), R.font.gotham_light);
        applyTypeface(child);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
