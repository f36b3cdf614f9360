/*
 * Shows the in-app notification list: pages of ten server notifications are fetched from the REST
 * API into a RecyclerView, and up to three local wristband entries taken from the BLE view model
 * are merged in, then the list is sorted newest first. Unread server notifications seen while
 * paging collect in pendingNotifications. putNotificationsRead sends them back as "read" when the
 * user leaves through the top-bar back button, acts on a row, or closes the feedback dialog.
 * Depending on its flags, it then either navigates back or clears and refetches the list from the
 * first page. Row taps reach handleNotificationAction, which matches substrings of the action
 * string to choose the next screen. A radio-button dialog sends feedback on a moment, and
 * analytics events go to Mixpanel on entry, exit and each action.
 */
package co.prinezo.feelapp.ui_components.notifications;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.requests.NotificationRequestModel;
import co.prinezo.feelapp.retrofit.requests.NotificationsModel;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.retrofit.responses.NotificationActionModel;
import co.prinezo.feelapp.retrofit.responses.NotificationModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.notifications.adapters.NotificationsAdapter;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.ui_components.session.SessionActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.SleepQualityActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import co.prinezo.feelapp.utilities.EndlessRecyclerViewScrollListener;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener of the feedback dialog's three radio buttons, so onClick here
 * is what enables the Submit button.
 */
public class NotificationsActivity extends BaseBleConnectivityActivity implements View.OnClickListener {

    @BindView(R.id.activity_notifications_rv)
    RecyclerView notificationsRv;
    /**
     * Created in setupRecyclerView; onResume and every reload call removeAllData on it, so it must
     * exist before the first onResume.
     */
    public NotificationsAdapter adapter;
    public EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Created timestamp of the last item of the most recently loaded server page, passed back as
     * the paging cursor; null means "start from the first page".
     */
    public String pageCursor = null;
    /**
     * loading is set by onLoadMore and cleared by every fetch outcome, including no network, so
     * the scroll listener can retry. lastPage is set when a page is empty or holds fewer than 10
     * items. initialLoad makes the next fetch show a progress dialog instead of the swipe spinner.
     */
    public boolean loading = false, lastPage = false, initialLoad;
    /**
     * Merged list of all loaded server pages plus the local wristband entries; set to null on each
     * reset so the next response starts a fresh list.
     */
    public ArrayList<NotificationModel> notifications;
    /**
     * Unread server notifications waiting to be sent as "read"; filled by addUnreadToPending and
     * trimmed by removeNotification when feedback is submitted.
     */
    public NotificationsModel pendingNotifications;
    @BindView(R.id.activity_notifications_swipe)
    SwipeRefreshLayout layoutSwipe;
    @BindColor(R.color.colorAccent)
    int colorAccent;
    @BindView(R.id.activity_notifications_empty_list_tv)
    TextView emptyListTv;
    /**
     * Checked only by the calibration action; it is updated from onResume and from
     * connectivityStatus.
     */
    public boolean bleConnected;
    /**
     * Created the first time the not-worn-correctly entry is listed; while it is non-null, no
     * second hide timer is scheduled.
     */
    public Handler wristbandHandler;
    /**
     * The feedback dialog most recently built by showFeedbackDialog and its inflated content;
     * onClick, styleFeedbackDialog and submitSelectedFeedback all read these fields, so they
     * always refer to the latest dialog.
     */
    public AlertDialog feedbackDialog;
    public View viewWithRadioButtons;
    /**
     * Chooses the "My Program" or "Push notification" entry-point label in
     * trackNotificationsRetrieved.
     */
    public Boolean fromMyProgram = false;
    /**
     * Chooses the exit-point label: the top-bar back button sets it to true, and
     * handleNotificationAction sets it to false.
     */
    public Boolean backPressed = false;

    /**
     * Binds views, prepares an empty pending-read model, and if the launch intent asks for it,
     * opens the feedback dialog straight away. It then sets up swipe refresh and the list; the
     * first fetch itself happens in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        initialLoad = true;
        pendingNotifications = new NotificationsModel();
        bleConnected = false;
        BaseActivity.setFullScreenActivity(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The dialog gets the two timestamps from the extras, or empty strings when they are
            // absent.
            if (extras.getBoolean("DISMISS_NOTIFICATION_DIALOG", false)) {
                String momentTimestamp = extras.getString("MOMENT_CREATED_TIMESTAMP", "");
                String notificationTimestamp = extras.getString("NOTIFICATION_CREATED_TIMESTAMP", "");
                showFeedbackDialog(notificationTimestamp, momentTimestamp);
            }
        }
        trackPageLoaded();

        setupSwipeRefresh();
        // The adapter is built here because onResume, which always follows onCreate, uses it
        // immediately.
        setupRecyclerView();

        if (getIntent() != null && getIntent().hasExtra("fromMyProgram")) {
            fromMyProgram = getIntent().getBooleanExtra("fromMyProgram", false);
        }
    }

    /**
     * Skipped when isRelief() returns true. If a BLE service is bound and its connection state
     * equals 2, bleConnected becomes true; if none is bound, binding starts. Otherwise
     * bleConnected keeps its last value.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.isRelief()) {
            BleService bleServiceInstance = getBleService();
            if (bleServiceInstance != null && Objects.equals(bleServiceViewModel.getConnectionState().getValue(), 2)) {
                bleConnected = true;
            } else if (bleServiceInstance == null) {
                bindBleService();
            }
        }
        // Every resume rebuilds the list from scratch: cursor null, lastPage false, list dropped
        // and adapter emptied. The first page is then fetched with isRefreshing true, so a
        // progress dialog is shown.
        initialLoad = true;
        pageCursor = null;
        lastPage = false;
        notifications = null;
        adapter.removeAllData();
        fetchNotifications(pageCursor, true);
    }

    @Override
    public void onDestroy() {
        // Drops the pending two-minute hide callback so it cannot run after the activity is
        // destroyed.
        if (wristbandHandler != null) {
            wristbandHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Only the exact message "BLE_CONNECTION_CONNECTED" counts as connected; null or any other
     * message sets bleConnected to false.
     */
    @Override
    public void connectivityStatus(String latestMessage) {
        if (latestMessage == null) {
            bleConnected = false;
        } else {
            bleConnected = latestMessage.equals("BLE_CONNECTION_CONNECTED");
        }
    }

