/*
 * Inflates the activity_onboarding layout and wraps its LinearLayout root, the only view this
 * binding holds, so that getRoot returns it; no child ids are looked up, so bind cannot fail on a
 * missing view.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.prinezo.feelapp.R;

public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout onboardingActivityRoot;

    public ActivityOnboardingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout onboardingActivityRoot) {
        this.rootView = rootView;
        this.onboardingActivityRoot = onboardingActivityRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view itself is returned; a true attachToParent
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        // Needed because the cast below would let null through without failing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for a root that is not a LinearLayout; otherwise both fields
        // hold this same object.
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new ActivityOnboardingBinding((LinearLayout) rootView, rootLayout);
    }
}
