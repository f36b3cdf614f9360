/*
 * Inflates the activity_profile layout and wraps its root ConstraintLayout, the only view held
 * here; with no child lookups, bind fails only for a null root or a root of another type.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout activityProfileRoot;

    public ActivityProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityProfileRoot) {
        this.rootView = rootView;
        this.activityProfileRoot = activityProfileRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated view because attachToRoot is false; parent, when given, only
        // supplies layout params until the optional addView below.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Guards the cast below, which would otherwise pass null through into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Roots that are not a ConstraintLayout throw ClassCastException; otherwise both fields
        // hold this one view.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ActivityProfileBinding((ConstraintLayout) rootView, rootLayout);
    }
}
