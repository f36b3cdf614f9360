/*
 * Shows the heart-rate step of the BLE connection flow. onCreateView inflates the layout and binds
 * the heart-rate TextView. onHeartRateReceived then writes each incoming reading's heart rate into
 * it. The continue button moves the flow on to the additional-functionality screen.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.os.Bundle;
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
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ble_connection.model.HRMData;

public class BleModelHeartRateFragment  extends BaseFragment {


    @BindView(R.id.hearRateTv) TextView heartRateTv;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logMixpanelScreenLoaded("Heart rate calculation");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ble_model_heart_rate, container, false);
        // Binding fills heartRateTv, so onHeartRateReceived works only once this has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fragment_ble_model_heart_rate_btn)
    public void onContinueBtnClick(View v) {
        // Replaces the content of ble_activity_root with the screen named by this tag, using the
        // handler inherited from BaseFragment.
        mGeneralHandler.openFragment(R.id.ble_activity_root,
                "BLE_CONNECTION_MODEL_ADDITIONAL_FUNCTIONALITY", true);
    }

    /**
     * Touches a view, so it must run on the main thread after onCreateView; before that,
     * heartRateTv is still null.
     */
    public void onHeartRateReceived(HRMData hrmData) {
        // The int is turned into text, so a reading of 72 shows as "72" with no unit added.
        heartRateTv.setText(String.valueOf(hrmData.getHeartRate()));
    }
}
