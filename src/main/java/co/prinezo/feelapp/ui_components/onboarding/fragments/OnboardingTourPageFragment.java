/*
 * Builds one page of the onboarding tour from a layout resource id. newInstance stores the id in
 * the arguments under "LAYOUT_ID_ARG". onCreate copies it into layoutId, preferring saved state
 * that holds the key. onCreateView then inflates the matching layout and fills its header and body
 * text, using relief wording on pages 1 to 3 when the host activity is in relief mode. A null id
 * falls back to page 1, and any unknown id is inflated with its text left as is.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;

/**
 * Class for onboarding tour pages
 * It sets and gets the layout number to each page.
 * If layout number not set - show onboarding tutorial.
 */
public class OnboardingTourPageFragment extends Fragment {

    /**
     * Stays null only when onCreate found no bundle at all, and then onCreateView shows tour page
     * 1.
     */
    public Integer layoutId = null;

    // newInstance constructor for creating fragment with arguments
    public static OnboardingTourPageFragment newInstance(int layoutId) {

        Bundle args = new Bundle();
        // This key must match the one onCreate reads; both use the literal "LAYOUT_ID_ARG".
        args.putInt("LAYOUT_ID_ARG", layoutId);

        OnboardingTourPageFragment fragment = new OnboardingTourPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used only when it holds the key; otherwise the arguments from newInstance
        // are read.
        Bundle bundle = savedInstanceState != null && savedInstanceState.containsKey("LAYOUT_ID_ARG")
                ? savedInstanceState : getArguments();
        if (bundle == null) return;
        // Bundle.getInt returns 0 when the key is missing, so arguments without the key give
        // layoutId 0, not null. In that case the null fallback page is skipped and the final
        // plain-inflate branch is taken.
        layoutId = bundle.getInt("LAYOUT_ID_ARG");


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The relief flag is read once for the chosen page. The cast needs a BaseActivity
            // host, and a ClassCastException is not caught below, because only
            // Resources.NotFoundException is handled.
            boolean relief = ((BaseActivity) getActivity()).isRelief();
            View newView;
            // Gives exactly the same view and text as the item_onboarding_tour_1 branch.
            if (layoutId == null) {
                // Inflate the layout resource that'll be returned
                View view = inflater.inflate(R.layout.item_onboarding_tour_1, container, false);
                TextView header = view.findViewById(R.id.onboarding_tour_1_header);
                TextView body = view.findViewById(R.id.onboarding_tour_1_body);
                if (relief) {
                    header.setText(R.string.onboarding_tour_1_header_relief);
                    body.setText(R.string.onboarding_tour_1_body_relief);
                } else {
                    header.setText(R.string.onboarding_tour_1_header);
                    body.setText(R.string.onboarding_tour_1_body);
                }
                return view;
            } else if (layoutId == R.layout.item_onboarding_tour_1) {
                newView = inflater.inflate(R.layout.item_onboarding_tour_1, container, false);
                TextView header = newView.findViewById(R.id.onboarding_tour_1_header);
                TextView body = newView.findViewById(R.id.onboarding_tour_1_body);
                if (relief) {
                    header.setText(R.string.onboarding_tour_1_header_relief);
                    body.setText(R.string.onboarding_tour_1_body_relief);
                } else {
                    header.setText(R.string.onboarding_tour_1_header);
                    body.setText(R.string.onboarding_tour_1_body);
                }
                return newView;

            } else if (layoutId == R.layout.item_onboarding_tour_2) {
                newView = inflater.inflate(R.layout.item_onboarding_tour_2, container, false);
                TextView header = newView.findViewById(R.id.onboarding_tour_2_header);
                TextView body = newView.findViewById(R.id.onboarding_tour_2_body);
                // On pages 2 and 3 only the header changes with relief mode; the body text is the
                // same in both modes.
                if (relief) {
                    header.setText(R.string.onboarding_tour_2_header_relief);
                } else
                    header.setText(R.string.onboarding_tour_2_header);
                body.setText(R.string.onboarding_tour_2_body);
                return newView;
            } else if (layoutId == R.layout.item_onboarding_tour_3) {
                newView = inflater.inflate(R.layout.item_onboarding_tour_3, container, false);
                TextView header = newView.findViewById(R.id.onboarding_tour_3_header);
                TextView body = newView.findViewById(R.id.onboarding_tour_3_body);
                if (relief) {
                    header.setText(R.string.onboarding_tour_3_header_relief);
                } else {
                    header.setText(R.string.onboarding_tour_3_header);
                }
                body.setText(R.string.onboarding_tour_3_body);
                return newView;
            } else if (layoutId == R.layout.item_onboarding_tour_4) {
                // Pages 4 and 5 ignore the relief flag and always show their default text.
                newView = inflater.inflate(R.layout.item_onboarding_tour_4, container, false);
                TextView header = newView.findViewById(R.id.onboarding_tour_4_header);
                TextView body = newView.findViewById(R.id.onboarding_tour_4_body);
                header.setText(R.string.onboarding_tour_4_header);
                body.setText(R.string.onboarding_tour_4_body);
                return newView;
            } else if (layoutId == R.layout.item_onboarding_tour_5) {
                newView = inflater.inflate(R.layout.item_onboarding_tour_5, container, false);
                TextView header = newView.findViewById(R.id.onboarding_tour_5_header);
                TextView body = newView.findViewById(R.id.onboarding_tour_5_body);
                header.setText(R.string.onboarding_tour_5_header);
                body.setText(R.string.onboarding_tour_5_body);
                return newView;

            } else
                return inflater.inflate(layoutId, container, false);
        } catch (Resources.NotFoundException e) {
            // A missing resource leaves the fragment with no view instead of throwing out of
            // onCreateView.
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only calls the superclass; no further setup happens after the view exists.
        super.onViewCreated(view, savedInstanceState);
    }
}
