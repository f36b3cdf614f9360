/*
 * Binds the item_onboarding_tour_3 layout to a LinearLayout root and three children (two TextViews
 * and a ScrollView) held in final fields. Callers inflate through one of the inflate overloads or
 * pass an existing view to bind. Either way bind looks up each child by ID, and a missing child
 * stops construction with an exception instead of leaving a null field.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemOnboardingTour3Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView onboardingTour3Body;

    @NonNull
    public final ScrollView onboardingTour3BodySv;

    @NonNull
    public final TextView onboardingTour3Header;

    /**
     * Performs no validation; an instance made here directly has no guarantee that the views
     * belong together.
     */
    public ItemOnboardingTour3Binding(@NonNull LinearLayout rootView,
            @NonNull TextView onboardingTour3Body, @NonNull ScrollView onboardingTour3BodySv,
            @NonNull TextView onboardingTour3Header) {
        this.rootView = rootView;
        this.onboardingTour3Body = onboardingTour3Body;
        this.onboardingTour3BodySv = onboardingTour3BodySv;
        this.onboardingTour3Header = onboardingTour3Header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingTour3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingTour3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_onboarding_tour_3, parent, false);
        // Requires a non-null parent when attachToParent is true; the add precedes bind, so a bind
        // failure leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingTour3Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A miss breaks out of this block with id naming the missing view, skipping the return;
        // for example a missing body leaves id as R.id.onboarding_tour_3_body.
        missingId: {
            id = R.id.onboarding_tour_3_body;
            TextView onboardingTour3Body = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour3Body == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_3_body_sv;
            ScrollView onboardingTour3BodySv = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour3BodySv == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_3_header;
            TextView onboardingTour3Header = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour3Header == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemOnboardingTour3Binding((LinearLayout) rootView, onboardingTour3Body,
                    onboardingTour3BodySv, onboardingTour3Header);
        }
        // getResourceName yields the package:type/entry form, giving the error message a readable
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
