/*
 * Shows a description string, rendered as HTML, in one text view of a calibration tour page. The
 * text comes from the creation arguments on first start and from the saved instance state after
 * the fragment is recreated, and it is written back whenever state is saved. onCreate therefore
 * has to run before onCreateView reads the field.
 */
package co.prinezo.feelapp.ui_components.calibration.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;

public class CalibrationTourFragment extends Fragment {

    /**
     * The same key is used in the arguments bundle and in the saved state, which lets onCreate
     * read either bundle the same way.
     */
    private static final String DESCRIPTION_TAG = "DESCRIPTION_TAG";

    @BindView(R.id.fragment_calibrationTour_description)
    TextView calibrationTourDescription;

    public Unbinder unbinder;

    /**
     * Stays empty when neither bundle carries a description.
     */
    public String description = "";

    /**
     * Factory method for the fragment.
     *
     * @param description the description string.
     * @return the {@link CalibrationTourFragment} fragment instance.
     */
    public static CalibrationTourFragment newInstance(String description) {
        Bundle args = new Bundle();
        args.putString(DESCRIPTION_TAG, description);

        CalibrationTourFragment fragment = new CalibrationTourFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority, and the arguments are the fallback on first creation.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        // A missing bundle or a missing key both leave the text empty, so the view shows nothing
        // rather than failing.
        if (savedInstanceState == null || !savedInstanceState.containsKey(DESCRIPTION_TAG)) {
            description = "";
        } else {
            description = savedInstanceState.getString(DESCRIPTION_TAG);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calibration_tour, container, false);
        // The binding must exist before the next line, because it fills
        // calibrationTourDescription.
        unbinder = ButterKnife.bind(this, v);

        // Markup in the description, such as bold tags, is shown as formatted text.
        calibrationTourDescription.setText(Html.fromHtml(this.description));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is set in onCreateView, which runs before onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the description lets onCreate restore it without the arguments.
        outState.putString(DESCRIPTION_TAG, description);
    }
}
