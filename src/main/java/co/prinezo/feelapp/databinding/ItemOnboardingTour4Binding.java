/*
 * Holds the views of the item_onboarding_tour_4 layout: the LinearLayout root, two TextViews and a
 * ScrollView. The inflate overloads build the tree and hand it to bind, which resolves each child
 * by ID. bind either returns a binding with all four fields set or throws on the first child it
 * cannot find.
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

public final class ItemOnboardingTour4Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView onboardingTour4Body;

    @NonNull
    public final ScrollView onboardingTour4BodySv;

    @NonNull
    public final TextView onboardingTour4Header;

    /**
     * Copies the references in without checks; only bind confirms they are present.
     */
    public ItemOnboardingTour4Binding(@NonNull LinearLayout rootView,
            @NonNull TextView onboardingTour4Body, @NonNull ScrollView onboardingTour4BodySv,
            @NonNull TextView onboardingTour4Header) {
        this.rootView = rootView;
        this.onboardingTour4Body = onboardingTour4Body;
        this.onboardingTour4BodySv = onboardingTour4BodySv;
        this.onboardingTour4Header = onboardingTour4Header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingTour4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingTour4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root rather than the
        // parent, so bind receives the right view.
        View root = inflater.inflate(R.layout.item_onboarding_tour_4, parent, false);
        // addView is called on parent directly, so attachToParent true needs a non-null parent;
        // the view remains attached if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingTour4Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Exits to the error path with id set to the first ID whose lookup returned null; the
        // later lookups are not tried.
        missingId: {
            id = R.id.onboarding_tour_4_body;
            TextView onboardingTour4Body = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour4Body == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_4_body_sv;
            ScrollView onboardingTour4BodySv = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour4BodySv == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_4_header;
            TextView onboardingTour4Header = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour4Header == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless it is a LinearLayout.
            return new ItemOnboardingTour4Binding((LinearLayout) rootView, onboardingTour4Body,
                    onboardingTour4BodySv, onboardingTour4Header);
        }
        // Resolves id to its package:type/entry name, so the message names the missing view
        // instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
