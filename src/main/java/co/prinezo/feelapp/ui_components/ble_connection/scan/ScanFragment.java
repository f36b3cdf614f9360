/*
 * Presents a full-screen dialog that finds nearby Bluetooth devices, lists them and hands the
 * chosen one to the host activity for connecting. On resume it asks once for the location
 * permission; ensureBluetoothThenScan and startScan then check Bluetooth and GPS in turn, sending
 * the user to the system enable screen or to location settings and carrying on through
 * onActivityResult. BleScanDeviceUtil reports back through onStartScanning, onDeviceFound and
 * onStopScanning, which update foundDevices, the adapter and the bound views. The action button's
 * tag, which is only ever set to SCAN, CANCEL or CONNECT, holds the screen state that
 * onViewClicked dispatches on. Analytics events record the page load and, when a scan stops, the
 * number of devices found.
 */
package co.prinezo.feelapp.ui_components.ble_connection.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.scan.BleScanDeviceInterface;
import co.prinezo.feelapp.ble.scan.BleScanDeviceUtil;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.ble_connection.scan.interfaces.ConnectDeviceInterface;
import co.prinezo.feelapp.ui_components.ble_connection.scan.interfaces.DeviceIsSelectedInterface;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.permissions.PermissionListenerInterface;
import co.prinezo.feelapp.utilities.permissions.PermissionManager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own permission listener, scan listener and list-selection listener, so
 * PermissionManager, BleScanDeviceUtil and ScanAdapter all call back into this instance.
 */
public class ScanFragment extends DialogFragment implements PermissionListenerInterface, BleScanDeviceInterface, DeviceIsSelectedInterface {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the annotated
     * view fields below are only set between those two calls.
     */
    public Unbinder unbinder;
    @BindView(R.id.fragment_device_selection_progressBar)
    ProgressBar pb;
    @BindView(R.id.fragment_device_selection_empty_scan)
    TextView emptyListTv;
    @BindView(R.id.fragment_device_selection_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_device_selection_btn)
    TextView btn;
    @BindView(R.id.fragment_device_selection_circle_1)
    ImageView circle1;
    @BindView(R.id.fragment_device_selection_circle_2)
    ImageView circle2;
    @BindView(R.id.fragment_device_selection_circle_3)
    ImageView circle3;
    /**
     * Recreated by setupDeviceList on every view creation and fed the same devices as
     * foundDevices.
     */
    public ScanAdapter adapter;
    /**
     * Devices accepted by onDeviceFound in the current scan; startScan replaces it with an empty
     * list, and the completion event reports its size.
     */
    public ArrayList<BluetoothDevice> foundDevices;
    public PermissionManager permissionManager;
    /**
     * Keeps onResume from asking for the location permission on every resume; it is cleared only
     * when the user goes to app settings after a temporary denial.
     */
    public boolean permissionRequested;
    public BleScanDeviceUtil bleScanner;

    /**
     * Set by onStartScanning and cleared by onStopScanning; device selection and view teardown
     * read it to decide whether the scanner must be stopped.
     */
    public boolean scanning;
    /**
     * The device last tapped in the list, passed to the connect callback when the button is in
     * CONNECT state.
     */
    public BluetoothDevice selectedDevice;
    /**
     * The host activity when it implements ConnectDeviceInterface, otherwise null; set in onAttach
     * and cleared in onDetach.
     */
    public ConnectDeviceInterface connectCallback;
    /**
     * Makes the automatic scan after the permission is granted run only once, whether onResume or
     * permissionGranted triggers it.
     */
    public boolean autoScanDone;

