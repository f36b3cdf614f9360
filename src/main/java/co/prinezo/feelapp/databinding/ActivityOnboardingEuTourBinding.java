/*
 * Inflates the EU onboarding tour layout and collects its required child views into one immutable
 * holder. The inflate overloads produce the root and pass it to bind. bind casts the root first,
 * then finds each child id in order, and either builds the holder or throws with the first missing
 * id. The root ConstraintLayout is stored both as rootView and as activityOnboardingTourRoot.
 */
package co.prinezo.feelapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.prinezo.feelapp.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityOnboardingEuTourBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind fills it with the cast root rather than with a lookup by id.
     */
    @NonNull
    public final ConstraintLayout activityOnboardingTourRoot;

    @NonNull
    public final TabLayout bottomTabLayout;

    @NonNull
    public final TextView doneButton;

    @NonNull
    public final TabLayout topTabLayout;

    @NonNull
    public final ViewPager viewPager;

    public ActivityOnboardingEuTourBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityOnboardingTourRoot,
            @NonNull TabLayout bottomTabLayout, @NonNull TextView doneButton,
            @NonNull TabLayout topTabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.activityOnboardingTourRoot = activityOnboardingTourRoot;
        this.bottomTabLayout = bottomTabLayout;
        this.doneButton = doneButton;
        this.topTabLayout = topTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingEuTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingEuTourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated view, not the parent; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_onboarding_eu_tour, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingEuTourBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of the wrong type throws
            // ClassCastException even when child views are also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The lookup order sets the reported id: if both the done button and the view pager
            // are absent, done_button is the one named.
            id = R.id.bottom_tab_layout;
            TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabLayout == null) {
                break missingId;
            }

            id = R.id.done_button;
            TextView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.top_tab_layout;
            TabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityOnboardingEuTourBinding((ConstraintLayout) rootView, rootLayout,
                    bottomTabLayout, doneButton, topTabLayout, viewPager);
        }
        // Yields a name of the form package:id/entry, e.g. ending in id/view_pager when only the
        // pager is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
