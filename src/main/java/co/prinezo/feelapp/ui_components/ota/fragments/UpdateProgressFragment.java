/*
 * Runs a device firmware update from start to finish. On view creation it asks the REST API for
 * the latest version and compares it with the firmware version held in the shared view model. If
 * the device is older, it downloads the package into the external cache "DFU" folder, then starts
 * a BLE scan. When the scan finds the device in update mode, one of two upload paths starts:
 * DfuServiceInitiator for address-matched devices, or McuMgr FirmwareUpgradeManager for "Gen2"
 * devices matched by name. Progress callbacks from both paths feed one progress view. The fragment
 * then moves to an error, success or cancel fragment. The download must finish before scanning,
 * because both upload paths read the file at destinationName.
 */
package co.prinezo.feelapp.ui_components.ota.fragments;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.DfuService;
import co.prinezo.feelapp.ble.scan.BleScanDeviceInterface;
import co.prinezo.feelapp.ble.scan.BleScanDeviceUtil;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.VersionModel;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.ota.OtaActivity;
import co.prinezo.feelapp.ui_components.reusable_items.views.CustomPercentView;
import co.prinezo.feelapp.utilities.MyAmazonUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.ZipPackage;

import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.ble.exception.McuMgrNotSupportedException;
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback;
import io.runtime.mcumgr.dfu.FirmwareUpgradeController;
import io.runtime.mcumgr.dfu.FirmwareUpgradeManager;
import io.runtime.mcumgr.exception.McuMgrException;
import io.runtime.mcumgr.image.McuMgrImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the scan interface so the BleScanDeviceUtil created in onCreateView reports its
 * start, found device and stop events to this fragment.
 */
public class UpdateProgressFragment extends BaseFragment implements BleScanDeviceInterface {

    @BindView(R.id.fragment_ota_update_layout_percent) CustomPercentView progressBar;
    @BindView(R.id.fragment_ota_update_progress_title) TextView progressTitle;
    @BindView(R.id.fragment_ota_update_progress_percent) TextView progressPercent;

    // Scanner receiver
    private BleScanDeviceUtil mScanUtil;
    /**
     * Set to true once a scanned device matches either rule in onDeviceFound. It is only ever set
     * to true, never reset, and onStopScanning reads it to decide whether the scan failed.
     */
    private boolean dfuDeviceFound = false;

    // firmware
    private MyAmazonUtils myAmazonUtils;
    /**
     * Handle returned by DfuServiceInitiator.start; it is kept so that onDestroy, onCancelClicked
     * and a repeated startDfu can abort the running upload.
     */
    private DfuServiceController controller;
    /**
     * Absolute path of the downloaded firmware package. It is set in checkVersionAndDownload
     * before the download starts, and startDfu and startDfuV2 later read the file from it.
     */
    private String destinationName;