    /**
     * Returns false when there is no activity; otherwise reports whether the GPS provider is on,
     * which startScan requires before scanning.
     */
    public final boolean isGpsEnabled() {
        if (getActivity() == null) return false;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * If Bluetooth is off, resets the button to SCAN and launches the system enable request, whose
     * result comes back to onActivityResult with code 42; otherwise goes straight to startScan.
     */
    public final void ensureBluetoothThenScan() {
        if (getActivity() == null) return;
        if (!MyFunctionUtils.isBLEEnabled(getActivity())) {
            if (isAdded()) {
                btn.setText(getActivity().getString(R.string.device_selection_scan));
                btn.setTag("SCAN");
            }
            Intent intentBTEnabled = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 42: request code for enabling Bluetooth
            startActivityForResult(intentBTEnabled, 42);
        } else {
            startScan();
        }
    }

    /**
     * popBackStack is asynchronous, so the entry count stays fixed inside the loop and one pop is
     * queued per entry after the first; with three entries, two pops are queued and the bottom
     * entry remains before the dialog closes.
     */
    public final void popBackStackAndDismiss() {
        if (getActivity() == null) return;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        for (int e = 1; e < fragmentManager.getBackStackEntryCount(); ++e) {
            fragmentManager.popBackStack();
        }
        dismiss();
    }

    /**
     * Checks Bluetooth first, then GPS, and hands off to the matching request method, whose path
     * returns here once the condition holds. With both on, it empties the scanner's list,
     * foundDevices and the adapter so the new scan starts from nothing, then starts scanning and
     * switches the UI to the scanning state.
     */
    public final void startScan() {
        if (getActivity() == null) return;
        if (!MyFunctionUtils.isBLEEnabled(getActivity())) {
            ensureBluetoothThenScan();
        } else if (!isGpsEnabled()) {
            requestLocationThenScan();
        } else {
            bleScanner.resetDevicesList();
            foundDevices = new ArrayList<>();
            adapter.clearDevices();
            bleScanner.scanLeDevice();
            onStartScanning();
        }
    }

    /**
     * Calls onStopScanning directly after stopping the scanner and its background handler, so the
     * UI and the completion event update at once.
     */
    public final void cancelScan() {
        bleScanner.stopScan();
        bleScanner.stopBackgroundScanHandler();
        onStopScanning();
    }

    /**
     * The scan is cancelled before the tag is set: cancelScan runs onStopScanning, which resets
     * any tag other than CONNECT to SCAN, so writing CONNECT afterwards leaves the button in
     * connect mode.
     */
    @Override
    public void OnDeviceSelected(BluetoothDevice device) {
        if (getActivity() == null) return;
        if (isAdded()) {
            selectedDevice = device;
            if (scanning) cancelScan();
            btn.setText(getActivity().getString(R.string.device_selection_connect));
            btn.setTag("CONNECT");
        }
    }

    /**
     * Picks the entry point in order: activity extras mean the settings flow, otherwise an unset
     * enable-notification pop-up flag means the first-run flow, and anything else means the login
     * flow. A JSON failure is only logged.
     */
    public final void trackScanCompleted(){
        if (getActivity() == null) return;
        String entryPoint, trackEventText;
        if(((BleActivity)getActivity()).hasExtras()){
            entryPoint = "App Settings";
            trackEventText = "Wristband connection - Devices found (from settings flow)";
        } else if(!MySharedPrefUtils.getValueBoolean(((BleActivity) getActivity()).getSharedPreferences(), "has_shown_enable_notif_pop_up", false)){
            entryPoint = "FTUE";
            trackEventText = "Wristband connection  - Devices found (from intro flow)";
        } else{
            entryPoint = "Login";
            trackEventText = "Wristband connection  - Devices found (from login flow)";
        }
        try {
            JSONObject mixpanelEventData = new JSONObject();
            mixpanelEventData.put("Entry point", entryPoint);
            mixpanelEventData.put("Number of devices found", foundDevices.size());

            ((BleActivity)getActivity()).getMixpanelAPI().track("Connect to wristband search complete", mixpanelEventData);
            MyFunctionUtils.printLog("feel-app-mixpanel", trackEventText + " action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + trackEventText + " action to mixpanel.", true);
        }
    }

    /**
     * The event is sent only when the host is a BaseActivity, but the success log line is written
     * either way.
     */
    public final void trackPageLoaded(){
        try {
            JSONObject mixpanelEventData = new JSONObject();
            mixpanelEventData.put("Page name", "Scan For Devices");
            if(getActivity() instanceof BaseActivity) ((BaseActivity)getActivity()).getMixpanelAPI().track("Page loaded", mixpanelEventData);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Scan page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Scan page loaded action to mixpanel.", true);
        }
    }

    /**
     * Scans at once if GPS is already on; otherwise shows a single-button popup whose OK opens
     * location settings, and the return from there is handled in onActivityResult with code 17.
     */
    public final void requestLocationThenScan() {
        if (getContext() == null) return;

        if(isGpsEnabled()){
            startScan();
        }
        else {
            MyPopupUtils.showPopupPosActionCustomLabel(getContext(),
                    "CUSTOM_SINGLE_BUTTON",
                    getContext().getString(R.string.app_name),
                    getContext().getString(R.string.enable_location),
                    getContext().getString(R.string.btn_ok),
                    (dialog, which) -> openLocationSettings(dialog, which));
        }
    }

    /**
     * Builds an empty adapter on each view creation, with this fragment as the selection listener,
     * so rows from an earlier view are not carried over.
     */
    public final void setupDeviceList() {
        adapter = new ScanAdapter(getActivity(), new ArrayList<>(), this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    /**
     * Starts location settings for a result before dismissing the popup, so onActivityResult can
     * retry the scan when the user returns.
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // 17: request code for enabling location
        startActivityForResult(intent, 17);
        dialog.dismiss();
    }

    /**
     * A cancelled Bluetooth request shows a toast and stops, and a return from location settings
     * with GPS still off stops silently. Every other result, including other request codes,
     * reaches startScan, which checks everything again; for example, enabling Bluetooth while GPS
     * is off leads on to the location popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 42 && resultCode == Activity.RESULT_CANCELED) {
            MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth permission: Denied", false);
            MyPopupUtils.showToastMessage(getActivity(), getString(R.string.please_enable_your_bluetooth));
            return;
        }

        if (requestCode == 17) {
            if(!isGpsEnabled()){
                MyFunctionUtils.printLog("feel-app_service-ble", "Location permission: Denied", false);
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth permission: Allowed", false);

        startScan();
    }

    /**
     * A host that does not implement ConnectDeviceInterface leaves connectCallback null, so the
     * CONNECT button then does nothing.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            connectCallback = (ConnectDeviceInterface) context;
        } catch (ClassCastException e) {
            connectCallback = null;
        }
    }

    /**
     * Sets up non-view state once per fragment instance, before onCreateView, so the permission
     * manager and scanner exist when onResume runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeSecondary);

        foundDevices = new ArrayList<>();
        permissionRequested = false;
        selectedDevice = null;
        permissionManager = new PermissionManager(getActivity(), this);
        bleScanner = new BleScanDeviceUtil(getActivity(), this);
        autoScanDone = false;

        trackPageLoaded();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ble_device_selection, container, false);

        unbinder = ButterKnife.bind(this, view);

        btn.setTag("SCAN");
        setupDeviceList();

        return view;
    }

    /**
     * Stops the scanner before the views are unbound so scan callbacks do not reach cleared view
     * fields; the background handler is stopped even when no scan is running.
     */
    @Override
    public void onDestroyView() {
        if (scanning) bleScanner.stopScan();
        bleScanner.stopBackgroundScanHandler();
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        connectCallback = null;
    }

    /**
     * Adds each device once per scan, relying on BluetoothDevice equality to spot repeats, and
     * ignores devices with a null or empty name, so those never appear in the list. The empty-list
     * text is hidden only while it is still bound.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onDeviceFound(BluetoothDevice device) {
        if (foundDevices.contains(device)) return;
        if (device.getName() == null || device.getName().equals("")) return;

        foundDevices.add(device);
        adapter.addDevice(device);
        if(emptyListTv != null) emptyListTv.setVisibility(View.GONE);
    }

    /**
     * Passes the result and the activity to PermissionManager, which decides the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.onRequestPermissionsResult(requestCode, grantResults, getActivity());
    }

    /**
     * Without the location permission, it asks only while permissionRequested is false. With the
     * permission, the first resume starts the Bluetooth check and scan, and later resumes do
     * nothing. The manager is recreated here if it is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        if (permissionManager == null) {
            permissionManager = new PermissionManager(getActivity(), this);
        }

        // 61: location permission code used by PermissionManager
        if (!permissionManager.isPermissionGranted(61)) {
            if (!permissionRequested) {
                permissionManager.askForPermission(61, this);
                permissionRequested = true;
            }
        } else {
            if(!autoScanDone) {
                autoScanDone = true;
                ensureBluetoothThenScan();
            }
        }
    }

    /**
     * Marks scanning even when the fragment is not added; the view changes show the progress bar
     * and the three circles and turn the button into CANCEL.
     */
    @Override
    public void onStartScanning() {
        scanning = true;
        if (isAdded()) {
            if (getActivity() == null) return;
            emptyListTv.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
            circle1.setVisibility(View.VISIBLE);
            circle2.setVisibility(View.VISIBLE);
            circle3.setVisibility(View.VISIBLE);
            btn.setText(getActivity().getString(R.string.device_selection_cancel));
            btn.setTag("CANCEL");
        }
    }

    /**
     * Sends the completion event, shows the empty text when nothing was found and hides the
     * progress indicators. The button goes back to SCAN unless a device was selected, in which
     * case CONNECT is kept.
     */
    @Override
    public void onStopScanning() {
        scanning = false;
        if (isAdded()) {
            if (getActivity() == null) return;
            trackScanCompleted();
            if(foundDevices.isEmpty()) emptyListTv.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            circle1.setVisibility(View.GONE);
            circle2.setVisibility(View.GONE);
            circle3.setVisibility(View.GONE);

            if (!btn.getTag().equals("CONNECT")) {
                btn.setText(getActivity().getString(R.string.device_selection_scan));
                btn.setTag("SCAN");
            }
        }
    }

    /**
     * Confirming the prompt opens app settings and clears permissionRequested, so the next resume
     * asks for the permission again.
     */
    @Override
    public void permissionDenied(int requestCode) {
        MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth permission: Temporary Denied", false);
        if (getActivity() == null) return;
        permissionManager.showCustomPermissionPrompt(getActivity(), getString(R.string.permission_temporary_denied_popup_title), getString(R.string.permission_location_required),
                (dialog, which) -> onTemporaryDenialConfirmed(dialog, which));
    }

    private void onTemporaryDenialConfirmed(DialogInterface dialog, int which) {
        permissionRequested = false;
        MyFunctionUtils.openAppSettings(getActivity());
    }

    /**
     * Setting autoScanDone here stops the following onResume from starting a second scan.
     */
    @Override
    public void permissionGranted(int requestCode) {
        MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth permission: Granted", false);
        autoScanDone = true;
        ensureBluetoothThenScan();
    }

    /**
     * Unlike the temporary denial, confirming leaves permissionRequested set, so onResume does not
     * ask again.
     */
    @Override
    public void permissionNeverAsk(int requestCode) {
        MyFunctionUtils.printLog("feel-app_service-ble", "Bluetooth permission: Denied", false);
        if (getActivity() == null) return;
        permissionManager.showCustomPermissionPrompt(getActivity(), getString(R.string.permission_denied_popup_title), getString(R.string.permission_location_enable),
                (dialog, which) -> onNeverAskSettingsConfirmed(dialog, which));
    }

    private void onNeverAskSettingsConfirmed(DialogInterface dialog, int which) {
        MyFunctionUtils.openAppSettings(getActivity());
    }

    /**
     * The action button dispatches on its tag: CANCEL stops the scan, SCAN starts the checks, and
     * any other tag connects to the selected device through the host. The close button, outside
     * the settings flow, disconnects the host's services when it has them and opens the home
     * screen; in every case the host activity is finished.
     */
    @OnClick({R.id.fragment_device_selection_close_btn, R.id.fragment_device_selection_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_device_selection_btn:
                if (getActivity() == null) return;
                if (btn.getTag().equals("CANCEL")) {
                    cancelScan();
                }else if (btn.getTag().equals("SCAN")) {
                    ensureBluetoothThenScan();
                } else {
                    if (connectCallback != null) connectCallback.connectToDevice(selectedDevice);
                }
                break;
            case R.id.fragment_device_selection_close_btn:
                if (getActivity() == null) return;
                if(!((BleActivity)getActivity()).hasExtras()) {
                    if (getActivity() instanceof BaseBleConnectivityActivity) {
                        ((BaseBleConnectivityActivity) getActivity()).disconnectFromBLEService();
                        ((BaseBleConnectivityActivity) getActivity()).disconnectFromRealmService();
                    }
                    MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
                }
                getActivity().finish();
                break;
        }
    }

    /**
     * The dialog uses the fragment's theme, and its back press pops the back stack down to the
     * first entry and dismisses, instead of the default cancel.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBackPressedDismiss(ScanFragment.this);
            }
        };
    }

    /**
     * Static bridge that lets the anonymous dialog reach its enclosing fragment.
     */
    public static void onBackPressedDismiss(ScanFragment scanFragment) {
        scanFragment.popBackStackAndDismiss();
    }
}
