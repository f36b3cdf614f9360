/*
 * Wraps the item_onboarding_tour_1 layout in an object with one final field per view: a
 * RelativeLayout root, two TextViews, a ScrollView, four ImageButtons and a ConstraintLayout. Both
 * inflate overloads end in bind, so any instance built through them has passed a lookup of all
 * eight child IDs. The constructor checks nothing, so code that calls it directly must supply
 * matching views itself.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prinezo.feelapp.R;

public final class ItemOnboardingTour1Binding implements ViewBinding {
    /**
     * Always the same object that was passed to bind, cast to RelativeLayout; the eight other
     * fields are found by ID from it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView onboardingTour1Body;

    @NonNull
    public final ScrollView onboardingTour1BodySv;

    @NonNull
    public final ImageButton onboardingTour1Fab1;

    @NonNull
    public final ImageButton onboardingTour1Fab2;

    @NonNull
    public final ImageButton onboardingTour1Fab3;

    @NonNull
    public final ImageButton onboardingTour1Fab4;

    @NonNull
    public final ConstraintLayout onboardingTour1FabLayout;

    @NonNull
    public final TextView onboardingTour1Header;

    public ItemOnboardingTour1Binding(@NonNull RelativeLayout rootView, @NonNull TextView onboardingTour1Body,
            @NonNull ScrollView onboardingTour1BodySv, @NonNull ImageButton onboardingTour1Fab1,
            @NonNull ImageButton onboardingTour1Fab2, @NonNull ImageButton onboardingTour1Fab3,
            @NonNull ImageButton onboardingTour1Fab4, @NonNull ConstraintLayout onboardingTour1FabLayout,
            @NonNull TextView onboardingTour1Header) {
        this.rootView = rootView;
        this.onboardingTour1Body = onboardingTour1Body;
        this.onboardingTour1BodySv = onboardingTour1BodySv;
        this.onboardingTour1Fab1 = onboardingTour1Fab1;
        this.onboardingTour1Fab2 = onboardingTour1Fab2;
        this.onboardingTour1Fab3 = onboardingTour1Fab3;
        this.onboardingTour1Fab4 = onboardingTour1Fab4;
        this.onboardingTour1FabLayout = onboardingTour1FabLayout;
        this.onboardingTour1Header = onboardingTour1Header;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has no container to size the root against, so the root's own
     * layout_ attributes are not applied and the view comes back detached.
     */
    @NonNull
    public static ItemOnboardingTour1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingTour1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root rather than
        // the parent, while a non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_onboarding_tour_1, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly; because the add happens before bind, a failed lookup still leaves the view
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingTour1Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // break missingId skips the return with id still holding the ID that failed, so the code
        // after the block runs only on a miss; if every view but the header is found, id ends as
        // R.id.onboarding_tour_1_header.
        missingId: {
            id = R.id.onboarding_tour_1_body;
            TextView onboardingTour1Body = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1Body == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_body_sv;
            ScrollView onboardingTour1BodySv = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1BodySv == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_fab_1;
            ImageButton onboardingTour1Fab1 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1Fab1 == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_fab_2;
            ImageButton onboardingTour1Fab2 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1Fab2 == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_fab_3;
            ImageButton onboardingTour1Fab3 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1Fab3 == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_fab_4;
            ImageButton onboardingTour1Fab4 = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1Fab4 == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_fab_layout;
            ConstraintLayout onboardingTour1FabLayout = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1FabLayout == null) {
                break missingId;
            }

            id = R.id.onboarding_tour_1_header;
            TextView onboardingTour1Header = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTour1Header == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; any other root that holds all eight
            // IDs throws ClassCastException here.
            return new ItemOnboardingTour1Binding((RelativeLayout) rootView, onboardingTour1Body,
                    onboardingTour1BodySv, onboardingTour1Fab1, onboardingTour1Fab2,
                    onboardingTour1Fab3, onboardingTour1Fab4, onboardingTour1FabLayout,
                    onboardingTour1Header);
        }
        // getResourceName gives the package:type/entry form rather than the bare number, so the
        // message names the missing entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