    // DFU Protocol wrapper
    FirmwareUpgradeManager dfuManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota_update, container, false);
        unbinder = ButterKnife.bind(this, view);

        myAmazonUtils = new MyAmazonUtils(getActivity(), "FIRMWARE_BUCKET");
        // Passes this fragment as the scan listener, so the scan results drive the choice of
        // upload path.
        mScanUtil = new BleScanDeviceUtil(getActivity(), 40000L, this);

        // The whole update chain starts here; every later step runs from this request's callbacks.
        callGetLatestVersionRequest();

        progressBar._setColors(
                ResourcesCompat.getColor(requireContext().getResources(), R.color.color_gray, null),
                ResourcesCompat.getColor(requireContext().getResources(), R.color.colorAccent, null)
        );

        // Must run after ButterKnife.bind, because handleProgress does nothing while progressBar
        // is null. At 0 it shows the first step title.
        handleProgress(0);
        return view;
    }

    @Override
    public void onDestroy() {
        // Aborts a classic upload that is still running, so it does not continue after this
        // fragment is gone.
        if(controller != null) {
            controller.abort();
        }
        // Stops the scan and its handler so that no found-device or stop callbacks reach a
        // destroyed fragment.
        mScanUtil.stopScan();
        mScanUtil.stopBackgroundScanHandler();
        super.onDestroy();
    }

    private void callGetLatestVersionRequest() {
        // Without a network it only shows the no-internet popup, and the screen stays at 0%.
        if(MyFunctionUtils.isConnectedToNetwork(getContext())) {
            Call<VersionModel> getLatestVersionRequest = getRestApi().getLatestVersion();
            // Each override calls super first so the base callback still runs its own handling
            // around the response.
            ProgressDialogCallback<VersionModel> getLatestVersionResponse = new ProgressDialogCallback<VersionModel>(getContext()) {
                @Override
                public void onFailure(@NonNull Call<VersionModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-LATEST-VERSION FAILURE");
                    UpdateProgressFragment.this.handleError();
                }

                @Override
                public void onResponse(@NonNull Call<VersionModel> call, @NonNull Response<VersionModel> response) {
                    super.onResponse(call, response);
                    if(response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-LATEST-VERSION SUCCESS");
                        VersionModel latestVersion = response.body();
                        // A successful response with an empty body does nothing, so neither the
                        // error screen nor a download follows.
                        if(latestVersion != null) {
                            UpdateProgressFragment.this.checkVersionAndDownload(latestVersion);
                        }
                    } else {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-LATEST-VERSION FAILURE");
                        UpdateProgressFragment.this.handleError();
                    }

                }
            };

            // The progress dialog is shown before the request is queued, so it covers the whole
            // network round trip.
            getLatestVersionResponse.showProgressDialog();
            getLatestVersionRequest.enqueue(getLatestVersionResponse);

        } else {
            MyPopupUtils.showNoInternetPopup(getContext(), null);
        }
    }

    /**
     * Decides whether an update is needed and records that one is available. It then downloads the
     * package into the cache and, once the file is written, starts the BLE scan that leads to the
     * upload.
     */
    private void checkVersionAndDownload(VersionModel latestVersion) {
        if(latestVersion == null) {
            return;
        }

        // The package is stored under the external cache dir, so without one the method returns
        // silently.
        if(getContext() == null || getContext().getExternalCacheDir() == null) {
            return;
        }

        // An unknown current version is treated as "0.0". Compared with "1.2", for example, the
        // first parts give 0 < 1, compareVersions returns false, and the update proceeds.
        String version = bleServiceViewModel.getFirmwareVersion().getValue();
        if(version == null) {
            version = "0.0";
        }

        String latestVersionString = latestVersion.getVersion();

        MyFunctionUtils.printLog("feel-app-dfu", "####################################################", false);
        MyFunctionUtils.printLog("feel-app-dfu", "AMAZON KEY:  " + latestVersion.getKey(), false);
        MyFunctionUtils.printLog("feel-app-dfu", "AMAZON BUCKET:  " + latestVersion.getBucket(), false);
        MyFunctionUtils.printLog("feel-app-dfu", "VERSION LATEST:  " + latestVersionString, false);
        MyFunctionUtils.printLog("feel-app-dfu", "VERSION EXISTING:  " + version, false);
        MyFunctionUtils.printLog("feel-app-dfu", "####################################################", false);

        // compareVersions returns true when the device version is equal or newer. In that case the
        // stored update-available flags are cleared and the activity closes without downloading.
        if(compareVersions(version, latestVersionString)) {
            MyFunctionUtils.printLog("feel-app-dfu", "Firmware version is the latest. No update needed.");

            MyPopupUtils.showToastMessage(getActivity(), getString(R.string.ota_no_update_needed));
            bleServiceViewModel.setFirmwareUpdateAvailableTimestamp(null);
            MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", null);
            if(getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // The timestamp is set only the first time an update is seen, so an earlier timestamp and
        // its "unread" status are kept on repeat visits.
        if(bleServiceViewModel.getFirmwareUpdateAvailableTimestamp().getValue() == null) {
            bleServiceViewModel.setFirmwareUpdateAvailableTimestamp(String.valueOf(System.currentTimeMillis()));
            MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", "unread");
        }

        String dfuFilePath = getContext().getExternalCacheDir().getAbsolutePath() + "/DFU/" + latestVersion.getKey();
        // The server-supplied key is joined to the path, so the canonical-path check rejects keys
        // such as "../x" that resolve outside cacheDir/DFU.
        if(!isInsideFolder(new File(getContext().getExternalCacheDir(), "DFU"), new File(dfuFilePath))) {
            MyFunctionUtils.printLog("feel-app-dfu", "ERROR: firmware key points outside the DFU folder", true);
            handleError();
            return;
        }
        destinationName = dfuFilePath;

        // OkHttp delivers these callbacks on a background thread. For that reason every UI or
        // fragment change below is posted to the main looper or run on the UI thread.
        okhttp3.Call downloadCall = (new OkHttpClient()).newCall(
                (new Request.Builder()).url(latestVersion.getPkg()).build()
        );
        final File zipFile = new File(destinationName);
        final String filePath = destinationName;
        // Creates cacheDir/DFU and any subfolders named in the key before the file is written.
        zipFile.getParentFile().mkdirs();
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                MyFunctionUtils.printLog("feel-app-amazon", "ERROR: GET-FW-UPDATE FAILURE", true);
                new Handler(Looper.getMainLooper()).post(() -> handleError());
            }
            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
                // If the fragment has been detached, the response is closed in the else branch and
                // no error screen opens, because the response itself succeeded.
                if(response.isSuccessful() && isAdded()) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-FW-UPDATE SUCCESS");
                    // 5% marks the finished download. handleProgress shows the first step title up
                    // to and including 5.
                    getActivity().runOnUiThread(() -> handleProgress(5));
                    try {
                        File file = new File(filePath);
                        if(!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream fos = new FileOutputStream(filePath)) {
                            // The whole body is read into memory and written in one call,
                            // overwriting the file if it already existed.
                            fos.write(response.body().bytes());
                        }
                    } catch (IOException e) {
                        // On a write failure the response is closed and the error screen opens, so
                        // the scan never starts.
                        e.printStackTrace();
                        response.close();
                        new Handler(Looper.getMainLooper()).post(() -> handleError());
                        return;
                    }
                    // isAdded is checked again because writing the file may take long enough for
                    // the fragment to be detached.
                    if(isAdded()) {
                        MyFunctionUtils.printLog("feel-app-dfu", "Fragment is added", false);
                        // Asks the hosting OtaActivity to enableDfu, then starts the scan whose
                        // onDeviceFound picks the upload path.
                        if(getActivity() instanceof OtaActivity) {
                            ((OtaActivity) getActivity()).enableDfu();
                        }
                        mScanUtil.scanLeDevice();
                    }
                } else {
                    // This branch covers a failed response or a detached fragment; only the failed
                    // response leads to the error screen.
                    response.close();
                    if (!response.isSuccessful()) {
                        new Handler(Looper.getMainLooper()).post(() -> handleError());
                    }
                }
            }
        });
    }

    /**
     * Adding a trailing separator stops a sibling such as "DFU2/file" from matching the "DFU"
     * prefix. The canonical paths resolve ".." and links, and an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true when existing is equal to or newer than latest, comparing dot-separated integer
     * parts from left to right. A missing part counts as 0, so "1.2" against "1.2.0" is equal and
     * returns true. "1.10" against "1.9" returns true at the second part, since 10 > 9. A part
     * that is not an integer makes Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    private boolean compareVersions(String existing, String latest) {
        existing.equals(latest);

        String[] partsA = existing.split("\\.");
        String[] partsB = latest.split("\\.");

        // Get the maximum length of the two parts
        int maxLength = Math.max(partsA.length, partsB.length);

        for (int i = 0; i < maxLength; i++) {
            // Extract the current part as an integer and compare
            int partA = i < partsA.length ? Integer.parseInt(partsA[i]) : 0;
            int partB = i < partsB.length ? Integer.parseInt(partsB[i]) : 0;

            if (partA < partB) {
                return false;
            } else if (partA > partB) {
                return true;
            }
        }

        // versions are equal
        return true;
    }

    /**
     * Opens the OTA_ERROR fragment with the connection-error flag set to false. If there is no
     * handler, it does nothing.
     */
    private void handleError() {
        if(mGeneralHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("HAS_CONNECTION_ERROR_TAG", false);
            mGeneralHandler.openFragment(R.id.activity_ota_root, "OTA_ERROR", true, bundle);
        }
    }

    /**
     * Maps a 0..100 value onto the bar as a fraction (50 becomes 0.5) and picks the title by band:
     * up to 5 is step 1, 6 to 94 is step 2, and 95 to 100 is step 3. Reaching 100 also completes
     * the update.
     */
    private void handleProgress(int progress) {
        // Views are null before binding or after unbinding, and late callbacks from the upload can
        // still arrive then.
        if(progressBar == null) {
            return;
        }
        progressBar._setPercent((float)progress / 100);

        progressPercent.setText(getString(R.string.myProgramPercent, progress));
        if(progress <= 5) {
            progressTitle.setText(getString(R.string.ota_step_1));
        } else if(progress < 95) {
            progressTitle.setText(getString(R.string.ota_step_2));
        } else if(progress <= 100){
            progressTitle.setText(getString(R.string.ota_step_3));
        }

        // Success runs only when a handler exists, because handleSuccess uses it to navigate.
        if(progress >= 100 && mGeneralHandler != null) {
            handleSuccess();
        }

    }

    /**
     * Clears the update-available timestamp and status, resets disconnection_pref and the
     * connection state, and cancels the firmware update notification. It then opens OTA_SUCCESS.
     */
    private void handleSuccess() {
        bleServiceViewModel.setFirmwareUpdateAvailableTimestamp(null);
        MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", null);
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "disconnection_pref", false);
        bleServiceViewModel.setConnectionState(0);

        Context context = getContext();
        if(context != null) {
            NotificationManagerCompat.from(context).cancel(HomeScreenActivity._FIRMWARE_UPDATE_NOTIF_ID);
        }

        if(mGeneralHandler != null) {
            mGeneralHandler.openFragment(R.id.activity_ota_root, "OTA_SUCCESS", true);
        }
    }

    @OnClick(R.id.fragment_ota_canceled_cancel)
    public void onCancelClicked() {
        // MIXPANEL
        FragmentActivity activity = getActivity();
        // The cancel is logged through the hosting OtaActivity before any upload is stopped.
        if(activity instanceof OtaActivity) {
            ((OtaActivity)activity).logMixpanelFirmwareUpdateCanceled("Update in progress");
        }

        // Stops whichever upload path is active; both fields are null until their path has
        // started.
        if(controller != null) {
            controller.abort();
        }

        if(dfuManager != null) {
            dfuManager.cancel();
        }

        // Without a handler there is no cancel screen to show, so the activity is closed instead.
        if(mGeneralHandler != null) {
            mGeneralHandler.openFragment(R.id.activity_ota_root, "OTA_CANCEL", true);
        } else {
            if(getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Returns the address with its last octet increased by one. For example, "AA:BB:CC:DD:EE:0F"
     * becomes "AA:BB:CC:DD:EE:10".
     */
    private String increaseMacAddress(String macAddress) {
        String[] macAddressArray = macAddress.split(":");
        Integer intFromMac = Integer.decode("0x" + macAddressArray[macAddressArray.length - 1]);
        // The byte cast wraps "FF" to "00" with no carry into the fifth octet: 255 has byteValue
        // -1, and -1 + 1 = 0.
        String lastDigits = String.format("%02X", (byte) (intFromMac.byteValue() + 1));
        // Keeps the first 15 characters, which for the colon-separated 17-character form are the
        // first five octets and their colons.
        String newMacAddress = macAddress.substring(0, 15) + lastDigits;
        MyFunctionUtils.printLog("feel-app-dfu", "New Mac Address: " + newMacAddress, false);
        return newMacAddress;
    }

    // #####################################################################
    // DFU
    // #####################################################################

    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onDeviceConnecting", false);
        }
        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onDeviceDisconnecting", false);
        }
        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onDfuProcessStarting", false);
        }
        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onEnablingDfuMode", false);
        }

        // While the bar stays at or below 95, handleProgress never completes the update from here;
        // only the delayed 100 in onDfuCompleted does.
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            MyFunctionUtils.printLog("feel-app-dfu", "onProgressChanged " + percent + "%", false);
            // The listener can still report after detachment, and getString in handleProgress
            // needs an attached fragment.
            if(isAdded()) {
                // keep the shown progress within 5..95 while uploading
                handleProgress(MyFunctionUtils.clamp(percent, 5, 95));
            }
            if (partsTotal > 1) {
                MyFunctionUtils.printLog("feel-app-dfu", "dfu_status_uploading_part ", false);
            } else {
                MyFunctionUtils.printLog("feel-app-dfu", "Uploading\u2026 ", false);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onFirmwareValidating", false);

        }
        // After 200 ms it cancels the notification with id 283. After 2000 ms it shows 100%, which
        // makes handleProgress call handleSuccess. new Handler() binds to the looper of the thread
        // that calls back.
        @Override
        public void onDfuCompleted(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onDfuCompleted", false);

            if(getContext() == null) {
                return;
            }

            new Handler().postDelayed(() -> {
                NotificationManager nManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if(nManager != null) {
                    nManager.cancel(283);
                }
            }, 200);

            // show 100% after a delay
            new Handler().postDelayed(() -> {
                if(isAdded()) {
                    handleProgress(100);
                }
            }, 2000);
        }
        // Only clears the notification; no screen change happens here, since onCancelClicked
        // navigates on its own.
        @Override
        public void onDfuAborted(String deviceAddress) {
            MyFunctionUtils.printLog("feel-app-dfu", "onDfuAborted", false);
            if(getContext() == null) {
                return;
            }
            new Handler().postDelayed(() -> {
                NotificationManager nManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if(nManager != null) {
                    nManager.cancel(283);
                }
            }, 200);
        }
        // The error screen opens before the context check, so it is shown even when the
        // notification cannot be cleared.
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            MyFunctionUtils.printLog("feel-app-dfu", "onError: " + message, false);
            handleError();
            if(getContext() == null) {
                return;
            }
            new Handler().postDelayed(() -> {
                NotificationManager nManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if(nManager != null) {
                    nManager.cancel(283);
                }
            }, 200);
        }
    };

    /**
     * Classic upload path. It reads the address and name from the view model, stops any earlier
     * upload, and sends the zip at path to the address increased by one. The bond is not kept and
     * the service is not started in the foreground.
     */
    private void startDfu(String path) {
        String deviceAddress = bleServiceViewModel.getDeviceAddress().getValue() ;
        String deviceName = bleServiceViewModel.getDeviceName().getValue();

        MyFunctionUtils.printLog("feel-app-dfu", "address: " + deviceAddress, false);
        MyFunctionUtils.printLog("feel-app-dfu", "name: " + deviceName, false);

        if(controller != null) {
            controller.abort();
        }

        // target the device address increased by one
        final DfuServiceInitiator starter = new DfuServiceInitiator(increaseMacAddress(deviceAddress))
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForeground(false)
                .setZip(null, path);

        // INIT DFU SERVICE
        if(getContext() != null) {
            // Without a context no service starts and controller keeps its old value.
            controller = starter.start(getContext(), DfuService.class);
        }
    }

    /**
     * McuMgr upload path for the scanned device. It reads the downloaded file, treats it as a
     * single image or unpacks it as a zip, and starts a CONFIRM_ONLY upgrade. Results arrive
     * through dfuCallback.
     */
    private void startDfuV2(BluetoothDevice device) {
        // Create an McuMgrBleTransport to connect to the device via BLE
        McuMgrBleTransport transport = new McuMgrBleTransport(requireContext(), device);
        transport.requestConnPriority(1);

        // Create an FirmwareUpgradeManager with a callback
        dfuManager = new FirmwareUpgradeManager(transport, dfuCallback);

        // Set the upgrade mode
        dfuManager.setMode(FirmwareUpgradeManager.Mode.CONFIRM_ONLY);

        byte[] binary;
        try {
            // Reads the file at destinationName, which was written by the download before the scan
            // that led here.
            binary = readFile(destinationName);
        } catch (IOException e) {
            MyFunctionUtils.printLog("feel-app-dfu", "Cannot read zip file", true);
            handleError();
            return;
        }

        List<Pair<Integer, byte[]>> images;
        // getHash is used only as a format probe; its result is discarded.
        try {
            // throws if the file is not a plain McuMgr image
            McuMgrImage.getHash(binary);

            // Firmware binary, add it without unpacking
            images = Collections.singletonList(new Pair<>(0, binary));
        } catch (Exception e) {
            // Anything that is not a plain image is tried as a zip package; if that also fails,
            // the error screen opens.
            try {
                // ZIP package, unpack it
                images = new ZipPackage(binary).getBinaries();
            } catch (Exception ex) {
                MyFunctionUtils.printLog("feel-app-dfu", "Cannot unpack zip file", true);
                handleError();
                return;
            }
        }

        // Start the DFU
        try {
            // Later failures do not surface here; they come back through onUpgradeFailed.
            dfuManager.start(images, false);
        } catch (McuMgrException e) {
            MyFunctionUtils.printLog("feel-app-dfu", "Cannot start upgrade", true);
            handleError();
        }
    }

    /**
     * Reads the whole file into an array sized from File.length(), using a single read call.
     */
    public static byte[] readFile(@NonNull final String zipFilePath) throws IOException {
        final byte[] data = new byte[(int) new File(zipFilePath).length()];
        final FileInputStream stream = new FileInputStream(zipFilePath);
        stream.read(data);
        stream.close();
        return data;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The DFU listener only receives events between onResume and onPause, while this
        // registration is active.
        DfuServiceListenerHelper.registerProgressListener(getContext(), mDfuProgressListener);
    }

    @Override
    public void onPause() {
        DfuServiceListenerHelper.unregisterProgressListener(getContext(), mDfuProgressListener);
        super.onPause();
    }

    @Override
    public void onStartScanning() {
        MyFunctionUtils.printLog("feel-app-dfu", "onStartScanning", false);
    }

    /**
     * Picks the upload path from the first matching scan result. A device named FEEL_DFU
     * (case-insensitive) while the stored device type is "Gen2" uses McuMgr. Otherwise a device
     * whose address is the stored address plus one uses the classic path.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onDeviceFound(BluetoothDevice device) {
        MyFunctionUtils.printLog("feel-app-dfu", "onDeviceFound " + device.getName(), false);

        // Gen2 devices in DFU mode are matched by name
        if("FEEL_DFU".equalsIgnoreCase(device.getName())
                && MySharedPrefUtils.getValueString(getSharedPreferences(),
                    "co.prinezo.feelapp.BLE_DEVICE_TYPE",
                    "Product"
            ).equalsIgnoreCase("Gen2"))
        {
            dfuDeviceFound = true;
            mScanUtil.stopScan();
            // The McuMgr upload starts 3.5 s later on the main looper, after the scan has already
            // stopped.
            new Handler(Looper.getMainLooper()).postDelayed(() -> startDfuV2(device), 3500);

        } else {
            // otherwise match by address
            String deviceAddress = bleServiceViewModel.getDeviceAddress().getValue() ;
            if(device.getAddress().equals(increaseMacAddress(deviceAddress))) {
                dfuDeviceFound = true;
                mScanUtil.stopScan();
                // Starts the classic path with the package path saved before scanning.
                startDfu(destinationName);
            }
        }
    }

    @Override
    public void onStopScanning() {
        MyFunctionUtils.printLog("feel-app-dfu", "onStopScanning", false);

        // If the scan ends with no matching device, the same error screen as handleError opens.
        if(!dfuDeviceFound) {
            if(mGeneralHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("HAS_CONNECTION_ERROR_TAG", false);
                mGeneralHandler.openFragment(R.id.activity_ota_root, "OTA_ERROR", true, bundle);
            }
        }

    }


    // V2 CALLBACKS ############################################################

    private final FirmwareUpgradeCallback dfuCallback = new FirmwareUpgradeCallback() {
        @Override
        public void onUpgradeStarted(final FirmwareUpgradeController controller) {
            MyFunctionUtils.printLog("feel-app-dfu", "onUpgradeStarted", false);
        }

        @Override
        public void onStateChanged(final FirmwareUpgradeManager.State prevState, final FirmwareUpgradeManager.State newState) {
            MyFunctionUtils.printLog("feel-app-dfu", "onStateChanged: " + newState.name(), false);
        }

        // Integer math gives whole percents: 51200 bytes sent of 204800 gives 25. That value is
        // then held to the 5..95 band.
        @Override
        public void onUploadProgressChanged(final int bytesSent, final int imageSize, final long timestamp) {
            int progress = (bytesSent * 100) / imageSize;
            MyFunctionUtils.printLog("feel-app-dfu", "onUploadProgressChanged " + progress + "%", false);
            if(isAdded()) {
                // keep the shown progress within 5..95 while uploading
                handleProgress(MyFunctionUtils.clamp(progress, 5, 95));
            }

            MyFunctionUtils.printLog("feel-app-dfu", "Uploading\u2026 ", false);
        }

        // Mirrors onDfuCompleted: the notification is cleared after 200 ms, and the 100% that
        // triggers success follows after 2000 ms.
        @Override
        public void onUpgradeCompleted() {
            MyFunctionUtils.printLog("feel-app-dfu", "onUpgradeCompleted", false);
            if(getContext() == null) {
                return;
            }

            new Handler().postDelayed(() -> {
                NotificationManager nManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if(nManager != null) {
                    nManager.cancel(283);
                }
            }, 200);

            // show 100% after a delay
            new Handler().postDelayed(() -> {
                if(isAdded()) {
                    handleProgress(100);
                }
            }, 2000);
        }

        // Only clears the notification; navigation for a cancel is done in onCancelClicked.
        @Override
        public void onUpgradeCanceled(final FirmwareUpgradeManager.State state) {
            MyFunctionUtils.printLog("feel-app-dfu", "onUpgradeCanceled", false);
            if(getContext() == null) {
                return;
            }
            new Handler().postDelayed(() -> {
                NotificationManager nManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if(nManager != null) {
                    nManager.cancel(283);
                }
            }, 200);
        }

        @Override
        public void onUpgradeFailed(final FirmwareUpgradeManager.State state, final McuMgrException error) {
            MyFunctionUtils.printLog("feel-app-dfu", "onUpgradeFailed: " + error.getMessage() + " class: " + error.getClass().getName(), true);
            // A McuMgrNotSupportedException returns early, so neither the error screen nor the
            // notification cancel runs.
            if(error instanceof McuMgrNotSupportedException) {
                return;
            }
            handleError();
            if(getContext() == null) {
                return;
            }
            new Handler().postDelayed(() -> {
                NotificationManager nManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if(nManager != null) {
                    nManager.cancel(283);
                }
            }, 200);
        }
    };

}
