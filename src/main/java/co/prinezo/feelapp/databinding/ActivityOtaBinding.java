/*
 * Inflates the activity_ota layout and wraps its ConstraintLayout root, the only view this binding
 * holds; bind looks up no children, so it can fail only on a null root or a root of another type.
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

public final class ActivityOtaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout activityOtaRoot;

    public ActivityOtaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityOtaRoot) {
        this.rootView = rootView;
        this.activityOtaRoot = activityOtaRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the inflated view; parent must be non-null
        // when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtaBinding bind(@NonNull View rootView) {
        // The explicit check is needed because casting null succeeds and would store null in both
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException; otherwise rootView and activityOtaRoot
        // reference the same view.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ActivityOtaBinding((ConstraintLayout) rootView, rootLayout);
    }
}
