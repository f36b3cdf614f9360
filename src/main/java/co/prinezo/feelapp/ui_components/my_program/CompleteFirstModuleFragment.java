/*
 * Shows a completion screen whose header, subheader and body text come from the fragment arguments
 * read in onCreate. It tints the status bar with the accent colour while the view exists, resets
 * it when the view is destroyed, and returns through the activity's back action when its button is
 * pressed.
 */
package co.prinezo.feelapp.ui_components.my_program;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;

public class CompleteFirstModuleFragment extends BaseFragment {

    /**
     * Argument keys for newInstance; a missing key becomes an empty string.
     */
    public static final String FRAGMENT_HEADER_ARG = "FRAGMENT_HEADER_ARG";
    public static final String FRAGMENT_SUB_HEADER_ARG = "FRAGMENT_SUB_HEADER_ARG";
    public static final String FRAGMENT_TXT_ARG = "FRAGMENT_TXT_ARG";

    @BindView(R.id.fragment_complete_1st_session_header)
    TextView headerTv;
    @BindView(R.id.fragment_complete_1st_session_subheader)
    TextView subHeaderTv;
    @BindView(R.id.fragment_complete_1st_session_text)
    TextView mainTextTv;

    public String headerText;
    public String subHeaderText;
    public String mainText;

    /**
     * The caller supplies the bundle, normally keyed by the three ARG constants above.
     */
    public static CompleteFirstModuleFragment newInstance(Bundle args) {
        CompleteFirstModuleFragment fragment = new CompleteFirstModuleFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the three texts stay null, and the TextViews are then given null text.
        if (args == null) {
            return;
        }

        headerText = args.containsKey(FRAGMENT_HEADER_ARG) ? args.getString(FRAGMENT_HEADER_ARG) : "";
        subHeaderText = args.containsKey(FRAGMENT_SUB_HEADER_ARG) ? args.getString(FRAGMENT_SUB_HEADER_ARG) : "";
        mainText = args.containsKey(FRAGMENT_TXT_ARG) ? args.getString(FRAGMENT_TXT_ARG) : "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_1st_session, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The header gets the ble_general size only when its text equals the
        // complete_last_module_title string; the null check covers the no-arguments case.
        if (headerText != null && headerText.equals(getString(R.string.complete_last_module_title))) {
            headerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ble_general));
        }
        headerTv.setText(headerText);
        subHeaderTv.setText(subHeaderText);
        mainTextTv.setText(mainText);

        // Set current activity full screen
        BaseActivity.setFullScreenActivity(getActivity(), getResources().getColor(R.color.colorAccent));
        return view;
    }

    @OnClick(R.id.fragment_complete_1st_session_button)
    public void onGoToHomeScreen() {
        // After detaching there is no activity to go back in, so the click is ignored.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Restores a transparent status bar once this screen's view is gone.
        BaseActivity.setFullScreenActivity(getActivity(), getResources().getColor(R.color.transparent));
    }
}
