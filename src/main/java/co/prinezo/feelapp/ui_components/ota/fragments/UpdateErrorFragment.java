/*
 * Shows the firmware-update failure screen in one of two variants, chosen by a connection-error
 * flag. newInstance supplies the flag as an argument. onCreate reads it, preferring saved state
 * over the arguments, and onSaveInstanceState writes it back so a recreated fragment shows the
 * same variant. onCreateView binds the views and only then calls initViews, which depends on the
 * flag already being read. Both buttons log an analytics event when hosted by OtaActivity and then
 * ask the shared handler to switch the OTA root container to another fragment.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ota.OtaActivity;

public class UpdateErrorFragment extends BaseFragment {

    /**
     * Bundle key for the flag; it is used both in the creation arguments and in the saved instance
     * state.
     */
    public static final String HAS_CONNECTION_ERROR_TAG = "HAS_CONNECTION_ERROR_TAG";

    @BindView(R.id.fragment_ota_error_start_over_btn)
    TextView button;
    @BindView(R.id.fragment_ota_error_sub_text)
    TextView subText;
    @BindView(R.id.fragment_ota_error_txt_header)
    TextView titleTv;

    /**
     * Stays false when neither saved state nor arguments are present.
     */
    private boolean hasConnectionError = false;

    /**
     * Must run after the views are bound. With a connection error the screen shows a retry prompt
     * and a sub-text; otherwise the sub-text is hidden and the button reads "start over". In both
     * cases the button leads to the same handler.
     */
    private void initViews() {
        if (hasConnectionError) {
            titleTv.setText(getString(R.string.ota_error_title_connection));
            subText.setText(getString(R.string.ota_error_subtext));
            button.setText(getString(R.string.popup_retry));
        } else {
            titleTv.setText(getString(R.string.ota_error_title));
            subText.setVisibility(View.GONE);
            button.setText(getString(R.string.start_over));
        }
    }

    /**
     * args may be null; the fragment then shows the non-connection variant.
     */
    public static UpdateErrorFragment newInstance(Bundle args) {
        UpdateErrorFragment fragment = new UpdateErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.fragment_ota_error_cancel_btn)
    public void onCancelClicked() {
        FragmentActivity activity = getActivity();
        if (activity instanceof OtaActivity) {
            ((OtaActivity) activity).logMixpanelFirmwareUpdateCanceled("Error page");
        }

        // Prefers switching to the fragment tagged "OTA_CANCEL" in the OTA root container, and
        // finishes the activity only when no handler is set.
        if (mGeneralHandler != null) {
            mGeneralHandler.openFragment(R.id.activity_ota_root, "OTA_CANCEL", true);
        } else if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first, so a restored flag wins over the original arguments.
        Bundle args = savedInstanceState;
        if (args == null)
            args = getArguments();
        if (args == null)
            return;

        hasConnectionError = args.getBoolean(HAS_CONNECTION_ERROR_TAG, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota_error, container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HAS_CONNECTION_ERROR_TAG, hasConnectionError);
    }

    @OnClick(R.id.fragment_ota_error_start_over_btn)
    public void onStartOverClicked(View v) {
        FragmentActivity activity = getActivity();
        if (activity instanceof OtaActivity) {
            ((OtaActivity) activity).logMixpanelFirmwareUpdateStarted("Error page", bleServiceViewModel.getFirmwareVersion().getValue());
        }

        // Without a handler, the event is still logged but the screen does not change.
        if (mGeneralHandler != null) {
            mGeneralHandler.openFragment(R.id.activity_ota_root, "OTA_UPDATE_PROCESS", true);
        }
    }
}