    @OnClick(R.id.activity_basic_top_bar_back)
    public void customBackPressed(View view) {
        // Set before tracking so the retrieved event reports "Back" as the exit point.
        backPressed = true;
        trackNotificationsRetrieved();
        markLowBatteryRead();
        // With unread items pending, the back navigation is deferred:
        // putNotificationsRead(reloadList false, navigateAfterResponse true) calls onBackPressed
        // only after a successful PUT. On failure, the user stays on the screen and sees an error.
        if (!pendingNotifications.isEmpty()) {
            putNotificationsRead(pendingNotifications, false, true, true);
        } else {
            onBackPressed();
        }
    }

    /**
     * Adds up to three local entries built from the BLE view model's timestamps, one per type.
     * Each entry first takes its stored status from shared preferences, defaulting to "read", and
     * then that stored status is overwritten with "read". So an entry appears unread only on the
     * first build after the preference was set to something else. notifications must be non-null
     * here, and the method runs again on every page, which is why entries are added by type
     * through addOrReplaceNotification instead of appended.
     */
    public final void addSystemNotifications() {
        String lowBatteryTs = bleServiceViewModel.getLowBatteryInAppTimestamp().getValue();
        if (lowBatteryTs != null) {
            NotificationModel notification = new NotificationModel();
            // Read before the preference is overwritten below, so this build still shows the
            // previous status.
            notification.setStatus(MySharedPrefUtils.getValueString(getSharedPreferences(), "battery_low_status", "read"));
            notification.setMessage(getString(R.string.notifications_low_battery));
            notification.setType("lowBattery");
            notification.setCreated(lowBatteryTs);
            NotificationActionModel action = new NotificationActionModel();
            action.setType("open");
            action.setContent("feel://low-battery/");
            notification.setAction(action);
            addOrReplaceNotification(notification);
            MySharedPrefUtils.setValueString(getSharedPreferences(), "battery_low_status", "read");
        }
        String firmwareUpdateTs = bleServiceViewModel.getFirmwareUpdateAvailableTimestamp().getValue();
        if (firmwareUpdateTs != null) {
            NotificationModel notification = new NotificationModel();
            notification.setStatus(MySharedPrefUtils.getValueString(getSharedPreferences(), "firmware_update_available_status", "read"));
            notification.setMessage(getString(R.string.notifications_firmware_update));
            notification.setType("firmwareUpdate");
            notification.setCreated(firmwareUpdateTs);
            NotificationActionModel action = new NotificationActionModel();
            action.setType("open");
            action.setContent("feel://firmware-update/");
            notification.setAction(action);
            addOrReplaceNotification(notification);
            MySharedPrefUtils.setValueString(getSharedPreferences(), "firmware_update_available_status", "read");
        }
        // add Wristband-not-worn-correctly to the list, if needed
        String wristbandNotWornCorrectlyTs = bleServiceViewModel.getWristbandNotWornCorrectlyTimestamp().getValue();
        if (wristbandNotWornCorrectlyTs != null) {
            NotificationModel notification = new NotificationModel();
            notification.setStatus(MySharedPrefUtils.getValueString(getSharedPreferences(), "wristband_not_worn_correctly_status", "read"));
            notification.setMessage(getString(R.string.notif_wristband_not_worn_correctly));
            notification.setType("wristbandNotWornCorrectly");
            notification.setCreated(wristbandNotWornCorrectlyTs);
            NotificationActionModel action = new NotificationActionModel();
            action.setType("open");
            action.setContent("feel://wristband-not-worn-correctly/");
            notification.setAction(action);
            addOrReplaceNotification(notification);
            MySharedPrefUtils.setValueString(getSharedPreferences(), "wristband_not_worn_correctly_status", "read");
            // Scheduled once per activity instance: 120000 ms is two minutes, after which the
            // entry is hidden. The lambda keeps the timestamp that was current when the timer was
            // set.
            if (wristbandHandler == null) {
                wristbandHandler = new Handler();
                MyFunctionUtils.printLog("feel-app-general", ">>> Fire ONCE the Wristband-not-worn-correctly scheduler");
                wristbandHandler.postDelayed(() -> hideWristbandNotification(wristbandNotWornCorrectlyTs), 120000L);
            }
        }
        // Descending sort on the scheduled value (obj2 compared to obj1), so 300 comes before 200.
        // Because pages are appended, this reorders the whole merged list after each page.
        Collections.sort(notifications, (obj1, obj2) -> obj2.getScheduledLong().compareTo(obj1.getScheduledLong()));
    }

