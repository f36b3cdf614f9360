/*
 * Gives typed access to the item_onboarding_tour_2 layout: a LinearLayout root plus two TextViews
 * and a ScrollView found by ID. The inflate overloads create the view tree and pass it to bind,
 * which either fills every field or throws, so a binding built that way never holds a null child.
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

public final class ItemOnboardingTour2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView onboardingTour2Body;

    @NonNull
    public final ScrollView onboardingTour2BodySv;

    @NonNull
    public final TextView onboardingTour2Header;

    /**
     * Assigns the four references without checking them; bind is the path that verifies they
     * exist.
     */
    public ItemOnboardingTour2Binding(@NonNull LinearLayout rootView,
            @NonNull TextView onboardingTour2Body, @NonNull ScrollView onboardingTour2BodySv,
            @NonNull TextView onboardingTour2Header) {
        this.rootView = rootView;
        this.onboardingTour2Body = onboardingTour2Body;
        this.onboardingTour2BodySv = onboardingTour2BodySv;
        this.onboardingTour2Header = onboardingTour2Header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingTour2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingTour2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root itself, which is what bind
        // needs; attaching is handled separately below.
        View root = inflater.inflate(R.layout.item_onboarding_tour_2, parent, false);
        // A true attachToParent with a null parent fails on addView, and the view stays in the
        // parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingTour2Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out here with id set to that view's ID, so the three checks
        // stop at the first miss.
        missingId: {
            id = R.id.onboarding_tour_2_body;
            TextView onboardingTour2Body = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour2Body == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_2_body_sv;
            ScrollView onboardingTour2BodySv = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour2BodySv == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_2_header;
            TextView onboardingTour2Header = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour2Header == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemOnboardingTour2Binding((LinearLayout) rootView, onboardingTour2Body,
                    onboardingTour2BodySv, onboardingTour2Header);
        }
        // Turns the numeric ID into its full resource name so the thrown message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
