/*
 * Shows the additional-functionality step of BLE setup and logs its screen load on creation. Its
 * continue button sets the same two shared-preference flags as the heart-rate step and closes the
 * host BleActivity. It opens the home screen first only when that activity has no extras.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

public class BleModelAdditionalFunctionality extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate rather than onCreateView, so it fires once per fragment instance, not
        // each time the view is recreated.
        logMixpanelScreenLoaded("Additional functionality");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ble_model_additianal_functionality, container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.fragment_ble_model_additional_functionality_btn)
    public void onContinueBtnClick(View view){
        // Returns if the fragment is detached. The cast below requires a BleActivity host.
        if (getActivity() == null) return;

        // The flags are written before finish, so they are stored before the activity closes.
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "ble_pref", true);
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "firmware_update_notif_shown_once", false);
        if (!((BleActivity) getActivity()).hasExtras())
            MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
        getActivity().finish();
    }
}