    /**
     * Clears the view-model timestamp so later builds skip the entry, resets its stored status to
     * null, and removes the row from the adapter by matching the given timestamp.
     */
    private void hideWristbandNotification(String topStripTimestamp) {
        MyFunctionUtils.printLog("feel-app-general", ">>> Interval reached (Wristband-not-worn-correctly): Hide notification");
        bleServiceViewModel.setWristbandNotWornCorrectlyTimestamp(null);
        MySharedPrefUtils.setValueString(getSharedPreferences(), "wristband_not_worn_correctly_status", null);
        if (adapter != null) {
            adapter.removeNotificationWithTimestamp(topStripTimestamp);
        }
    }

    /**
     * Writes "read" only when a low-battery timestamp exists.
     */
    public final void markLowBatteryRead() {
        String timestamp = bleServiceViewModel.getLowBatteryInAppTimestamp().getValue();
        if (timestamp != null) {
            MySharedPrefUtils.setValueString(getSharedPreferences(), "battery_low_status", "read");
        }
    }

    /**
     * Linear scan that replaces the first entry with the same type; any entry, server or local,
     * with that type is replaced. Only when no type matches is the notification appended. Each
     * listed entry must have a non-null type.
     */
    public final void addOrReplaceNotification(NotificationModel notification) {
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getType().equals(notification.getType())) {
                notifications.set(i, notification);
                return;
            }
        }
        notifications.add(notification);
    }

    /**
     * Queues only entries whose status is exactly "unread", skipping the four local wristband and
     * battery types. Each queued request copies the entry's type, created time, scheduled
     * timestamp and status.
     */
    public final void addUnreadToPending(ArrayList<NotificationModel> notificationsReceived) {
        for (NotificationModel notification : notificationsReceived) {
            if (notification.getStatus().equals("unread") &&
                    !notification.getType().equals("firmwareUpdate") &&
                    !notification.getType().equals("lowBattery") &&
                    !notification.getType().equals("lowerBattery") &&
                    !notification.getType().equals("wristbandNotWornCorrectly")) {
                pendingNotifications.addNotification(new NotificationRequestModel(notification.getType(), notification.getCreated(), notification.getScheduledTimestamp(), notification.getStatus()));
            }
        }
    }

    /**
     * Requests up to 10 notifications after lastTimestamp (null for the first page) in "en".
     * Responses run on Retrofit's callback thread, where they update the list, the paging flags
     * and the empty-list text.
     */
    public final void fetchNotifications(String lastTimestamp, boolean isRefreshing) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<ArrayList<NotificationModel>> call = getRestApi().getNotifications(10, lastTimestamp, "en");
            ProgressDialogCallback<ArrayList<NotificationModel>> callback = new ProgressDialogCallback<ArrayList<NotificationModel>>(this) {
                @Override
                public void onFailure(@NonNull Call<ArrayList<NotificationModel>> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    loading = false;
                    showError("GET-NOTIFICATIONS FAILED", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(@NonNull Call<ArrayList<NotificationModel>> call, @NonNull Response<ArrayList<NotificationModel>> response) {
                    super.onResponse(call, response);
                    loading = false;
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-NOTIFICATIONS SUCCESS");
                        setSwipeRefreshing(false);
                        ArrayList<NotificationModel> responseNotifications = response.body();
                        // An empty page ends paging. The list is still created if needed, so the
                        // local entries can be shown on their own, and the empty text appears only
                        // when even those are absent.
                        if (responseNotifications == null || responseNotifications.size() == 0) {
                            lastPage = true;
                            if (notifications == null) {
                                notifications = new ArrayList<>();
                            }
                            addSystemNotifications();
                            adapter.addAllData(notifications);
                            if (notifications.size() == 0) {
                                emptyListTv.setVisibility(View.VISIBLE);
                            } else {
                                emptyListTv.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // A short page, for example 7 of 10, marks the last page so the scroll
                            // listener stops requesting more.
                            if (responseNotifications.size() < 10) {
                                lastPage = true;
                            }
                            // On the first page the response list itself becomes notifications.
                            // The later sort in addSystemNotifications therefore also reorders
                            // responseNotifications before the cursor is read from it.
                            if (notifications == null) {
                                notifications = responseNotifications;
                            } else {
                                notifications.addAll(response.body());
                            }
                            if (adapter != null) {
                                addUnreadToPending(responseNotifications);
                                addSystemNotifications();
                                // The whole merged list is handed to the adapter on every page,
                                // not just the new items.
                                adapter.addAllData(notifications);
                                // The cursor becomes the created time of the last element of this
                                // page's list, for example the tenth item.
                                pageCursor = responseNotifications.get(responseNotifications.size() - 1).getCreated();
                                emptyListTv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showError("GET-NOTIFICATIONS FAILED", null);
                    }
                }
            };
            // onResume passes true, so a progress dialog is shown; scrolling and reloads pass
            // false and show the swipe spinner, unless initialLoad is still set.
            if (initialLoad || isRefreshing) {
                callback.showProgressDialog();
                initialLoad = false;
            } else {
                setSwipeRefreshing(true);
            }
            call.enqueue(callback);
        } else {
            // Clearing loading lets the scroll listener try again once the user scrolls.
            loading = false;
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    public final void setSwipeRefreshing(boolean state) {
        if (layoutSwipe != null) {
            layoutSwipe.setRefreshing(state);
        }
    }

    /**
     * Marks the given model's entries as "read" on the server. After a success, the flags decide
     * the next step: only the combination reloadList false with navigateAfterResponse true
     * navigates back (the back-button path). Every other combination clears the list and refetches
     * page one, as refreshAfterAction (false, true, false) and reloadNotifications (true, false,
     * true) do.
     */
    public final void putNotificationsRead(NotificationsModel notificationsModel, boolean reloadList, boolean displayApiLoadingDialog, boolean navigateAfterResponse) {
        markLowBatteryRead();
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Sets the status on the passed model itself, which is usually pendingNotifications.
            notificationsModel.setNewStatus("read");
            Call<ResponseBody> call = getRestApi().putNotifications(notificationsModel);
            ProgressDialogCallback<ResponseBody> callback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "PUT-notifications: read success");
                        if (!reloadList && navigateAfterResponse) {
                            NotificationsActivity.this.onBackPressed();
                        } else {
                            notifications = null;
                            pageCursor = null;
                            lastPage = false;
                            adapter.removeAllData();
                            // Called with isRefreshing false, so the swipe spinner is used unless
                            // initialLoad is still true.
                            fetchNotifications(pageCursor, false);
                        }
                    } else {
                        Log.wtf("NOTIFICATION********************************8", call.request().toString());
                        Log.wtf("NOTIFICATION********************************8", call.request().toString());
                        Log.wtf("NOTIFICATION********************************8", call.request().headers().toString());
                        Log.wtf("NOTIFICATION********************************8", response.toString());
                        showError("PUT-notifications: read failed", null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    Log.wtf("NOTIFICATION********************************8", call.request().toString());
                    Log.wtf("NOTIFICATION********************************8", call.request().toString());
                    Log.wtf("NOTIFICATION********************************8", call.request().headers().toString());
                    Log.wtf("NOTIFICATION********************************8", t.toString());
                    Log.wtf("NOTIFICATION********************************8", t.getMessage());
                    showError("PUT-notifications: read failed", t.getLocalizedMessage());
                }
            };
            if (displayApiLoadingDialog) {
                callback.showProgressDialog();
            }
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Sends a single entry with status "dismissed" through a plain Callback with no progress
     * dialog. The caller moves on without waiting for it, and only errors are shown.
     */
    public final void dismissNotification(NotificationModel notification) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            NotificationsModel model = new NotificationsModel("dismissed");
            model.addNotification(new NotificationRequestModel(notification.getType(), notification.getCreated(),
                    notification.getScheduledTimestamp(), notification.getStatus()));
            getRestApi().putNotifications(model).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "PUT-notifications: dismissed success");
                    } else {
                        Log.wtf("NOTIFICATION********************************8", call.request().toString());
                        Log.wtf("NOTIFICATION********************************8", call.request().toString());
                        Log.wtf("NOTIFICATION********************************8", call.request().headers().toString());
                        Log.wtf("NOTIFICATION********************************8", response.toString());
                        showError("PUT-notifications: dismissed failed", null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Log.wtf("NOTIFICATION********************************8", call.request().toString());
                    Log.wtf("NOTIFICATION********************************8", call.request().toString());
                    Log.wtf("NOTIFICATION********************************8", call.request().headers().toString());
                    Log.wtf("NOTIFICATION********************************8", t.toString());
                    Log.wtf("NOTIFICATION********************************8", t.getMessage());
                    showError("PUT-notifications: dismissed failed", t.getLocalizedMessage());
                }
            });
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    public final void handleNotificationAction(String action, String notificationTimestamp, NotificationModel notification) {
        // Set before tracking so the retrieved event reports "Notification actioned".
        backPressed = false;
        trackNotificationsRetrieved();
        MyFunctionUtils.printLog("feel-app-general", "NOTIFICATION ACTION: " + action, false);
        // Tracking has already been sent when a null action returns here.
        if (action == null) {
            return;
        }
        if (action.toLowerCase().contains("sessions")) {
            MyFunctionUtils.jump(this, SessionActivity.class, false, null);
        } else if (action.toLowerCase().contains("moments")) {
            Bundle bundle = new Bundle();
            bundle.putString("CAME_FROM", "In-app notification");
            bundle.putString("MOMENT_TIMESTAMP", notificationTimestamp);
            MyFunctionUtils.jump(this, MoodBallActivity.class, false, bundle);
        } else if (action.contains("firmware-update")) {
            MyFunctionUtils.jump(this, SettingsActivity.class, false, null);
        } else if (action.contains("battery")) {
            MyFunctionUtils.jump(this, SettingsActivity.class, false, null);
        } else if (action.contains("calibration")) {
            // Without a connected wristband, a popup is shown whose positive button opens the BLE
            // screen through openBleSettings.
            if (bleConnected) {
                Bundle bundle = new Bundle();
                bundle.putString("Entry point", "In-app notification");
                MyFunctionUtils.jump(this, CalibrationActivity.class, false, bundle);
            } else {
                String desc = getString(R.string.no_wristband_connection);
                MyPopupUtils.showPopupPosNegAction(this, "APP_ICON", null, desc, this::openBleSettings, null, false);
            }
        } else if (action.toLowerCase().contains("feeldatareport")) {
            // The "url" query parameter is passed on as is, even when it is null.
            Uri uri = Uri.parse(action);
            String url = uri.getQueryParameter("url");
            Bundle bundle = new Bundle();
            bundle.putString("WEBVIEW_URL", url);
            bundle.putString("Page name", getString(R.string.feel_data_report_title));
            bundle.putBoolean("IS_FEEL_DATA_REPORT", true);
            // The dismissal is sent first and runs in the background while the web view opens.
            dismissNotification(notification);
            MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle);
        } else if (action.toLowerCase().contains("sleepquality")) {
            Uri uri = Uri.parse(action);
            // The scheduled_timestamp query parameter is forwarded to the sleep quality screen
            // along with the notification's created time.
            String scheduled_timestamp = uri.getQueryParameter("scheduled_timestamp");
            Bundle bundle = new Bundle();
            bundle.putString("SCHEDULED_TIMESTAMP_EXTRA", scheduled_timestamp);
            bundle.putString("Entry point", "In-app notification");
            bundle.putString("NOTIFICATION_CREATED_TIMESTAMP", notificationTimestamp);
            MyFunctionUtils.jump(this, SleepQualityActivity.class, false, bundle);
        } else if (action.toLowerCase().contains("emotions")) {
            Bundle bundle = new Bundle();
            bundle.putString("CAME_FROM", "In-app notification");
            bundle.putBoolean("IS_EMOTION_LOG_PROMPT", true);
            MyFunctionUtils.jump(this, MoodBallActivity.class, false, bundle);
        } else if (action.toLowerCase().contains("wellbeingcheckin")) {
            trackNotificationTap("Wellbeing check-in");
            Bundle bundle = new Bundle();
            bundle.putString("Entry point", "In-app notification");
            bundle.putString("Module name", MySharedPrefUtils.getValueString(sharedPreferences, "ACTIVE_MODULE_NAME", ""));
            MyFunctionUtils.jump(this, CheckInActivity.class, false, bundle);
        } else if (action.toLowerCase().contains("featureresource")) {
            trackNotificationTap("Featured resource");
            // These categories only record the tap and close this screen, returning to the
            // previous one.
            finish();
        } else if (action.toLowerCase().contains("phq9jnj")
                || action.toLowerCase().contains("perceivedstressscalejnj")
                || action.toLowerCase().contains("userexperiencesurveyjnj")) {
            // The label defaults to the first survey type and is replaced when one of the other
            // two keys is present.
            String trackNotification = "PHQ9 JnJ Notification";
            if (action.toLowerCase().contains("perceivedstressscalejnj")) {
                trackNotification = "Perceived Stress Scale JnJ Notification";
            } else if (action.toLowerCase().contains("userexperiencesurveyjnj")) {
                trackNotification = "User Experience Survey JnJ Notification";
            }
            trackNotificationTap(trackNotification);

            Uri uri = Uri.parse(action);
            String url;
            try {
                url = uri.getQueryParameter("url");
                if (url == null) {
                    return;
                }
                // Strips the "b'" marker and any single quotes, Base64-decodes the remainder with
                // DEFAULT flags as UTF-8, then strips quotes again. Malformed Base64 throws
                // IllegalArgumentException, which is logged before returning.
                url = url.replace("b'", "").replace("'", "");
                byte[] urlBytes = Base64.decode(url, Base64.DEFAULT);
                url = new String(urlBytes, StandardCharsets.UTF_8);
                url = url.replace("'", "");
            } catch (IllegalArgumentException e) {
                MyFunctionUtils.printLog(NotificationsActivity.class.getSimpleName(), "Failed to decode PHQ-9 survey url", true);
                return;
            }
            // A decoded value that is empty opens nothing.
            if (url.isEmpty()) {
                return;
            }
            // quest_title, quest_id and quest_type come from the outer action URI, while module_id
            // and survey_index come from the decoded survey URL.
            Uri surveyUri = Uri.parse(url);
            Bundle bundle = new Bundle();
            bundle.putString("WEBVIEW_URL", url);
            bundle.putString("Entry point", "In-app notification");
            bundle.putString("Page name", uri.getQueryParameter("quest_title"));
            bundle.putString("Module name", MySharedPrefUtils.getValueString(sharedPreferences, "ACTIVE_MODULE_NAME", ""));
            bundle.putString("QUEST_ID", uri.getQueryParameter("quest_id"));
            bundle.putString("QUEST_TYPE", uri.getQueryParameter("quest_type"));
            bundle.putString("MODULE_ID", surveyUri.getQueryParameter("module_id"));
            bundle.putString("SURVEY_INDEX", surveyUri.getQueryParameter("survey_index"));
            MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle);
        } else if (action.toLowerCase().contains("informationalmaterial")) {
            trackNotificationTap("Informational material");
            finish();
        }
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference
     * to the popup; it passes this class's simple name as CAME_FROM.
     */
    private void openBleSettings(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("CAME_FROM", getClass().getSimpleName());
        MyFunctionUtils.jump(this, BleActivity.class, false, bundle);
    }

    /**
     * Logs the event, stops any swipe spinner so it does not keep spinning, and shows a popup with
     * the detailed message or, when that is null, the generic error text.
     */
    public final void showError(String logMessage, String detailedErrorMessage) {
        logMixpanelErrorMessageDisplayed("Notifications");
        MyFunctionUtils.printLog("feel-app-retrofit", logMessage, true);
        setSwipeRefreshing(false);
        String message = detailedErrorMessage == null ? getString(R.string.popup_error_general) : detailedErrorMessage;
        MyPopupUtils.showPopupPosNegAction(this, "NOTICE", getString(R.string.popup_general_error_title), message, null,
                null, false);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, for example after opening from a push
        // notification, going back opens HomeScreenActivity instead of closing the app.
        if (isTaskRoot()) {
            MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("InflateParams")
    public final void showFeedbackDialog(String notificationTimestamp, String momentTimestamp) {
        AlertDialog.Builder builder;
        try {
            builder = new AlertDialog.Builder(this);
        } catch (NullPointerException e) {
            MyFunctionUtils.printLog(MyPopupUtils.class.getSimpleName(), "MyMyPopupUtil.java - showDismissDialog() - NullPointerException", true);
            return;
        }
        builder.setCancelable(true);
        LayoutInflater li = LayoutInflater.from(this);
        viewWithRadioButtons = li.inflate(R.layout.dialog_with_radio_buttons, null);
        builder.setView(viewWithRadioButtons);
        builder.setPositiveButton(getResources().getString(R.string.dialog_submit),
                (dialog, id) -> onFeedbackSubmitted(notificationTimestamp, momentTimestamp, dialog, id));
        builder.setNegativeButton(getResources().getString(R.string.btn_cancel), (dialog, id) -> onFeedbackCancelled(dialog, id));

        feedbackDialog = builder.create();

        if (!feedbackDialog.isShowing()) {
            // Touches outside the dialog do not close it; the back key still can, because the
            // builder is cancelable.
            feedbackDialog.setCanceledOnTouchOutside(false);
            feedbackDialog.setTitle(getString(R.string.dialog_dismiss_title));
            // Buttons exist only once the dialog is shown, so the styling runs in the show
            // listener.
            feedbackDialog.setOnShowListener(dialog -> styleFeedbackDialog(dialog));
            feedbackDialog.show();
        }
    }

    /**
     * Sends the selected feedback, then marks pending items read; both steps can start network
     * calls.
     */
    private void onFeedbackSubmitted(String notificationTimestamp, String momentTimestamp, DialogInterface dialog, int id) {
        submitSelectedFeedback(notificationTimestamp, momentTimestamp);
        refreshAfterAction();
    }

    /**
     * Records a cancelled "No" action, marks pending items read, then closes the dialog.
     */
    private void onFeedbackCancelled(DialogInterface dialog, int id) {
        trackNotificationAction("No", true);
        refreshAfterAction();
        dialog.cancel();
    }

    private void styleFeedbackDialog(DialogInterface dialog) {
        // Submit starts grey, at 0.6 alpha and disabled; onClick enables it once a radio button is
        // checked.
        feedbackDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.settingsGray));
        feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(0.6f);
        feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // Set the listener to control the feedbackDialog enables/disables the Submit button depending on the selected radio button
        viewWithRadioButtons.findViewById(R.id.radioButton).setOnClickListener(this);
        viewWithRadioButtons.findViewById(R.id.radioButton2).setOnClickListener(this);
        viewWithRadioButtons.findViewById(R.id.radioButton3).setOnClickListener(this);
    }

    /**
     * Maps the checked button to a feedback value: radioButton to "notsure", radioButton2 to
     * "rejected", radioButton3 to "skip". With none checked, no request is made, but the pending
     * entry is still removed and the thanks toast still shows.
     */
    public final void submitSelectedFeedback(String notificationTimestamp, String momentTimestamp) {
        RadioGroup radioGroup = viewWithRadioButtons.findViewById(R.id.radioGroup);
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radioButton:
                putMomentFeedback(notificationTimestamp, momentTimestamp, "notsure");
                break;
            case R.id.radioButton2:
                putMomentFeedback(notificationTimestamp, momentTimestamp, "rejected");
                break;
            case R.id.radioButton3:
                putMomentFeedback(notificationTimestamp, momentTimestamp, "skip");
                break;
            default:
                break;
        }
        // remove the notification from the pending read list
        removeNotification(notificationTimestamp);
        MyPopupUtils.showToastMessage(this, getString(R.string.thanks_for_feedback));
    }

    /**
     * Sends the moment's created time and the feedback value. After a success, the row is removed,
     * the list is reloaded and an analytics label is recorded: "rejected" gives "Reject",
     * "notsure" gives "Not sure", anything else gives "Skip".
     */
    public final void putMomentFeedback(String notificationTimestamp, String momentTimestamp, String dismissFeedback) {
        Map<String, String> data = new HashMap<>();
        data.put("Created", momentTimestamp);
        data.put("feedback", dismissFeedback);
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            Call<JournalModel> call = getRestApi().editMoment(data);
            ProgressDialogCallback<JournalModel> callback = new ProgressDialogCallback<JournalModel>(this) {
                @Override
                public void onFailure(@NonNull Call<JournalModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    showError("PUT-MOMENT FAILED", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(@NonNull Call<JournalModel> call, @NonNull Response<JournalModel> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "PUT-MOMENT COMPLETED");
                        adapter.removeNotificationWithTimestamp(notificationTimestamp);
                        // The spinner is shown here because the reload that follows may not show a
                        // progress dialog.
                        setSwipeRefreshing(true);
                        reloadNotifications();
                        String action;
                        if (dismissFeedback.equals("rejected")) {
                            action = "Reject";
                        } else {
                            action = dismissFeedback.equals("notsure") ? "Not sure" : "Skip";
                        }
                        trackNotificationAction(action, false);
                    } else {
                        showError("PUT-MOMENT FAILED", null);
                    }
                }
            };
            callback.showProgressDialog();
            call.enqueue(callback);
        } else {
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * Sends pending unread items as read with a progress dialog and no navigation, which leads to
     * a full refetch after success. With nothing pending, nothing is reloaded.
     */
    public final void refreshAfterAction() {
        trackNotificationsRetrieved();
        markLowBatteryRead();
        // Mark the pending notifications as read, then reload the list
        if (!pendingNotifications.isEmpty()) {
            putNotificationsRead(pendingNotifications, false, true, false);
        }
    }

    /**
     * Used by pull-to-refresh and after moment feedback. With pending items, the refetch waits for
     * the read PUT, which runs without a dialog; otherwise the list is reset and fetched here.
     */
    public final void reloadNotifications() {
        markLowBatteryRead();
        if (!pendingNotifications.isEmpty()) {
            putNotificationsRead(pendingNotifications, true, false, true);
        } else {
            // No pending notifications to mark as read - reload the list directly
            notifications = null;
            pageCursor = null;
            lastPage = false;
            adapter.removeAllData();
            fetchNotifications(pageCursor, false);
        }
    }

    public final void removeNotification(String notificationTimestamp) {
        this.pendingNotifications.removeNotification(notificationTimestamp);
    }

    /**
     * The adapter starts with an empty list; data arrives later through addAllData when a fetch
     * responds.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new NotificationsAdapter(this, new ArrayList<>(), new NotificationsAdapter.OnAdapterItemButtonsClicked() {
            @Override
            public void emptyList() {
                // Counts the merged list, including local entries, not the adapter's rows.
                if (notifications == null || notifications.size() == 0) {
                    emptyListTv.setVisibility(View.VISIBLE);
                } else {
                    emptyListTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void posBtnClicked(String json, String identifier, String notificationTimestamp, boolean includeEvent) {
                refreshAfterAction();
                handleNotificationAction(identifier, notificationTimestamp, null);
                trackNotificationAction("Yes", false);
            }

            @Override
            public void negBtnClicked(String lottieFile, String message, String notificationTimestamp, boolean includeEvent) {
                // Passes its first argument as the notification timestamp and its third as the
                // moment timestamp of the feedback dialog.
                showFeedbackDialog(lottieFile, notificationTimestamp);
            }

            @Override
            public void rowClicked(String action, String identifier, boolean lottieFile, boolean includeEvent, int position, NotificationModel notification) {
                refreshAfterAction();
                if (identifier == null) {
                    return;
                }
                if (identifier.contains("myProgram")) {
                    NotificationsActivity.this.onBackPressed();
                    return;
                }

                if (identifier.toLowerCase().contains("sleepquality")
                        || identifier.toLowerCase().contains("feeldatareport")
                        || identifier.toLowerCase().contains("wellbeingcheckin")
                        || identifier.toLowerCase().contains("featureresource")
                        || identifier.toLowerCase().contains("phq9jnj")
                        || identifier.toLowerCase().contains("perceivedstressscalejnj")
                        || identifier.toLowerCase().contains("informationalmaterial")
                        || identifier.toLowerCase().contains("userexperiencesurveyjnj")) {
                    handleNotificationAction(identifier, action, notification);
                } else if (identifier.toLowerCase().contains("emotions")) {
                    handleNotificationAction(identifier, null, notification);
                } else if (lottieFile || includeEvent) {
                    handleNotificationAction(identifier, null, notification);
                } else if (identifier.contains("calibration")) {
                    adapter.updateStatus(position);
                }
            }
        });
        notificationsRv.setLayoutManager(layoutManager);
        notificationsRv.setItemAnimator(new DefaultItemAnimator());
        notificationsRv.setAdapter(adapter);
        // Paging uses pageCursor rather than the page and count arguments; isLastPage and
        // isLoading read the activity's flags so no new request starts while one is in flight or
        // after the last page.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Set before the fetch so a second scroll event cannot start a duplicate request.
                NotificationsActivity.this.loading = true;
                MyFunctionUtils.printLog("feel-app-general", "onLoadMore", false);
                fetchNotifications(pageCursor, false);
            }

            @Override
            public boolean isLastPage() {
                return NotificationsActivity.this.lastPage;
            }

            @Override
            public boolean isLoading() {
                return NotificationsActivity.this.loading;
            }
        };
        notificationsRv.addOnScrollListener(scrollListener);
    }

    /**
     * Without the swipe layout there is nothing to set up; a pull calls reloadNotifications.
     */
    public final void setupSwipeRefresh() {
        if (layoutSwipe == null) {
            return;
        }
        layoutSwipe.setColorSchemeColors(colorAccent);
        layoutSwipe.setOnRefreshListener(this::reloadNotifications);
    }

    /**
     * Enables and restyles Submit the first time any radio button is checked; later clicks do
     * nothing because the button is already enabled.
     */
    @Override
    public void onClick(View v) {
        RadioGroup radioGroup = viewWithRadioButtons.findViewById(R.id.radioGroup);
        if (!feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled() && radioGroup.getCheckedRadioButtonId() != -1) {
            feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
        }
    }

    // ############## Mixpanel methods begin ##############
    public final void trackPageLoaded() {
        String category = "Page loaded";
        // Sends one "Page loaded" event; a JSONException from building the data is only logged.
        try {
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Page name", "Notifications");
            getMixpanelAPI().track(category, mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Notifications page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Notifications page loaded action to mixpanel.", true);
        }
    }

    /**
     * Sends the unread count; called only when that count is above zero.
     */
    public final void trackUnreadIndicator(int unreadNotifications) {
        String category = "Unread Indicator display";
        try {
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Number of unread", unreadNotifications);
            getMixpanelAPI().track(category, mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unread indicator action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for unread indicator action to mixpanel.", true);
        }
    }

    /**
     * "Action type" is "Yes" only for the exact string "Yes" and "No" otherwise. A cancelled
     * action adds "Action canceled"; any other non-Yes value is sent as the dismiss selection, for
     * example "Reject".
     */
    public final void trackNotificationAction(String feedback, boolean actionCanceled) {
        String category = "Notification action";
        try {
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Page name", "Notifications");
            mixpanelData.put("Action type", feedback.equals("Yes") ? "Yes" : "No");
            mixpanelData.put("Notification category", "Emotion detected");
            mixpanelData.put("Notification type", "In-app notification");
            if (actionCanceled) {
                mixpanelData.put("Action canceled", true);
            } else if (!feedback.equals("Yes")) {
                mixpanelData.put("Emotion dismiss selection", feedback);
            }
            getMixpanelAPI().track(category, mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", category + " sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + category + " to mixpanel.", true);
        }
    }

    /**
     * Counts over the merged list, including local entries. Example: three entries (one unread,
     * one read "eventDetection", one read other) give total 3, unreads 1 and eventDetections 1,
     * and because 1 > 0 the unread-indicator event is sent as well. A null list reports zeros.
     */
    public final void trackNotificationsRetrieved() {
        String entryPoint = fromMyProgram ? "My Program" : "Push notification";
        int unreads = 0;
        int eventDetections = 0;
        if (notifications != null) {
            for (NotificationModel notification : notifications) {
                if (notification.getStatus().equals("unread")) {
                    unreads++;
                }
                if (notification.getType().equals("eventDetection") && notification.getStatus().equals("read")) {
                    eventDetections++;
                }
            }
        }
        sendRetrievedEvent(entryPoint,
                backPressed ? "Back" : "Notification actioned",
                notifications != null ? notifications.size() : 0,
                unreads,
                eventDetections);
        if (unreads > 0) {
            trackUnreadIndicator(unreads);
        }
    }

    /**
     * Puts the five values under fixed property names and sends one "In-app notifications
     * retrieved" event.
     */
    public final void sendRetrievedEvent(@NonNull String entryPoint,
                                         @NonNull String exitPoint,
                                         int totalNotifications,
                                         int unreadNotifications,
                                         int pastEmotionNotifications) {
        String category = "In-app notifications retrieved";
        try {
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Entry point", entryPoint);
            mixpanelData.put("Number of entries", totalNotifications);
            mixpanelData.put("Number of unread", unreadNotifications);
            mixpanelData.put("Number of past emotion notifications", pastEmotionNotifications);
            mixpanelData.put("Exit point", exitPoint);
            getMixpanelAPI().track(category, mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", category + " sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + category + " to mixpanel.", true);
        }
    }

    /**
     * Records a tap with the given category under the same "Notification action" event name used
     * by trackNotificationAction.
     */
    public final void trackNotificationTap(String notifCategory) {
        String category = "Notification action";
        try {
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Page name", "Notifications");
            mixpanelData.put("Action type", "tap");
            mixpanelData.put("Notification category", notifCategory);
            mixpanelData.put("Notification type", "In-app notification");
            getMixpanelAPI().track(category, mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Notification tap action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Notification tap action to mixpanel.", true);
        }
    }
    // ############## Mixpanel methods end ##############
}
