/*
 * Base class for the app's host activities. onCreate injects the shared services, and any screen
 * other than login or splash sends users with no stored credentials to the login screen. While
 * resumed, it keeps a connectivity receiver registered and keeps the background location service
 * (LBSManager) in line with permissions, the auto-track preference and a stop timer. It also picks
 * a fragment by string tag and swaps it into a container, and uploads recorded files over HTTP
 * PUT. Two network checks share state and can run in either order: the firmware version check and
 * the unread-notifications check both feed one home-screen indicator through getUnreadNotifSuccess
 * and needsFWUpdate. Threads waiting for an upload to finish are woken through the public monitor
 * obj.
 */
package co.prinezo.feelapp.ui_components;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.location.LBSLocation;
import co.prinezo.feelapp.location.LBSLocationNoPermissions;
import co.prinezo.feelapp.location.LBSLocationOutServiceTimeframe;
import co.prinezo.feelapp.location.LBSManager;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.requests.LocationPreferencesModel;
import co.prinezo.feelapp.retrofit.responses.NotificationsCheckResponseModel;
import co.prinezo.feelapp.retrofit.responses.VersionModel;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleAlreadyConnectedFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleConnectionFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleHeartRateFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleIntroFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleModelAdditionalFunctionality;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleModelCongratulationsFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleModelHeartRateFragment;
import co.prinezo.feelapp.ui_components.ble_connection.fragments.BleModelNewSensorFragment;
import co.prinezo.feelapp.ui_components.calibration.fragments.CalibrationSelectStoryTypeFragment;
import co.prinezo.feelapp.ui_components.general_interfaces.GeneralHandlerInterface;
import co.prinezo.feelapp.ui_components.general_interfaces.LoadingInterface;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.fragments.ForgotFragment;
import co.prinezo.feelapp.ui_components.login_register_forgot.fragments.LoginFragment;
import co.prinezo.feelapp.ui_components.login_register_forgot.fragments.ParticipantIdInfoFragment;
import co.prinezo.feelapp.ui_components.login_register_forgot.fragments.RegisterFragment;
import co.prinezo.feelapp.ui_components.login_register_forgot.fragments.RegisterStep2Fragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallBodilySensationsFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallCognitiveDistortionsFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallFeelingsFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallIntroFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallLogLocationAddressSearchFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallLogLocationFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallLogLocationMapExpandedFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallLogTimeFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallScaleFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallThanksForLoggingFragment;
import co.prinezo.feelapp.ui_components.mood_ball.fragments.MoodBallTypeFeelingsFragment;
import co.prinezo.feelapp.ui_components.mood_booster.fragments.MoodBoosterTypeRelaxingBreathingFragment;
import co.prinezo.feelapp.ui_components.my_program.CompleteFirstModuleFragment;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.my_program.MyProgramFragment;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnBoardingDemographicsFragment;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnBoardingEUWelcomeFragment;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnBoardingHeartWelcomeFragment;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnBoardingWelcomeFragment;
import co.prinezo.feelapp.ui_components.ota.fragments.UpdateCancelInstructionsFragment;
import co.prinezo.feelapp.ui_components.ota.fragments.UpdateErrorFragment;
import co.prinezo.feelapp.ui_components.ota.fragments.UpdateProgressFragment;
import co.prinezo.feelapp.ui_components.ota.fragments.UpdateSuccessFragment;
import co.prinezo.feelapp.ui_components.profile.fragments.ProfileChangePassFragment;
import co.prinezo.feelapp.ui_components.profile.fragments.ProfileFragment;
import co.prinezo.feelapp.ui_components.referred.fragments.ReferredLoginFragment;
import co.prinezo.feelapp.ui_components.referred.fragments.ReferredPoliciesFragment;
import co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes.ConnectivityChangeReceiver;
import co.prinezo.feelapp.ui_components.reusable_items.network_connectivity_changes.NoConnectionActivity;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordFragment;
import co.prinezo.feelapp.ui_components.reusable_items.recording.RecordPlaybackFragment;
import co.prinezo.feelapp.ui_components.reusable_items.video.VideoPlayerFragment;
import co.prinezo.feelapp.ui_components.session.fragments.NoScheduleDaysAvailableFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleChooseDayFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleChooseTherapistGenderFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleChooseTimeFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleConfirmationFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleErrorFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleIntermediateFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleIntroFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleReviewFragment;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleTherapistInfoFragment;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.fragments.SleepQualityQuestionsFragment;
import co.prinezo.feelapp.ui_components.sleep_quality.fragments.SleepQualityThankYouFragment;
import co.prinezo.feelapp.ui_components.wellbeing.fragments.WellbeingQuestionsFragment;
import co.prinezo.feelapp.ui_components.wellbeing.fragments.WellbeingSuccessFragment;
import co.prinezo.feelapp.utilities.AppStateTracker;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyLoadingUtils;
import co.prinezo.feelapp.utilities.MyPermissionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MyProgramContainer;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.TipHandler;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all host-Activities.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingInterface, GeneralHandlerInterface {

    /**
     * The injected fields are filled by the app component at the start of onCreate, before
     * super.onCreate, so they are null only if read before onCreate.
     */
    @Inject BeaconUtil beaconUtil;
    @Inject protected BleServiceViewModel bleServiceViewModel;
    @Inject MixpanelAPI mixpanelAPI;
    @Inject MyProgramContainer myProgramContainer;
    @Inject RestApi restApi;
    @Inject protected SharedPreferences sharedPreferences;
    @Inject TipHandler tipHandler;

    /**
     * Set to this in onCreate. The network callbacks check it against HomeScreenActivity, so only
     * that subclass gets its unread-notifications indicator updated.
     */
    private Activity hostActivity;
    /**
     * Becomes true after the first successful unread-notifications check and is never reset here.
     * From then on a firmware update found by callGetLatestVersionRequest lights the indicator
     * directly instead of deferring it through needsFWUpdate.
     */
    public boolean getUnreadNotifSuccess = false;
    /**
     * Set when a firmware update is found before any unread check has succeeded. The next
     * successful checkNotifications lights the indicator and resets this to false.
     */
    public boolean needsFWUpdate = false;
    /**
     * Created in onCreate. setLoadingMessage uses it without a null check, so it needs onCreate to
     * have run.
     */
    private MyLoadingUtils mLoader;
    /**
     * Monitor that the upload callbacks notify once per finished request, on failure and on any
     * response. notify wakes a single waiting thread, so each upload releases at most one waiter.
     */
    public final Object obj = new Object();
    /**
     * onResume and onPause both read this flag, so registerReceiver and unregisterReceiver stay
     * paired only if it holds the same value across one resume/pause cycle.
     */
    private boolean registerConnectivityReceiver = true;
    // Set when this screen starts LBSManager, which is not yet in the foreground until its start command runs.
    private boolean locationServiceStarting = false;

    /**
     * One receiver instance per activity, so the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private final ConnectivityChangeReceiver connectivityChangeReceiver = new ConnectivityChangeReceiver();
    /**
     * Bound to the main looper, so the timed stop runs on the UI thread even when
     * setStopLocationTimer is called from another thread.
     */
    Handler stopLocationHandler = new Handler(Looper.getMainLooper());
    /**
     * Fired by setStopLocationTimer when the chosen tracking duration ends. It stops tracking with
     * the out-of-timeframe reason and the "Duration" trigger.
     */
    Runnable stopLocationRunnable = () -> stopLocationService(new LBSLocationOutServiceTimeframe(), "Duration");

    /**
     * Returns the status bar height in pixels, looked up from the platform's "status_bar_height"
     * dimension. getIdentifier returns 0 when no such resource exists, and then the fixed fallback
     * of 55 pixels is used.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 55;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Runs from onCreate and again from onNewIntent, so a screen reused with a new intent checks
     * login again. isUserLoggedIn can log the user out as a side effect.
     */
    private void handleIntent() {

        // Redirect to Login screen if not logged in
        if (!isUserLoggedIn() && !(this instanceof LoginActivity) && !(this instanceof SplashActivity)) {
            // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to the protected
            // screen. The method does not return here, so the extras are still logged below.
            MyFunctionUtils.jump(this, LoginActivity.class, true, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, false, -1);
        }

        // getExtras() returns null when the intent has no extras, so the loop runs only when there
        // is a Bundle. Every key and value is written to the log.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                MyFunctionUtils.printLog("feel-app", "Key: " + key + " Value: " + getIntent().getExtras().get(key), false);
            }
        }
    }

    /**
     * Sends a "Push notification received" event with the given category. put can throw
     * JSONException only for invalid values; then nothing is tracked and an error line is logged
     * instead.
     */
    private void logMixpanelBleNotification(String category) {
        try {
            JSONObject props = new JSONObject();
            props.put("Notification category", category);
            getMixpanelAPI().track("Push notification received", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Notification with title " + category + " received action sent to mixpanel.", false);
        } catch (JSONException ignored){ MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Notification with title " + category + " received action to mixpanel.", true);}
    }

    /**
     * Sends "Location tracking completed" with the trigger that stopped tracking, such as
     * "Duration" from the timer or "Phone settings" when permission is gone.
     */
    private void logMixpanelLocationTrackingCompleted(String trigger) {
        try {
            JSONObject props = new JSONObject();
            props.put("Trigger", trigger);
            getMixpanelAPI().track("Location tracking completed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Location tracking completed sent to mixpanel.", false);
        } catch (JSONException ignored){ MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for location tracking completed to mixpanel.", true);}

    }
    /**
     * Sends "Location tracking started" with the trigger and the stored duration. It reads the
     * same key and "30 minutes" default as setStopLocationTimer and formatLocationTracking, so the
     * logged duration matches the timer that is set.
     */
    private void logMixpanelLocationTrackingStarted(String trigger) {
        try {
            JSONObject props = new JSONObject();
            props.put("Trigger", trigger);
            props.put("Tracking duration", MySharedPrefUtils.getValueString(getSharedPreferences(), "location_tracking_duration", "30 minutes"));
            getMixpanelAPI().track("Location tracking started", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Location tracking started sent to mixpanel.", false);
        } catch (JSONException ignored){ MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for location tracking started to mixpanel.", true);}

    }

    /**
     * Builds a new OkHttpClient for each upload and enqueues an asynchronous PUT of requestBody to
     * myURL. The callbacks therefore run on an OkHttp worker thread, not the UI thread, and each
     * one ends by notifying obj.
     */
    private void sendRequestBody(String myURL, final File videoFile, @Nullable String filePath, RequestBody requestBody, Fragment fragment, boolean sendLogsToMixpanel, boolean fileInRelief) {

        new OkHttpClient()
                .newCall(
                        new Request.Builder()
                                .url(myURL)
                                .put(requestBody)
                                .addHeader("Content-Length", String.valueOf(videoFile.length()/1024))
                                .build()
                )
                .enqueue(new Callback() {
                    // Runs on a transport failure such as no connection or a timeout. The fragment
                    // hears about it only when sendLogsToMixpanel is true and it is a
                    // RecordPlaybackFragment.
                    @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "UPLOAD-AUDIO-FILE FAILURE");
                        if(sendLogsToMixpanel){
                            if(fragment instanceof RecordPlaybackFragment) {
                                ((RecordPlaybackFragment) fragment).onAudioFileUploadFailed(fileInRelief);
                            }
                        }

                        // wake up any thread waiting on obj for the upload to finish
                        synchronized (obj) {
                            // Releases one thread blocked in obj.wait() for this upload. notify
                            // must be called while holding the monitor, hence the synchronized
                            // block.
                            obj.notify();
                        }
                    }

                    // Runs for any HTTP reply. A 2xx reply counts as success; every other status
                    // goes to the failure branch below.
                    @Override public void onResponse(@NonNull Call call, @NonNull Response response) {
                        if (response.isSuccessful()) {
                            MyFunctionUtils.printLog("feel-app-retrofit", "UPLOAD-AUDIO-FILE SUCCESS");
                            if(sendLogsToMixpanel){
                                // On success with sendLogsToMixpanel set, the fragment is cast
                                // with no type check. Callers must pass a RecordPlaybackFragment
                                // when fileInRelief is true and a BaseFragment otherwise, or the
                                // cast throws ClassCastException on the worker thread.
                                if (fileInRelief) {
                                    ((RecordPlaybackFragment) fragment).onAudioFileUploaded(true);
                                }
                                else {
                                    ((BaseFragment) fragment).hideLoader();
                                }
                            }
                        } else {
                            // On a non-2xx reply, the failure reaches the fragment whatever the
                            // flags are, when it is a RecordPlaybackFragment.
                            MyFunctionUtils.printLog("feel-app-retrofit", "UPLOAD-AUDIO-FILE FAILURE");
                            if (fragment instanceof RecordPlaybackFragment) {
                                ((RecordPlaybackFragment) fragment).onAudioFileUploadFailed(fileInRelief);
                            }
                        }
                        // Closes the response to release its connection. This happens before
                        // waking the waiter, so a woken thread never races with an open response.
                        response.close();
                        // wake up any thread waiting on obj for the upload to finish
                        synchronized (obj) {
                            // Same wake-up as in onFailure, so a waiter resumes whichever way the
                            // upload ended.
                            obj.notify();
                        }
                    }
                });
    }

    /**
     * Makes the status bar transparent with content drawn under it, then pads the view with id
     * root_view by the status bar height so content starts below the bar. The top padding is
     * replaced, not added to, and nothing is padded if the layout has no root_view.
     */
    public static void setFullScreenActivity(Activity activity) {
        setFullScreenActivity(activity, Color.TRANSPARENT);
        int statusBarHeight = getStatusBarHeight(activity);
        View rootView = activity.findViewById(R.id.root_view);
        if(rootView != null){
            rootView.setPadding(rootView.getPaddingLeft(), statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
    }

    /**
     * Draws the layout under the status bar and tints the bar with color. On API 23 and above it
     * also asks for dark status bar icons.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setFullScreenActivity(Activity activity, int color) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // LAYOUT_FULLSCREEN lets the content extend behind the status bar. LAYOUT_STABLE keeps the
        // insets fixed when system bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // FLAG_TRANSLUCENT_STATUS must be cleared for setStatusBarColor to take effect, so it is
        // removed before the color is set.
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        activity.getWindow().setStatusBarColor(color);

        // setSystemUiVisibility replaces the whole flag set, so the two layout flags are repeated
        // together with LIGHT_STATUS_BAR, which only exists from API 23.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Set the Flags of the Activity.
     *
     * @param activity to modify
     * @param bits flags
     * @param on true to set the flags, false to clear them
     */
    private static void setWindowFlag(Activity activity, final int bits, boolean on) {
        // Reads the window attributes, changes only the given bits and writes them back. Other
        // flags stay untouched.
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (on) {
            // ORs the bits in. With flags 0b1000 and bits 0b0100 the result is 0b1100.
            layoutParams.flags |= bits;
        } else {
            // Clears only the given bits. With flags 0b1100 and bits 0b0100 the result is 0b1000.
            layoutParams.flags &= ~bits;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Public API endpoint call for the latest firmware version. No "showProgressDialog()" will be
     * appended.
     */
    public void callGetLatestVersionRequest() {
        // When offline the request is skipped with no callback and no message, so neither the
        // stored latest version nor the update status changes.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Each callback calls super first so NoDialogCallback's shared handling runs before
            // the firmware logic.
            getRestApi().getLatestVersion().enqueue(new NoDialogCallback<VersionModel>(this) {
                @Override public void onFailure(@NonNull retrofit2.Call<VersionModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-LATEST-VERSION FAILURE");
                }

                @Override public void onResponse(@NonNull retrofit2.Call<VersionModel> call, @NonNull retrofit2.Response<VersionModel> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-LATEST-VERSION SUCCESS");
                        VersionModel versionModel = response.body();
                        if(versionModel != null){
                            // The version the connected sensor reports through the view model. It
                            // is null when none has been reported, and then the check below counts
                            // the sensor as needing an update.
                            String currentVersion = bleServiceViewModel.getFirmwareVersion().getValue();
                            String latestVersion = versionModel.getVersion();
                            // Saves the server's latest version whatever the outcome.
                            // Concatenating with an empty string turns a null version into the
                            // text "null".
                            MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_latest_pref", "" + latestVersion);

                            // No update is flagged when the reported version is "0.0" or
                            // compareVersions says it is at least the latest. For example, current
                            // "1.2" and latest "1.10" compare 2 < 10, so compareVersions returns
                            // false and the update branch runs.
                            if((currentVersion != null) && (currentVersion.equals("0.0") || compareVersions(currentVersion, latestVersion))) {
                                MyFunctionUtils.printLog("feel-app-dfu", "Firmware version is the latest. No update needed.");
                                // Clears both the view model timestamp and the stored status, so
                                // an earlier "unread" update marker does not survive once the
                                // sensor is current.
                                bleServiceViewModel.setFirmwareUpdateAvailableTimestamp(null);
                                MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", null);
                            } else {
                                // If the unread check already succeeded, the indicator is lit now.
                                // Otherwise needsFWUpdate defers it to the next successful
                                // checkNotifications, which ORs it into its own result.
                                if (getUnreadNotifSuccess) {
                                    if ((hostActivity instanceof HomeScreenActivity)) {
                                        ((HomeScreenActivity) hostActivity).setUnreadNotificationsIndicator(true);
                                    }
                                }  else {
                                    needsFWUpdate = true;
                                }
                                // Marks the update as available now, in milliseconds, and stores
                                // "unread" so other screens can see a pending firmware update.
                                bleServiceViewModel.setFirmwareUpdateAvailableTimestamp(String.valueOf(System.currentTimeMillis()));
                                MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", "unread");

                                // The local notification is posted at most once while
                                // "firmware_update_notif_shown_once" is stored. logoutLocal clears
                                // all preferences, so it can appear again after the user logs in
                                // again.
                                if(!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "firmware_update_notif_shown_once", false)) {
                                    // Tapping the notification opens the settings screen. The
                                    // extras tell it the user came from a local notification and
                                    // which category to report.
                                    Intent notifIntent = new Intent(BaseActivity.this, SettingsActivity.class);
                                    notifIntent.putExtra("CAME_FROM", "LOCAL_NOTIFICATION");
                                    notifIntent.putExtra("Notification action", "Tap");
                                    notifIntent.putExtra("Notification category", "Firmware update");
                                    // CLEAR_TOP reuses an existing SettingsActivity in the task
                                    // and finishes the activities above it.
                                    notifIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    int PENDING_FLAGS;
                                    // From API 23 FLAG_IMMUTABLE is added, and API 31 and above
                                    // reject PendingIntents that give no mutability flag.
                                    // UPDATE_CURRENT makes a newer intent's extras replace the
                                    // stored ones.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        PENDING_FLAGS =  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                                    } else {
                                        PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT;
                                    }

                                    // The fixed request code 833 identifies this PendingIntent. A
                                    // later call with the same code and intent updates it instead
                                    // of creating a second one.
                                    PendingIntent notifPendingIntent = PendingIntent.getActivity(BaseActivity.this, 833, notifIntent, PENDING_FLAGS);

                                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    // On API 26 and above a notification needs an existing
                                    // channel. The channel is created only if missing, because an
                                    // existing channel keeps its importance and name.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        String name = getString(R.string.firmware_updates);
                                        int importance = NotificationManager.IMPORTANCE_HIGH;
                                        NotificationChannel mChannel = mNotificationManager != null
                                                ? mNotificationManager.getNotificationChannel(HomeScreenActivity._FIRMWARE_UPDATE_CHANNEL_ID)
                                                : null;
                                        if (mChannel == null) {
                                            mChannel = new NotificationChannel(HomeScreenActivity._FIRMWARE_UPDATE_CHANNEL_ID, name, importance);
                                            if (mNotificationManager != null) {
                                                mNotificationManager.createNotificationChannel(mChannel);
                                            }
                                        }
                                    }
                                    // Uses the firmware channel id on every API level. Pre-26
                                    // devices ignore the channel and use the HIGH priority set on
                                    // the builder instead.
                                    Notification newSensorNotification = new NotificationCompat.Builder(BaseActivity.this, HomeScreenActivity._FIRMWARE_UPDATE_CHANNEL_ID)
                                            .setSmallIcon(R.drawable.notification_logo)
                                            .setColor(Color.WHITE)
                                            .setContentTitle(getString(R.string.notif_firmware_title))
                                            .setContentText(getString(R.string.notif_firmware_update))
                                            .setContentIntent(notifPendingIntent)
                                            .setOngoing(false)
                                            .setAutoCancel(true)
                                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                                            .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.notif_firmware_update)))
                                            .build();

                                    // The fixed notification id means a new post replaces an
                                    // earlier firmware notification. The Mixpanel event is sent
                                    // only when a post actually happened.
                                    if (mNotificationManager != null) {
                                        mNotificationManager.notify(HomeScreenActivity._FIRMWARE_UPDATE_NOTIF_ID, newSensorNotification);
                                        logMixpanelBleNotification("Firmware update");
                                    }
                                    // Set even when no NotificationManager was available, so no
                                    // retry happens in that case.
                                    MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "firmware_update_notif_shown_once", true);
                                }
                            }
                        }
                    } else {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-LATEST-VERSION FAILURE");
                    }
                }
            });
        }
    }

    /**
     * Asks the server for the unread notification count and updates the home-screen indicator.
     * When offline the call is skipped silently.
     */
    public void checkForUnreadNotifications() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {

            getRestApi().checkNotifications().enqueue(new NoDialogCallback<NotificationsCheckResponseModel>(this) {
                @Override public void onFailure(@NonNull retrofit2.Call<NotificationsCheckResponseModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);

                    MyFunctionUtils.printLog("feel-app-retrofit", "GET-UNREAD-NOTIFICATIONS FAILURE");
                }

                @Override public void onResponse(@NonNull retrofit2.Call<NotificationsCheckResponseModel> call, @NonNull retrofit2.Response<NotificationsCheckResponseModel> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        // Set before the body is read, so a later firmware check lights the
                        // indicator directly instead of through needsFWUpdate.
                        getUnreadNotifSuccess = true;
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-UNREAD-NOTIFICATIONS SUCCESS");
                        NotificationsCheckResponseModel unreadNotificationsCheckResponse = response.body();
                        // && binds tighter than ||, so this is (body present and count > 0) OR
                        // needsFWUpdate. For example, a count of 0 with needsFWUpdate true still
                        // lights the indicator and then resets the flag.
                        if(unreadNotificationsCheckResponse != null && unreadNotificationsCheckResponse.getUnreadNotifications() > 0 || needsFWUpdate) {
                            if ((hostActivity instanceof HomeScreenActivity)) {
                                ((HomeScreenActivity) hostActivity).setUnreadNotificationsIndicator(true);
                            }
                            // The deferred firmware signal is consumed here, so it lights the
                            // indicator once.
                            needsFWUpdate = false;
                        } else {
                            // Clears the indicator only when there are no unread items and no
                            // deferred firmware update. A null body counts as no unread items.
                            if ((hostActivity instanceof HomeScreenActivity)) {
                                ((HomeScreenActivity) hostActivity).setUnreadNotificationsIndicator(false);
                            }
                        }
                    } else {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-UNREAD-NOTIFICATIONS FAILURE");
                    }
                }
            });
        }

    }

    /**
     * Returns true when currentVersion is equal to or newer than latestVersion, comparing
     * dot-separated integer segments in order. Missing trailing segments count as 0, so "1.0"
     * equals "1". A non-numeric segment makes Integer.parseInt throw NumberFormatException.
     */
    public boolean compareVersions(String currentVersion, String latestVersion) {
        // Identical strings need no parsing. This also keeps equal non-numeric versions from
        // reaching parseInt.
        if (currentVersion.equals(latestVersion)) {
            return true;
        }
        String[] currentSegments = currentVersion.split("\\.");
        String[] latestSegments = latestVersion.split("\\.");

        // Loops over the longer segment list and pads the shorter one with zeros. For example,
        // "2.1" against "2.0.5" gives 2=2, then 1>0, so it returns true.
        int maxLength = Math.max(currentSegments.length, latestSegments.length);

        for (int i = 0; i < maxLength; i++) {
            int currentSegment = i < currentSegments.length ? Integer.parseInt(currentSegments[i]) : 0;
            int latestSegment = i < latestSegments.length ? Integer.parseInt(latestSegments[i]) : 0;
            if (currentSegment < latestSegment) {
                return false;
            }
            if (currentSegment > latestSegment) {
                return true;
            }
        }
        // Reached only when every segment matched, such as "1.0.0" against "1".
        return true;
    }

    /**
     * Builds the tracking value sent to the server. An enabled "30 minutes" becomes
     * "enabled_30_minutes" and "Continuously" becomes "enabled_continuously". When tracking is
     * disabled the result is "disabled" whatever the duration.
     */
    public String formatLocationTracking() {
        String trackingDuration = ("enabled_"
                + MySharedPrefUtils.getValueString(getSharedPreferences(), "location_tracking_duration", "30 minutes")).replace(" ", "_").toLowerCase();
        boolean trackingEnabled = MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "location_tracking_enabled", false);
        return trackingEnabled ? trackingDuration : "disabled";
    }


    /**
     * Check if LBS is currently running or not
     *
     * @return true if LBS is running, else false.
     */
    public boolean isLocationServiceRunning() {
        // Scans the running services for an LBSManager that is in the foreground. A service that
        // has started but not yet gone foreground counts as not running.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE asks for every entry, so the result never depends on a size
            // cut-off.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LBSManager.class.getName().equals(service.service.getClassName())
                        && service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Not a pure check. When the network module reports the register host, it logs out locally,
     * which clears preferences and goes to login, and returns false. Otherwise both username_pref
     * and password_pref must exist with non-null values.
     */
    public boolean isUserLoggedIn() {
        if (((FeelApplication)getApplication()).getNetModule().isRegisterHost()) {
            logoutLocal(true);
            return false;
        } else {
            return getSharedPreferences().contains("username_pref") &&
                    (getSharedPreferences().getString("username_pref", null) != null) &&
                    getSharedPreferences().contains("password_pref") &&
                    (getSharedPreferences().getString("password_pref", null) != null);
        }
    }

    /**
     * Logs which page showed an error message. A JSONException is swallowed and logged instead.
     */
    public void logMixpanelErrorMessageDisplayed(String pageName) {
        try {
            JSONObject props = new JSONObject();
            props.put("Page name", pageName);
            getMixpanelAPI().track("Error message displayed", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Error message displayed action sent to mixpanel.", false);
        } catch (JSONException ignored){ MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Error message displayed action to mixpanel.", true);}
    }

    /**
     * Records a tap on a push notification of the given category. Any exception is caught, so a
     * tracking failure never reaches the caller.
     */
    public void logMixpanelNotificationAction(String category) {
        try {
            JSONObject props = new JSONObject();
            props.put("Action type", "Tap");
            props.put("Notification category", category);
            props.put("Notification type", "Push notification");
            getMixpanelAPI().track("Notification action", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Notification action sent to mixpanel.", false);
        } catch (Exception e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Notification action to mixpanel.", true);}
    }

    /**
     * Sets the people property "Last active" to the current date string from MyFunctionUtils.
     */
    public void logMixpanelPeopleLastActive() {
        String dateStr = MyFunctionUtils.convertNowToDateStr();
        getMixpanelAPI().getPeople().set("Last active", dateStr);
        MyFunctionUtils.printLog("feel-app-mixpanel", "People property: Last active: " + dateStr + " sent to mixpanel.", false);
    }

    /**
     * Null keys or values are skipped silently, so nothing is sent for them.
     */
    public void logMixpanelPeopleProperty(String property, Object value) {
        if(property != null && value != null) {
            getMixpanelAPI().getPeople().set(property, value);
            MyFunctionUtils.printLog("feel-app-mixpanel", "People property " + property + " sent to mixpanel.");
        }
    }

    /**
     * Super properties are attached to every later Mixpanel event, not only the next one.
     */
    public void logMixpanelSuperProperty(String property, Object value) {
        if(property != null && value != null) {
            try {
                getMixpanelAPI().registerSuperProperties(new JSONObject().put(property, value));
                MyFunctionUtils.printLog("feel-app-mixpanel", "Super property " + property + " sent to mixpanel.", false);
            } catch (JSONException e1) {
                MyFunctionUtils.printLog("feel-app-mixpanel", "Failed to send Super property " + property + " to mixpanel.", false);
            }
        }
    }

    /**
     * Log the actual logout locally and clear all Shared Preferences.
     *
     * @param navigateToLogin triggers re-direction to Login Activity
     */
    public void logoutLocal(boolean navigateToLogin) {
        // Clear Notifications
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including the firmware one, so nothing
        // from the old session stays visible.
        if (nManager != null) nManager.cancelAll();

        // Clear Shared Preferences
        getSharedPreferences().edit().clear().apply();
        // Written after the clear, so it is the only preference left after logout.
        // SharedPreferences applies edits to memory at once, so this write is not undone by the
        // earlier apply.
        MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "disconnection_pref", true);
        // Resets the Mixpanel identity and super properties, so later events are not tied to the
        // logged-out user.
        getMixpanelAPI().reset();

        // Redirect to login
        if (navigateToLogin) {
            // No jump when already on the login screen, which avoids restarting it in a new task.
            if (!(BaseActivity.this instanceof LoginActivity)) {
                // Clears the task and opens login, then finishes this activity so it is not left
                // alive behind the cleared stack.
                MyFunctionUtils.jump(BaseActivity.this, LoginActivity.class, true, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, false, -1);
                BaseActivity.this.finish();
            }
        } else {
            // Without navigation the flag is stored instead, for later code to react to the
            // expired session.
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "TOKEN_EXPIRED", true);
        }
    }

    /**
     * Sends a "SLEEP_MODE" broadcast through LocalBroadcastManager, so only receivers inside this
     * process registered for that action get it.
     */
    public void notifySleepModeChange() {
        Intent restartLBS = new Intent("SLEEP_MODE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(restartLBS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((FeelApplication) getApplication()).getAppComponent().inject(this);
        // Injection on the line above runs before super.onCreate, so the injected fields and this
        // loader already exist when super.onCreate restores fragments.
        mLoader = new MyLoadingUtils(this);
        hostActivity = this;
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate. A redirect to login therefore happens with the activity fully
        // created.
        handleIntent();
    }

    @Override
    public void onDestroy() {
        // Sends queued Mixpanel events before the activity goes away, so events logged by this
        // screen are not held back.
        mixpanelAPI.flush();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() returns the original intent unless it is replaced, and handleIntent reads
        // getIntent(), so this must come first.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onPause() {
        // Must match the condition in onResume exactly. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (registerConnectivityReceiver &&
                !(BaseActivity.this instanceof SplashActivity) &&
                !(BaseActivity.this instanceof LoginActivity) &&
                !(BaseActivity.this instanceof NoConnectionActivity) &&
                !(BaseActivity.this instanceof BleActivity) &&
                !(BaseActivity.this instanceof SettingsActivity)) {
            unregisterReceiver(connectivityChangeReceiver);
        }
        // Pause ends the short window in which a just-started service is counted as running. The
        // next onResume relies only on the real foreground check.
        locationServiceStarting = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 9334 are acted on. Any other request code only reaches the
        // superclass.
        if (requestCode == 9334) {
            // Either fine or coarse location is enough to start tracking, with "App settings" as
            // the trigger.
            if (MyPermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION) ||MyPermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                startLocationService("App settings");
            } else {
                // A denial stops tracking only if neither location permission is held. A partial
                // grant elsewhere leaves a running service alone.
                if (MyPermissionUtils.hasNotAnyLocationPermission(this)) {
                    stopLocationService(new LBSLocationNoPermissions(), "Phone settings");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the connectivity receiver on every resume, except for the excluded screen
        // types, matching the unregister in onPause.
        if (registerConnectivityReceiver &&
                !(BaseActivity.this instanceof SplashActivity) &&
                !(BaseActivity.this instanceof LoginActivity) &&
                !(BaseActivity.this instanceof NoConnectionActivity) &&
                !(BaseActivity.this instanceof BleActivity) &&
                !(BaseActivity.this instanceof SettingsActivity)) {
            // Listens for the platform connectivity-change broadcast. It is registered in code,
            // not in the manifest.
            IntentFilter networkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityChangeReceiver, networkFilter);
        }

        // With no location permission, any running tracking is stopped. This check comes before
        // auto-track, so auto-track cannot start without permission.
        if (MyPermissionUtils.hasNotAnyLocationPermission(this)) {
            stopLocationService(new LBSLocationNoPermissions(), "Phone settings");
        }
        else if(((MySharedPrefUtils.getValueBoolean(sharedPreferences, "auto_track_enabled", false)))){
            // Request Location Permissions
            if (MyPermissionUtils.hasLocationPermissions(this)) {
                // Permission is already held, so tracking starts at once with the "Auto-tracking"
                // trigger. startLocationService does nothing if LBSManager is already in the
                // foreground.
                startLocationService("Auto-tracking");
            }
            else {
                // The answer arrives in onRequestPermissionsResult, which starts tracking when the
                // user grants permission.
                MyPermissionUtils.requestLocationPermissions(BaseActivity.this);
            }
        }

        // Syncs the preference with whether LBSManager is actually running in the foreground, or
        // was just started (above or by a permission result) and is not yet in the foreground.
        MySharedPrefUtils.setValueBoolean(sharedPreferences, "location_tracking_enabled", isLocationServiceRunning() || locationServiceStarting);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the app-wide foreground flag from each activity's onStart. onStop clears it.
        AppStateTracker.setAppInForeground(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppStateTracker.setAppInForeground(false);
    }

    @Override
    public void openFragment(int identifier, String tag, boolean backStack) {
        // Same as the four-argument form with no arguments Bundle.
        openFragment(identifier, tag, backStack, null);
    }

    /**
     * Replaces any pending stop with one timed from now, so only one stop is ever queued.
     * "Continuously" schedules none, which also cancels an earlier stop.
     */
    public void setStopLocationTimer() {
        stopLocationHandler.removeCallbacks(stopLocationRunnable);
        String trackingDuration = MySharedPrefUtils.getValueString(sharedPreferences, "location_tracking_duration", "30 minutes");
        if(!(trackingDuration.equals("Continuously"))) {
            // Takes the number before the first space, so "30 minutes" gives 30. A value whose
            // first word is not a number throws NumberFormatException.
            int minutes = Integer.parseInt(trackingDuration.split(" ")[0]);
            // Computed in int, then widened to long. For 30 minutes that is 30*60*1000 = 1,800,000
            // ms.
            long milliseconds = minutes*60*1000;
            stopLocationHandler.postDelayed(stopLocationRunnable, milliseconds);
        }
    }

    @Override
    public void showCloseAppPopup() {
        // Shows a confirm popup whose positive button finishes this activity. The negative action
        // is null.
        MyPopupUtils.showPopupPosNegAction(BaseActivity.this, "EXIT", getString(R.string.app_name), getString(R.string.exit_app), (dialog, which) -> finish(), null, false);
    }
    
    @Override
    public void showLoader() {
        // Showing the dialog on a finishing activity is skipped, since its window may already be
        // going away.
        if (!isFinishing()) {
            mLoader.show();
        }
    }

    /**
     * Does nothing when LBSManager is already in the foreground. The preference is set before
     * updateLocationPreferences because formatLocationTracking reads it to build the value sent to
     * the server.
     */
    public void startLocationService(String trigger) {
        if (!isLocationServiceRunning()) {
            MySharedPrefUtils.setValueBoolean(sharedPreferences, "location_tracking_enabled", true);
            updateLocationPreferences();

            Intent startLBS = new Intent(getApplicationContext(), LBSManager.class);
            startLBS.setAction("start_location_service");
            // Starts the service with the start action. It does not go foreground at once, which
            // is why locationServiceStarting is set next.
            startService(startLBS);
            // Lets onResume's preference sync treat the service as running until
            // isLocationServiceRunning can see it in the foreground.
            locationServiceStarting = true;
            logMixpanelLocationTrackingStarted(trigger);
            // Starts the countdown to the automatic stop for the stored tracking duration.
            setStopLocationTimer();
        }
    }

    /**
     * Does nothing unless LBSManager is in the foreground. The preference is set to false before
     * updateLocationPreferences so the server receives "disabled".
     */
    public void stopLocationService(LBSLocation reason, String trigger) {
        if (isLocationServiceRunning()) {
            logMixpanelLocationTrackingCompleted(trigger);
            MySharedPrefUtils.setValueBoolean(sharedPreferences, "location_tracking_enabled", false);
            updateLocationPreferences();

            Intent stopLBS = new Intent(getApplicationContext(), LBSManager.class);
            stopLBS.setAction("stop_location_service");
            stopLBS.putExtra("location", reason);
            // The stop is delivered as a start command with the stop action and the reason extra,
            // and LBSManager handles the actual shutdown. A pending timer runnable may still fire
            // later, and this method then does nothing unless tracking is running again.
            startService(stopLBS);
        }
    }

    /**
     * Sends the server a millisecond timestamp, the formatted tracking value and the auto-track
     * flag. The callbacks add nothing beyond the NoDialogCallback defaults.
     */
    public void updateLocationPreferences() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            LocationPreferencesModel locationPreferencesModel = new LocationPreferencesModel();
            String timestamp = Long.toString(System.currentTimeMillis());
            locationPreferencesModel.setTimestamp(timestamp);
            locationPreferencesModel.setLocationTracking(formatLocationTracking());
            locationPreferencesModel.setAutoTrack(MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "auto_track_enabled", false));

            getRestApi().sendLocationPreferences(locationPreferencesModel).enqueue(new NoDialogCallback<ResponseBody>(BaseActivity.this) {
                @Override
                public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                    super.onResponse(call, response);
                }
            });
        } else {
          // When offline nothing is sent. A popup appears whose action clears the stack back to
          // the home screen, even when this was called while starting or stopping tracking.
          MyPopupUtils.showNoInternetPopup(this, (dialog, which) -> MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1));
        }
    }

    /**
     * "calibration" is sent silently in the background and stays on this screen. Any other section
     * shows a progress dialog and goes to the home screen on success. Offline, calibration is
     * skipped silently while other sections show a no-internet popup.
     */
    public void updateProfileCompletionRequest(String section) {
        if (section.equals("calibration")) {
            if (MyFunctionUtils.isConnectedToNetwork(this)) {
                getRestApi().updateProfileCompletionStatus(section).enqueue(
                        new NoDialogCallback<ResponseBody>(this) {
                            @Override
                            public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                                super.onFailure(call, t);
                                MyFunctionUtils.printLog("feel-app-retrofit", "PROFILE COMPLETION FAILED - " + section, true);
                            }

                            @Override
                            public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                                super.onResponse(call, response);
                                if (response.isSuccessful()) {
                                    MyFunctionUtils.printLog("feel-app-retrofit", "PROFILE COMPLETION UPDATED - " + section);
                                } else {
                                    MyFunctionUtils.printLog("feel-app-retrofit", "PROFILE COMPLETION FAILED - " + section, true);
                                }
                            }
                        }
                );
            }
        } else {
            if (MyFunctionUtils.isConnectedToNetwork(this)) {
                retrofit2.Call<ResponseBody> call = getRestApi().updateProfileCompletionStatus(section);
                ProgressDialogCallback<ResponseBody> progressDialogCallback = new ProgressDialogCallback<ResponseBody>(this) {
                    @Override
                    public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                        super.onFailure(call, t);
                        MyFunctionUtils.printLog("feel-app-retrofit", "PROFILE COMPLETION FAILED - " + section, true);
                    }

                    @Override
                    public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            MyFunctionUtils.printLog("feel-app-retrofit", "PROFILE COMPLETION UPDATED - " + section);
                            // Success for non-calibration sections goes home with CLEAR_TOP and
                            // finishes this activity. A failure only logs and stays here.
                            MyFunctionUtils.jump(BaseActivity.this, HomeScreenActivity.class, true, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
                            BaseActivity.this.finish();
                        } else {
                            MyFunctionUtils.printLog("feel-app-retrofit", "PROFILE COMPLETION FAILED - " + section, true);
                        }
                    }
                };
                // The dialog is shown before the call is queued, so it is already up when a fast
                // response triggers the callback that dismisses it.
                progressDialogCallback.showProgressDialog();
                call.enqueue(progressDialogCallback);
            } else {
                MyPopupUtils.showNoInternetPopup(this, null);
            }
        }
    }

    /**
     * Uploads the file as the body of a PUT to the full URL in links. MediaType.parse returns null
     * for an invalid content type, and the body is then sent without a type.
     */
    public void uploadFileToURL(File videoFile, String links, @Nullable String filePath, String contentType, Fragment fragment, boolean sendLogsToMixpanel, boolean fileInRelief) {

        String myURL = links;

        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), videoFile);

        sendRequestBody(myURL, videoFile, filePath, requestBody, fragment, sendLogsToMixpanel, fileInRelief);
    }

    /**
     * Maps a tag to a new fragment and replaces the container identifier with it. The tag also
     * becomes the fragment tag and the back-stack entry name. Some screens get args through
     * setArguments or newInstance(args), and others get only the tag.
     */
    @Override
    public void openFragment(int identifier, String tag, boolean backStack, Bundle args) {
        Fragment fragment = null;
        switch (tag) {
            case "LOGIN":
                fragment = new LoginFragment();
                break;
            case "LOGIN_REFERRED":
                fragment = new ReferredLoginFragment();
                fragment.setArguments(args);
                break;
            case "REGISTER":
                fragment = new RegisterFragment();
                break;
            case "REGISTER_STEP_2":
                fragment = new RegisterStep2Fragment();
                fragment.setArguments(args);
                break;
            case "PARTICIPAN_ID_INFO":
                fragment = new ParticipantIdInfoFragment();
                break;
            case "PROFILE_SETTINGS":
                fragment = new ProfileFragment();
                break;
            case "FORGOT":
                fragment = new ForgotFragment();
                break;
            case "MY_PROGRAM":
                fragment = new MyProgramFragment();
                break;
            case "PROFILE_CHANGE_PASS":
                fragment = new ProfileChangePassFragment();
                break;
            case "ONBOARDING_WELCOME":
                fragment = new OnBoardingWelcomeFragment();
                break;
            case "ONBOARDING_WELCOME_EU":
                fragment = new OnBoardingEUWelcomeFragment();
                break;
            case "ONBOARDING_DEMOGRAPHICS":
                fragment = new OnBoardingDemographicsFragment();
                break;
            case "ONBOARDING_WELCOME_HEART":
                fragment = new OnBoardingHeartWelcomeFragment();
                break;
            case "BLE_CONNECTION_STEP_1_INTRO":
                fragment = new BleIntroFragment();
                break;
            case "BLE_CONNECTION_STEP_2_CONNECTION":
                fragment = new BleConnectionFragment();
                break;
            case "BLE_CONNECTION_CONNECTED":
                fragment = new BleAlreadyConnectedFragment();
                break;
            case "BLE_CONNECTION_STEP_3_CONTINUE":
                fragment = new BleHeartRateFragment();
                break;
            case "BLE_CONNECTION_MODEL_CONGRATULATIONS":
                fragment = new BleModelCongratulationsFragment();
                break;
            case "BLE_CONNECTION_MODEL_NEW_SENSOR":
                fragment = new BleModelNewSensorFragment();
                break;
            case "BLE_CONNECTION_MODEL_HEART_RATE":
                fragment = new BleModelHeartRateFragment();
                break;
            case "BLE_CONNECTION_MODEL_ADDITIONAL_FUNCTIONALITY":
                fragment = new BleModelAdditionalFunctionality();
                break;
            case "BLE_VIDEO":
                // Plays a fixed remote video address, with no args read.
                fragment = VideoPlayerFragment.newInstance("https://media-cdn.example/how_to_wear_v2.mp4");
                break;
            // Every RECORD_* tag builds the same RecordFragment from args alone, so args must
            // carry whatever tells these screens apart.
            case "RECORD_FRAGMENT":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_HAPPY_FEELINGS_THOUGHTS":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_HAPPY_FEELINGS_BEHAVIOR":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_SAD_FEELINGS_THOUGHTS":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_SAD_FEELINGS_BEHAVIOR":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_TENSE_FEELINGS_THOUGHTS":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_TENSE_FEELINGS_BEHAVIOR":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_CALM_FEELINGS_THOUGHTS":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_CALM_FEELINGS_BEHAVIOR":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_SAD_FEELINGS_SITUATION":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_TENSE_FEELINGS_SITUATION":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_CALM_FEELINGS_SITUATION":
                fragment = RecordFragment.newInstance(args);
                break;
            case "RECORD_HAPPY_FEELINGS_SITUATION":
                fragment = RecordFragment.newInstance(args);
                break;
            case "CALIBRATION_SELECT_STORY_TYPE":
                fragment = CalibrationSelectStoryTypeFragment.newInstance(args);
                break;
            case "CALIBRATION_PLAYBACK":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            // This tag alone is camel case, so callers must pass it exactly as written.
            case "noScheduleDays":
                fragment = NoScheduleDaysAvailableFragment.newInstance();
                break;
            case "SESSION_SCHEDULE_INTRO":
                fragment = SessionScheduleIntroFragment.newInstance(args);
                break;
            case "SESSION_SCHEDULE_CHOOSE_DAY":
                fragment = SessionScheduleChooseDayFragment.newInstance(args);
                break;
            case "SESSION_SCHEDULE_CHOOSE_TIME":
                fragment = SessionScheduleChooseTimeFragment.newInstance(args);
                break;
            case "SESSION_SCHEDULE_INTERMEDIATE":
                fragment = SessionScheduleIntermediateFragment.newInstance(args);
                break;
            case "SESSION_SCHEDULE_REVIEW":
                fragment = SessionScheduleReviewFragment.newInstance(args);
                break;
            case "SESSION_SCHEDULE_CONFIRMATION":
                fragment = new SessionScheduleConfirmationFragment();
                break;
            case "SESSION_SCHEDULE_CHOOSE_THERAPIST_GENDER":
                fragment = SessionScheduleChooseTherapistGenderFragment.newInstance(args);
                break;
            case "SESSION_SCHEDULE_THERAPIST":
                fragment = new SessionScheduleTherapistInfoFragment();
                break;
            case "SESSION_SCHEDULE_ERROR":
                fragment = new SessionScheduleErrorFragment();
                break;
            case "COMPLETE_1ST_SESSION":
                fragment = CompleteFirstModuleFragment.newInstance(args);
                break;
            case "OTA_CANCEL":
                fragment = new UpdateCancelInstructionsFragment();
                break;
            case "OTA_ERROR":
                fragment = UpdateErrorFragment.newInstance(args);
                break;
            case "OTA_SUCCESS":
                fragment = new UpdateSuccessFragment();
                break;
            case "OTA_UPDATE_PROCESS":
                fragment = new UpdateProgressFragment();
                break;
            case "SLEEP_QUALITY_QUESTIONS":
                fragment = SleepQualityQuestionsFragment.newInstance(args);
                break;
            case "SLEEP_QUALITY_SUCCESS":
                fragment = new SleepQualityThankYouFragment();
                break;
            case "WELLBEING_CHECKIN_QUESTIONS":
                fragment = new WellbeingQuestionsFragment();
                break;
            case "WELLBEING_CHECKIN_SUCCESS":
                fragment = new WellbeingSuccessFragment();
                break;
            case "MOOD_BALL_INTRO":
                fragment = new MoodBallIntroFragment();
                break;
            // Mood ball screens receive the tag itself, which carries the mood, such as HAPPY or
            // SAD, to the fragment.
            case "MOOD_BALL_HAPPY":
                fragment = MoodBallFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_SAD":
                fragment = MoodBallFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TENSE":
                fragment = MoodBallFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_CALM":
                fragment = MoodBallFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_LOG_TIME_HAPPY":
                fragment = MoodBallLogTimeFragment.newInstance(tag);
                break;
            case "MOOD_BALL_LOG_TIME_SAD":
                fragment = MoodBallLogTimeFragment.newInstance(tag);
                break;
            case "MOOD_BALL_LOG_TIME_TENSE":
                fragment = MoodBallLogTimeFragment.newInstance(tag);
                break;
            case "MOOD_BALL_LOG_TIME_CALM":
                fragment = MoodBallLogTimeFragment.newInstance(tag);
                break;
            case "REFERRED_POLICIES":
                fragment = new ReferredPoliciesFragment();
                fragment.setArguments(args);
                break;
            case "MOOD_BOOSTER_RELAXING_BREATHING":
                fragment = new MoodBoosterTypeRelaxingBreathingFragment();
                break;
            case "MOOD_BALL_EMOTION_LOCATION_HAPPY":
                fragment = MoodBallLogLocationFragment.newInstance(tag);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_SAD":
                fragment = MoodBallLogLocationFragment.newInstance(tag);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_TENSE":
                fragment = MoodBallLogLocationFragment.newInstance(tag);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_CALM":
                fragment = MoodBallLogLocationFragment.newInstance(tag);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_MAP_EXPANDED":
                // setArguments on the next line replaces any Bundle that newInstance attached.
                fragment = MoodBallLogLocationMapExpandedFragment.newInstance(tag);
                fragment.setArguments(args);
                break;
            case "MOOD_BALL_EMOTION_LOCATION_ADDRESS_SEARCH":
                fragment = MoodBallLogLocationAddressSearchFragment.newInstance(tag);
                fragment.setArguments(args);
                break;
            case "MOOD_BALL_SCALE_HAPPY":
                fragment = MoodBallScaleFragment.newInstance(tag);
                break;
            case "MOOD_BALL_SCALE_SAD":
                fragment = MoodBallScaleFragment.newInstance(tag);
                break;
            case "MOOD_BALL_SCALE_TENSE":
                fragment = MoodBallScaleFragment.newInstance(tag);
                break;
            case "MOOD_BALL_SCALE_CALM":
                fragment = MoodBallScaleFragment.newInstance(tag);
                break;
            case "MOOD_BALL_BODILY_SENSATIONS_SAD":
                fragment = MoodBallBodilySensationsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_BODILY_SENSATIONS_TENSE":
                fragment = MoodBallBodilySensationsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_HAPPY_SITUATION":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_SAD_SITUATION":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_TENSE_SITUATION":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_CALM_SITUATION":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_HAPPY_THOUGHTS":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_SAD_THOUGHTS":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_TENSE_THOUGHTS":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_CALM_THOUGHTS":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_HAPPY_BEHAVIOR":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_SAD_BEHAVIOR":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_TENSE_BEHAVIOR":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_FEELINGS_CALM_BEHAVIOR":
                fragment = MoodBallTypeFeelingsFragment.newInstance(tag);
                break;
            case "MOOD_BALL_THANKS_FOR_LOGGING_HAPPY":
                fragment = MoodBallThanksForLoggingFragment.newInstance(tag);
                break;
            case "MOOD_BALL_THANKS_FOR_LOGGING_SAD":
                fragment = MoodBallThanksForLoggingFragment.newInstance(tag);
                break;
            case "MOOD_BALL_THANKS_FOR_LOGGING_TENSE":
                fragment = MoodBallThanksForLoggingFragment.newInstance(tag);
                break;
            case "MOOD_BALL_THANKS_FOR_LOGGING_CALM":
                fragment = MoodBallThanksForLoggingFragment.newInstance(tag);
                break;
            case "MOOD_BALL_TYPE_COGNITIVE_DISTORTIONS":
                fragment = MoodBallCognitiveDistortionsFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_HAPPY_SITUATION":
                // All playback tags build a RecordPlaybackFragment from args, just as
                // CALIBRATION_PLAYBACK does.
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_SAD_SITUATION":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_TENSE_SITUATION":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_CALM_SITUATION":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_HAPPY_THOUGHTS":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_SAD_THOUGHTS":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_TENSE_THOUGHTS":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_CALM_THOUGHTS":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_HAPPY_BEHAVIOR":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_SAD_BEHAVIOR":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_TENSE_BEHAVIOR":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            case "MOOD_BALL_PLAYBACK_CALM_BEHAVIOR":
                fragment = RecordPlaybackFragment.newInstance(args);
                break;
            // An unknown tag leaves fragment null, so nothing is shown.
            default:
                break;
        }

        // Returns without a transaction, so an unrecognized tag opens no screen and throws no
        // error.
        if (fragment == null) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        // backStack only decides whether the custom animations are set. Both branches add the
        // replacement to the back stack under the tag.
        if (backStack) {
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a
            // transaction can be lost if the activity is later restored.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter_reverse, R.anim.exit_reverse)
                    .replace(identifier, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().replace(identifier, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    public BeaconUtil getBeaconUtil() {
        return beaconUtil;
    }

    public MixpanelAPI getMixpanelAPI() {
        return mixpanelAPI;
    }

    public MyProgramContainer getMyProgramContainer() {
        return myProgramContainer;
    }

    /**
     * Returns the base context's Resources rather than the AppCompatActivity version.
     */
    @Override public Resources getResources() {
        return getBaseContext().getResources();
    }

    public RestApi getRestApi() {
        return restApi;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public TipHandler getTipHandler() {
        return tipHandler;
    }

    @Override public void hideLoader() {
        // The null check allows this call before onCreate has created the loader.
        if (mLoader != null) mLoader.hide();
    }

    /**
     * Reads the stored "is_relief" flag, which is false when absent.
     */
    public boolean isRelief() {
       return MySharedPrefUtils.getValueBoolean(sharedPreferences, "is_relief", false);
    }

    public void postShowLoader() {
        // Lets callers on background threads show the loader; it is posted to the UI thread.
        runOnUiThread(this::showLoader);
    }

    @Override
    public void setLoadingMessage(String loadingMessage) {
        // No null check, so this must not run before onCreate.
        mLoader.setMessage(loadingMessage);
    }

    /**
     * Must run before the first onResume, since onResume and onPause both read this flag to decide
     * on registering the receiver.
     */
    public void skipRegisteringConnectivityReceiver() {
        registerConnectivityReceiver = false;
    }

}
