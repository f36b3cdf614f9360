/*
 * Shows the screen for a completed firmware update. When the view is created it clears the stored
 * update-available markers and, when hosted by OtaActivity, records completion and the new
 * firmware version for analytics. The one button leaves the screen through the activity's back
 * handling.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ota.OtaActivity;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

public class UpdateSuccessFragment extends BaseFragment {

    @OnClick(R.id.fragment_ota_success_gotoprogram_btn)
    public void onCancelClicked(View v) {
        Activity activity = getActivity();
        if (activity instanceof OtaActivity) {
            activity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota_success, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Clearing both the view-model timestamp and the stored status string marks that no
        // firmware update is pending any more.
        bleServiceViewModel.setFirmwareUpdateAvailableTimestamp(null);
        // This runs on every view creation, including when the fragment is recreated, so the
        // clearing and logging below can repeat.
        MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", null);

        FragmentActivity activity = getActivity();
        // The reported version is read from the "firmware_latest_pref" preference, with "" as the
        // default when it is unset.
        if (activity instanceof OtaActivity) {
            ((OtaActivity) activity).logMixpanelFirmwareUpdateCompleted();
            ((OtaActivity) activity).logMixpanelSuperProperty("Firmware version", MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_latest_pref", ""));
            ((OtaActivity) activity).logMixpanelPeopleProperty("Firmware version", MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_latest_pref", ""));
        }

        return view;
    }
}
