/*
 * Shows the screen introducing the second-generation sensor components in the BLE connection flow.
 * Its only interaction is the continue button, which hands over to the heart-rate screen.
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

public class BleModelNewSensorFragment extends BaseFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logMixpanelScreenLoaded("Feel sensor generation 2 components");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ble_model_new_sensor, container, false);
        // No fields are bound here; binding only attaches the click handler for the continue
        // button.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fragment_ble_model_new_sensor_btn)
    public void onContinueBtnClick(View v) {
        // Opens the step shown by BleModelHeartRateFragment in ble_activity_root, the same
        // container the later steps use.
        mGeneralHandler.openFragment(R.id.ble_activity_root,
                "BLE_CONNECTION_MODEL_HEART_RATE", true);
    }
}
