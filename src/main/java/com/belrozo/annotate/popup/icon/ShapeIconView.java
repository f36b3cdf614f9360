/*
 * A plain View whose whole look is its background. That background is either a tinted shape icon
 * over a state-dependent backdrop or a colour swatch, and WhiteboardIconHelper builds both. The
 * oval flag comes from XML or from saved state and sets the backdrop shape. The flag is read when
 * a base-drawable setter runs, so it must already hold the wanted value by then. Only the flag is
 * saved and restored, and restoring it does not rebuild the current background.
 */
package com.belrozo.annotate.popup.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import us.zoom.videomeetings.R;

public class ShapeIconView extends View {

    private static final String SAVE_IS_OVAL = "SAVE_IS_OVAL";
    private boolean isOval = false;

    public ShapeIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        Drawable baseDrawable = null;

        boolean isOval = false;
        // -1 means that no colour was given. It is also the int value of opaque white, so an XML
        // colour of pure white falls through to the base drawable.
        int showColor = -1;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeIconView, 0, 0);

            isOval = a.getBoolean(R.styleable.ShapeIconView_iconIsOval, false);

            int baseResId = a.getResourceId(R.styleable.ShapeIconView_iconBaseDrawable, -1);
            if (baseResId != -1) {
                baseDrawable = getDrawableCompat(context, baseResId);
            }
            showColor = a.getColor(R.styleable.ShapeIconView_iconShowColor, -1);
            // TypedArray is a pooled object and must be recycled once all attributes have been
            // read.
            a.recycle();
        }

        init(context, baseDrawable, isOval, showColor);
    }

    private void init(Context context, @Nullable Drawable baseDrawable, boolean isOval, int showColor) {
        this.isOval = isOval;
        // A colour takes precedence over the base drawable. When neither is set,
        // fillShapeIconDrawable returns null and the view is left with no background.
        if (showColor != -1) {
            setShowColor(showColor);
        } else {
            setBaseDrawable(baseDrawable);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the Bundle built by onSaveInstanceState; any other Parcelable type
        // would throw ClassCastException at this cast.
        Bundle bundle = (Bundle)state;
        Parcelable superData = bundle.getParcelable("super_data");
        isOval = bundle.getBoolean(SAVE_IS_OVAL);
        super.onRestoreInstanceState(superData);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        bundle.putBoolean(SAVE_IS_OVAL, isOval);
        return bundle;
    }

    public void setBaseDrawable(@Nullable Drawable baseDrawable) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // true retints a copy of the icon with the selected, disabled and default grey colours,
        // while the WithDefault setters pass false and keep the drawable's own colours.
        setBackground(WhiteboardIconHelper.fillShapeIconDrawable(context, baseDrawable, isOval, true));
    }

    public void setBaseDrawableWithDefault(@Nullable Drawable baseDrawable) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        setBackground(WhiteboardIconHelper.fillShapeIconDrawable(context, baseDrawable, isOval, false));
    }

    public void setBaseDrawableWithDefaultResId(@DrawableRes int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        setBaseDrawableWithDefault(getDrawableCompat(context, resId));
    }

    public void setBaseDrawableWithResId(@DrawableRes int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        setBaseDrawable(getDrawableCompat(context, resId));
    }

    public void setShowColor(@ColorInt int showColor) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 颜色为白色时，无背景
        if (showColor == Color.WHITE) {
            setBackground(null);
        } else {
            setBackground(WhiteboardIconHelper.fillColorIconDrawable(context, showColor));
        }
    }

    @Nullable
    private Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
