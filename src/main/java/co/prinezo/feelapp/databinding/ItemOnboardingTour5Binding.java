/*
 * Exposes the item_onboarding_tour_5 layout as fields: the LinearLayout root, two TextViews and a
 * ScrollView. Both inflate overloads create the tree and route it through bind. bind resolves each
 * child by ID and builds the binding only when all three are found, so bindings created that way
 * have no null fields.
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

public final class ItemOnboardingTour5Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView onboardingTour5Body;

    @NonNull
    public final ScrollView onboardingTour5BodySv;

    @NonNull
    public final TextView onboardingTour5Header;

    /**
     * Sets the four fields as given with no checks; bind is where presence is verified.
     */
    public ItemOnboardingTour5Binding(@NonNull LinearLayout rootView,
            @NonNull TextView onboardingTour5Body, @NonNull ScrollView onboardingTour5BodySv,
            @NonNull TextView onboardingTour5Header) {
        this.rootView = rootView;
        this.onboardingTour5Body = onboardingTour5Body;
        this.onboardingTour5BodySv = onboardingTour5BodySv;
        this.onboardingTour5Header = onboardingTour5Header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingTour5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingTour5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, and the parent, if
        // any, only provides layout params.
        View root = inflater.inflate(R.layout.item_onboarding_tour_5, parent, false);
        // Needs a non-null parent when attachToParent is true; since the add happens before bind,
        // a failed bind leaves the view in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingTour5Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Breaks out to the error path at the first miss, with id holding that view's ID, so the
        // return is skipped.
        missingId: {
            id = R.id.onboarding_tour_5_body;
            TextView onboardingTour5Body = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour5Body == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_5_body_sv;
            ScrollView onboardingTour5BodySv = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour5BodySv == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_5_header;
            TextView onboardingTour5Header = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour5Header == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemOnboardingTour5Binding((LinearLayout) rootView, onboardingTour5Body,
                    onboardingTour5BodySv, onboardingTour5Header);
        }
        // The resource name in package:type/entry form makes the thrown message point to the exact
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
