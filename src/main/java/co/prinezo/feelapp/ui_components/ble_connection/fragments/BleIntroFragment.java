/*
 * Presents the first BLE setup step with three actions: play a how-to video, continue to the
 * connection step, or skip. Navigation goes through the host activity as a GeneralHandlerInterface
 * captured in onAttach, so every button does nothing when the host does not implement it. Skip
 * closes the BleActivity. When that activity was opened without extras, skip also disconnects the
 * BLE and Realm services and opens the home screen first.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.general_interfaces.GeneralHandlerInterface;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

public class BleIntroFragment extends BaseFragment {
    @BindView(R.id.fragment_ble_step_1_skip)
    TextView skipBtn;

    public MaterialShowcaseSequence showcaseSequence = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mGeneralHandler null instead of
        // failing the attach, and onViewClicked then returns at once.
        try {
            mGeneralHandler = (GeneralHandlerInterface) context;
        } catch (ClassCastException cce) {
            mGeneralHandler = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ble_step_1, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.fragment_ble_step_1_skip, R.id.fragment_ble_step_1_btn, R.id.fragment_ble_step_1_show_me_how})
    public void onViewClicked(View view) {
        if (mGeneralHandler == null) return;
        switch (view.getId()) {
            case R.id.fragment_ble_step_1_show_me_how:
                // Both navigation buttons place a fragment chosen by string key into the
                // ble_activity_root container.
                mGeneralHandler.openFragment(R.id.ble_activity_root, "BLE_VIDEO", true);
                break;
            case R.id.fragment_ble_step_1_btn:
                mGeneralHandler.openFragment(R.id.ble_activity_root, "BLE_CONNECTION_STEP_2_CONNECTION", true);
                break;

            case R.id.fragment_ble_step_1_skip:

                if (getActivity() == null) return;

                // The cast requires the host to be a BleActivity; the services are disconnected
                // only when the host is also a BaseBleConnectivityActivity.
                if (!((BleActivity) getActivity()).hasExtras()) {
                    //this activity can be opened with or without extras; without them, disconnect the services and re-open the home screen activity
                    if (getActivity() instanceof BaseBleConnectivityActivity) {
                        ((BaseBleConnectivityActivity) getActivity()).disconnectFromBLEService();
                        ((BaseBleConnectivityActivity) getActivity()).disconnectFromRealmService();
                    }

                    // The home screen opens only on the path without extras; both paths finish the
                    // activity.
                    MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
                }

                getActivity().finish();
                break;
        }
    }
}
