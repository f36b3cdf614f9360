/*
 * Hosts the program fragment, the bottom tab bar and a burger menu that slides up as a bottom
 * sheet. It sends incoming intents, deep links, tab taps and menu taps on to other screens. When a
 * content or questionnaire screen returns a result, it asks the user whether the item is done. On
 * yes, it posts the completion to the REST API and tells the program fragment which index to
 * animate. It also runs the two single-use onboarding tip sequences and records analytics events.
 * Shared state connects several paths: connectionLock and connectionStatusReceived link the
 * wristband-check thread to connectivityStatus. notificationPopUpShowing links the notification
 * popup to the demographics popup. lastFeelDataReport is set from outside and read when a burger
 * item is tapped.
 */
package co.prinezo.feelapp.ui_components.my_program;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.fcm.ParseDeepLinkActivity;
import co.prinezo.feelapp.retrofit.NoDialogCallback;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.requests.QuestionnaireModel;
import co.prinezo.feelapp.retrofit.responses.BeaconModel;
import co.prinezo.feelapp.retrofit.responses.MessageResponse;
import co.prinezo.feelapp.retrofit.responses.MyProgramQuestModel;
import co.prinezo.feelapp.retrofit.responses.SupportOptionsModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.calibration.CalibrationActivity;
import co.prinezo.feelapp.ui_components.exercises.ExercisesActivity;
import co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity;
import co.prinezo.feelapp.ui_components.journal.JournalListActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.mood_booster.MoodBoosterActivity;
import co.prinezo.feelapp.ui_components.my_program.adapters.BurgerMenuAdapter;
import co.prinezo.feelapp.ui_components.my_program.interfaces.BubbleInteractionInterface;
import co.prinezo.feelapp.ui_components.notifications.NotificationsActivity;
import co.prinezo.feelapp.ui_components.profile.ProfileActivity;
import co.prinezo.feelapp.ui_components.reusable_items.showcase.shape.RoundedRect;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.ui_components.settings.SettingsActivity;
import co.prinezo.feelapp.ui_components.vitals.VitalsActivity;
import co.prinezo.feelapp.ui_components.wellbeing.CheckInActivity;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MessageCenterActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPermissionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.TipHandler;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * Implements BubbleInteractionInterface so the hosted fragment can show or hide the bubble that
 * scrolls back to the current module.
 */
public class HomeScreenActivity extends BaseUserMetadataActivity implements BubbleInteractionInterface {

    /**
     * Key for the minutes spent on educational material; read with getDouble, so a missing value
     * logs as 0.0.
     */
    public static final String EDUCATIONAL_MATERIAL_MINS_SPENT_EXTRA = "EDUCATIONAL_MATERIAL_MINS_SPENT_EXTRA";
    public static final String IS_EDUCATIONAL_MATERIAL_EXTRA = "IS_EDUCATIONAL_MATERIAL";
    public static final String MODULE_NAME_EXTRA = "MODULE_NAME";
    public static final String IS_QUESTIONNAIRE = "IS_QUESTIONNAIRE";
    public static final String WEEK_ID_EXTRA = "WEEK_ID";
    public static final String EDUCATIONAL_CONTENT_INDEX = "EDUCATIONAL_CONTENT_INDEX";
    public static final String PROGRAM_TIPS= "PROGRAM_TIPS";
    /**
     * Request code for educational content; onActivityResult compares requestCode against this and
     * the three *_RESULT_CODE values below, so all four act as request codes and must stay
     * distinct.
     */
    public static final int EDUCATIONAL_CONTENT_REQ = 1;
    public static final int QUESTIONNAIRE_CLOSED_RESULT_CODE = 2;
    public static final int CONTENT_CLOSED_RESULT_CODE = 3;
    public static final int FEATURED_RESOURCE_CLOSED_RESULT_CODE = 4;

    /**
     * Showcase sequence id for the journal and mood booster tips; also passed to singleUse so the
     * sequence is shown at most once.
     */
    public static final String MOOD_BOOSTER_TIPS = "MOOD_BOOSTER_TIPS";

    /**
     * Public and non-final, so any class can read or reassign these statics.
     */
    public static String _FIRMWARE_UPDATE_CHANNEL_ID = "firmware_update";
    public static int _FIRMWARE_UPDATE_NOTIF_ID = 114;

    /**
     * Red dot over the notifications tab; setUnreadNotificationsIndicator null-checks it before
     * use.
     */
    @BindView(R.id.activity_home_notifications_btn_indicator) ImageView unreadNotificationsIndicator;
    @BindView(R.id.activity_home_tab2) ImageButton activityHomeTab2;
    @BindView(R.id.activity_home_tab_notifications) LinearLayout imgNotifications;
    @BindView(R.id.activity_home_tab_moodboosters) LinearLayout activityHomeTab3;
    /**
     * Bubble the fragment toggles through setBubbleVisibility; tapping it scrolls the fragment to
     * the current module.
     */
    @BindView(R.id.activity_home_bubble) TextView activityHomeBubble;
    @BindView(R.id.activity_home_bg) View layoutBg;
    @BindView(R.id.activity_home_container) FrameLayout frameLayoutContainer;
    /**
     * View the bottom sheet behavior is attached to in onCreate; its rows come from burgerMenuRv.
     */
    @BindView(R.id.bottom_drawer) LinearLayout bottomDrawer;
    @BindView(R.id.burger_menu_rv) RecyclerView burgerMenuRv;
    @BindView(R.id.burger_menu_loader) ProgressBar burgerMenuLoader;
    /**
     * Dimmed overlay shown only while the sheet is expanded; tapping it closes the menu through
     * toggleMenu.
     */
    @BindView(R.id.scrim) FrameLayout scrim;
    @BindView(R.id.activity_home_tab_more) LinearLayout activityHomeTabMore;
    @BindView(R.id.activity_home_tab_settings) LinearLayout activityHomeTabSettings;
    /**
     * Assigned in onCreate after the register-host check; toggleMenu and closeMenu read its state
     * to decide what to do.
     */
    public BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * True while the enable-notifications popup waits for its request to finish;
     * showDemographicsPopUp does nothing while it is set.
     */
    public boolean notificationPopUpShowing;
    /**
     * Monitor shared by the wristband-check thread, which waits on it, and connectivityStatus,
     * which notifies it.
     */
    public final Object connectionLock = new Object();
    /**
     * Set under connectionLock once connectivityStatus has reported any status.
     */
    private boolean connectionStatusReceived;
    /**
     * Latest feel data report, set through setLastFeelDataReport; the feel data report burger item
     * does nothing while it is null.
     */
    public MyProgramQuestModel lastFeelDataReport;
    /**
     * Boolean extra that, together with MOMENT_TIMESTAMP, makes handleIntent show the "already
     * logged" notice.
     */
    public static String MOMENT_ALREADY_LOGGED_TAG = "moment_already_logged";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        ButterKnife.bind(this);

        // resetAppAndLogin calls finish(), but finish does not end onCreate, so onCreate returns
        // right after it and skips the setup below.
        if (((FeelApplication) getApplication()).getNetModule().isRegisterHost()) {
            // A register-host network module means the session must start again: stored data is
            // cleared and the login screen opens.
            resetAppAndLogin();
            return;
        }

        // Starts false so the demographics popup is not held back until the notification popup
        // actually appears.
        notificationPopUpShowing = false;

        BaseActivity.setFullScreenActivity(this);

        MyFunctionUtils.closeKeyboard(this);

        // Set fragment
        openFragment(R.id.activity_home_container, "MY_PROGRAM", false);

        // Get support options
        fetchSupportOptions();

        // Runs before the bottom sheet is set up; the paths it takes only show popups or start
        // other screens, so they do not depend on bottomSheetBehavior.
        handleIntent();

        // Starts hidden; toggleMenu switches between STATE_EXPANDED and STATE_HIDDEN, so the sheet
        // never rests collapsed.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomDrawer);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The journal tip targets a row inside the sheet, so tips B start only once the
                // sheet is fully expanded, the trigger_b_tips pref is set and tip 2 is still
                // pending.
                if (newState == BottomSheetBehavior.STATE_EXPANDED && MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "trigger_b_tips", false)) {
                    if (getMyProgramContainer().isTip2Pending()) {
                        showJournalAndMoodBoosterTips();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // A method reference keeps the scrim's tap on the same toggle path as the More tab.
        scrim.setOnClickListener(this::onScrimClicked);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so handleIntent and handleDeepLink read the new
        // extras, not the ones that first launched the activity.
        setIntent(intent);
        handleIntent();
    }

    /**
     * Makes three independent checks on the intent extras; any combination of them can fire for
     * one intent.
     */
    public final void handleIntent() {
        final Bundle bundle = getIntent().getExtras();

        // Only the presence of the "Notification action" key is checked; the logged value is the
        // "Notification category" string, which may be null.
        if (bundle != null && bundle.containsKey("Notification action")) {
            // Log notification action to Mixpanel
            logMixpanelNotificationAction(bundle.getString("Notification category"));
        }

        // Needs both the timestamp key and a true flag; the flag alone shows nothing.
        if (bundle != null
                && bundle.containsKey("MOMENT_TIMESTAMP")
                && bundle.getBoolean(MOMENT_ALREADY_LOGGED_TAG, false)) {
            // Show popup to notify user that the uploaded moment has already been logged.
            MyPopupUtils.showPopupPosNegAction(this,
                    "NOTICE",
                    null,
                    getString(R.string.moment_already_logged),
                    null,
                    null,
                    false);
        }

        // getBoolean already defaults to false, so the popup path needs both the key and a true
        // value.
        if (bundle != null
                && bundle.containsKey("CHECK_WRISTBAND_CONNECTION")
                && bundle.getBoolean("CHECK_WRISTBAND_CONNECTION", false)) {
            // Runs on a new thread because the wait below blocks until connectivityStatus reports
            // a status.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Wait for connection check
                    synchronized (connectionLock) {
                        try {
                            // connectionStatusReceived records a status that arrived before this
                            // point, so the thread waits only until the first status is reported.
                            // Each notify wakes a single waiter.
                            while (!connectionStatusReceived)
                                connectionLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // A connection state of 2 counts as connected, the same test
                    // checkFirmwareUpdate uses. The popup is posted with runOnUiThread because
                    // dialogs must be shown on the UI thread.
                    if (Objects.equals(bleServiceViewModel.getConnectionState().getValue(), 2)) {
                        // Wristband is connected - Open calibration activity.
                        Bundle calibrationActivityExtras = new Bundle();
                        calibrationActivityExtras.putString("Entry point", "Push notification");
                        MyFunctionUtils.jump(HomeScreenActivity.this, CalibrationActivity.class, false, calibrationActivityExtras);
                    } else {
                        // Wristband is not connected - Must connect wristband first.
                        runOnUiThread(this::showNoWristbandPopup);
                    }
                }

                // The positive button opens the BLE screen so the user can connect the wristband;
                // there is no negative action.
                private void showNoWristbandPopup() {
                    MyPopupUtils.showPopupPosNegAction(HomeScreenActivity.this,
                            "APP_ICON",
                            null,
                            getString(R.string.no_wristband_connection),
                            this::launchBleActivity,
                            null,
                            false);
                }

                // CAME_FROM is the simple class name, "HomeScreenActivity", so the BLE screen can
                // tell where it was opened from.
                private void launchBleActivity(DialogInterface dialog, int which) {
                    Bundle bleActivityExtras = new Bundle();
                    bleActivityExtras.putString("CAME_FROM", HomeScreenActivity.this.getClass().getSimpleName());
                    MyFunctionUtils.jump(HomeScreenActivity.this, BleActivity.class, false, bleActivityExtras);
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Retry beacon init if there's no network connection
        if (!getBeaconUtil().isBeaconIsInitialized())
            getBeaconUtil().initBeacon(this, false, null, false);

        // Refetches user info only while the enable-notifications popup is still marked as
        // unshown.
        checkPendingNotificationsPopUp();

        // One-shot flag: the first resume after it is set fetches user info and then clears it, so
        // later resumes skip the fetch.
        if (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "has_launched_app", false)) {
            getUserInfo(false, "My program", false);
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_launched_app", false);
        }

        // Relief builds never check for firmware updates on resume.
        if (!isRelief())
            checkFirmwareUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the sheet when the activity leaves the screen, so it is closed when the user comes
        // back.
        closeMenu();
    }

    @OnClick(R.id.activity_home_bubble)
    public void onBubbleClicked() {
        // Scroll to current module
        final MyProgramFragment fragment = (MyProgramFragment) getSupportFragmentManager().findFragmentById(R.id.activity_home_container);
        // Does nothing when the container holds no fragment.
        if (fragment != null)
            fragment.scrollToCurrentModule();
    }

    @Override
    public void setBubbleVisibility(boolean visible) {
        // Show / Hide bubble
        if (visible)
            activityHomeBubble.setVisibility(View.VISIBLE);
        else
            activityHomeBubble.setVisibility(View.GONE);
    }

    /**
     * Guarded for null, so a call before the views are bound is ignored.
     */
    public void setUnreadNotificationsIndicator(boolean shouldShowIndicator) {
        if (unreadNotificationsIndicator != null) {
            unreadNotificationsIndicator.setVisibility(shouldShowIndicator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With a tagged fragment in the container, one back-stack entry means the last page, so the
     * close-app popup shows. With two entries, super pops back one page. An untagged or missing
     * fragment always shows the close-app popup.
     */
    @Override
    public void onBackPressed() {
        // Get fragments count
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Logs the back-stack count before anything is popped, for tracing navigation.
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + fragmentManager.getBackStackEntryCount(), false);

        // Get current page fragment
        final Fragment fragmentById = fragmentManager.findFragmentById(R.id.activity_home_container);

        // Get back-stack entry count
        final int backstackCount = fragmentManager.getBackStackEntryCount();

        // Handle back actions
        if (fragmentById != null && fragmentById.getTag() != null) {
            // If we're on the top/last page of the stack
            if (backstackCount == 1)
                showCloseAppPopup();
            else
                super.onBackPressed();
        } else
            showCloseAppPopup();
    }

    /**
     * Every call, whether status is null or not, sets the flag and notifies, so a waiting
     * wristband check always resumes. Only BLE_CONNECTION_CONNECTED also triggers the firmware
     * check.
     */
    @Override
    public void connectivityStatus(String status) {
        if (status == null) {
            synchronized (connectionLock) {
                // The flag is set inside the lock before notify, so a check thread that starts
                // later sees it and never waits. Nothing in this class clears it again.
                connectionStatusReceived = true;
                connectionLock.notify();
            }
        } else {
            // The firmware check runs before the waiting thread is woken; its own checks decide
            // whether a request is made.
            if (status.equals("BLE_CONNECTION_CONNECTED"))
                checkFirmwareUpdate();

            // Wake up any thread waiting for the connection check
            synchronized (connectionLock) {
                connectionStatusReceived = true;
                connectionLock.notify();
            }
        }
    }

    /**
     * All three must hold: the one-time notification pref is unset, the BLE service exists, and
     * the state is 2 (connected). Only then is the latest firmware version requested.
     */
    public void checkFirmwareUpdate() {
        if (!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "firmware_update_notif_shown_once", false)
                && getBleService() != null
                && Objects.equals(bleServiceViewModel.getConnectionState().getValue(), 2)) {
            callGetLatestVersionRequest();
        }
    }

    /**
     * Reads a Uri extra named DEEP_LINK and removes it from the intent, so a later call does not
     * handle the same link again. A completed quest, matched by quest_type and quest_id, only
     * shows the completed popup. Otherwise the last path segment picks the screen to open.
     */
    public void handleDeepLink() {
        // Check for an incoming deep-link
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("DEEP_LINK")) {
                // Get deep-link's data
                Uri deepLink = bundle.getParcelable("DEEP_LINK");
                // The extra is removed right after it is read, before any branch can return or
                // break.
                getIntent().removeExtra("DEEP_LINK");

                // Both query parameters can be null when the link lacks them; the null values are
                // passed to isQuestCompleted as they are.
                if (getMyProgramContainer().isQuestCompleted(deepLink.getQueryParameter("quest_type"), deepLink.getQueryParameter("quest_id")))
                    MyPopupUtils.showQuestCompletedPopup(this);
                else {
                    // Pass current module name to the bundle
                    bundle.putString("Module name", MySharedPrefUtils.getValueString(sharedPreferences, "ACTIVE_MODULE_NAME", ""));

                    // Check the last path segment of the deep-link and handle it accordingly
                    switch (deepLink.getPathSegments().get(deepLink.getPathSegments().size() - 1)) {
                        // Matches the last path segment only; for a path ending in
                        // /wellbeingCheckin with any query, this case opens check-in with the
                        // bundle. Segments with no case open nothing.
                        case "wellbeingCheckin":
                            MyFunctionUtils.jump(this, CheckInActivity.class, false, bundle);
                            break;
                        // The three survey segments share one branch that decodes a Base64 url
                        // parameter into the survey address.
                        case "perceivedStressScaleJnJ":
                        case "userExperienceSurveyJnj":
                        case "phq9JnJ": {
                            // Decode the survey url from the deep-link's data
                            byte[] decodedBytes;

                            // Attempt to initialize decoded bytes
                            try {
                                // Without a url parameter, break leaves the switch and nothing
                                // opens.
                                String urlFromQuestsApi = deepLink.getQueryParameter("url");
                                if (urlFromQuestsApi == null)
                                    break;
                                // The value may be wrapped as b'...' ; stripping "b'" and then
                                // every remaining quote turns b'XYZ' into XYZ before decoding.
                                String changedLine = urlFromQuestsApi.replace("b'", "");
                                String changedLine2 = changedLine.replace("'", "");
                                decodedBytes = Base64.decode(changedLine2, Base64.DEFAULT);
                            } catch (IllegalArgumentException e) {
                                MyFunctionUtils.printLog(ParseDeepLinkActivity
                                        .class
                                        .getSimpleName(), "Failed to decode PHQ-9 survey url", true);
                                break;
                            }

                            // Initialize string value from the above decoded bytes
                            String urlWithSpaces = new String(decodedBytes, StandardCharsets.UTF_8);

                            // Remove any leftover quotes
                            final String url = urlWithSpaces.replace("'", "");

                            // Return if url is empty
                            if (url.isEmpty())
                                return;

                            // Parse the survey url to get its parameters
                            final Uri parsedUrl = Uri.parse(url);

                            // Pass any extra data to the bundle
                            bundle.putString("WEBVIEW_URL", url);
                            // Page name and quest identifiers come from the deep link itself,
                            // while module_id and survey_index come from the decoded survey url.
                            bundle.putString("Page name", deepLink.getQueryParameter("quest_title"));
                            // Mark the quest as completed with these arguments
                            bundle.putString("QUEST_ID", deepLink.getQueryParameter("quest_id"));
                            bundle.putString("QUEST_TYPE", deepLink.getQueryParameter("quest_type"));
                            // Get the module's id from the questionnaire link
                            bundle.putString("MODULE_ID", parsedUrl.getQueryParameter("module_id"));

                            // Missing query parameters are stored as null strings in the bundle.
                            bundle.putString("SURVEY_INDEX", parsedUrl.getQueryParameter("survey_index"));

                            // Pass the bundle on the webview activity
                            MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the burger menu with one row per link. The layout manager blocks vertical scrolling so
     * the sheet shows every row at full height. If tips B are due, the menu is opened, which
     * starts them through the sheet callback set in onCreate. The loader is swapped for the list
     * last.
     */
    public void setupBurgerMenu(ArrayList<String> menuLinks) {
        //Inflate burger menu RecyclerView with items
        BurgerMenuAdapter burgerMenuAdapter = new BurgerMenuAdapter(this, menuLinks);
        burgerMenuRv.setAdapter(burgerMenuAdapter);
        burgerMenuRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Expanding here fires the STATE_EXPANDED callback, which calls
        // showJournalAndMoodBoosterTips once the journal row exists.
        if (MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "trigger_b_tips", false))
            if (getMyProgramContainer().isTip2Pending())
                toggleMenu();

        // Update UI
        burgerMenuLoader.setVisibility(View.GONE);
        burgerMenuRv.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each row tag to a screen. An unknown tag opens nothing but is still logged. The feel
     * data report item returns early when no report is set, so that tap is not logged.
     */
    public void onBurgerMenuItemClicked(String tag, String itemName) {
        // Open relative activities depending on the burger menu item that was selected.
        switch (tag) {
            case "burger_item_resources":
                MyFunctionUtils.jump(this, FeaturedResourcesActivity.class, false, null);
                break;
            case "burger_item_exercises":
                // Declared in this case but reused by the later cases through assignment, since
                // all cases of a switch share one scope.
                Bundle bundle = new Bundle();
                // The exercises screen gets whether tip 3 is pending, the "Current module" name
                // and whether the whole program is complete.
                bundle.putBoolean("exercises_tips_arg_tag", getMyProgramContainer().isTip3Pending());
                bundle.putString("extra_selected_module_name", MySharedPrefUtils.getValueString(getSharedPreferences(), "Current module", ""));
                bundle.putBoolean("extra_program_is_completed", getMyProgramContainer().isProgramComplete());

                // Add the entry point to the bundle
                bundle.putString("Entry point", "Burger menu item");

                MyFunctionUtils.jump(this, ExercisesActivity.class, false, bundle);
                break;
            case "burger_item_journals":
                bundle = new Bundle();

                // Add the entry point to the bundle
                bundle.putString("Entry point", "Burger menu item");

                MyFunctionUtils.jump(this, JournalListActivity.class, false, bundle);
                break;
            case "burger_item_vitals":
                bundle = new Bundle();

                // Add the entry point to the bundle
                bundle.putString("Entry point", "Burger menu item");

                MyFunctionUtils.jump(this, VitalsActivity.class, false, bundle);

                break;
            case "burger_item_profile":
                bundle = new Bundle();

                // Add the entry point to the bundle
                bundle.putString("Entry point", "Burger menu item");

                MyFunctionUtils.jump(this, ProfileActivity.class, false, bundle);
                break;
            case "burger_item_messaging":
                // Messaging goes through the provider beacon lookup in onMessagesClick rather than
                // straight to a screen.
                onMessagesClick();
                break;
            // A null quest popup opens the report in a web view at once. A popup with an action
            // url shows a button that opens that url. A popup without one shows only a button that
            // closes it.
            case "burger_item_feel_data_report":

                // Return if last report is null
                if (lastFeelDataReport == null)
                    return;

                // Check if there's a popup to show
                if (lastFeelDataReport.getQuestDetailsSpecs().getQuestPopup() == null) {
                    // The IS_FEEL_DATA_REPORT flag tells the web view this page is the feel data
                    // report.
                    bundle = new Bundle();

                    // Pas all extras to the bundle
                    bundle.putString("WEBVIEW_URL", lastFeelDataReport.getQuestDetailsSpecs().getQuestUrl());
                    bundle.putString("Entry point", "Burger menu item");
                    bundle.putString("Module name", lastFeelDataReport.getModuleName());
                    bundle.putString("Page name", lastFeelDataReport.getQuestTitle());
                    bundle.putBoolean("IS_FEEL_DATA_REPORT", true);

                    // Start the webview activity
                    MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle);
                } else {
                    // Check if the popup has a link to open
                    if (lastFeelDataReport.getQuestDetailsSpecs().getQuestPopup().getActionUrl() != null) {
                        // Captured in a final local so the button opens the report that was
                        // current when the popup showed, even if lastFeelDataReport is replaced
                        // before the tap.
                        final MyProgramQuestModel report = lastFeelDataReport;
                        MyPopupUtils.showPopupPosActionCustomLabel(this,
                                "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE",
                                null,
                                report.getQuestDetailsSpecs().getQuestPopup().getQuestDescription(),
                                lastFeelDataReport.getQuestDetailsSpecs().getQuestPopup().getButtonLabel(),
                                (dialog, which) -> openFeelDataReportActionUrl(report, dialog, which));
                    } else {
                        // A null listener gives a button that only closes the popup.
                        MyPopupUtils.showPopupPosActionCustomLabel(this,
                                "CUSTOM_SINGLE_BUTTON_TAP_OUTSIDE",
                                null,
                                lastFeelDataReport.getQuestDetailsSpecs().getQuestPopup().getQuestDescription(),
                                lastFeelDataReport.getQuestDetailsSpecs().getQuestPopup().getButtonLabel(),
                                null);
                    }
                }
                break;
        }

        // Runs for every path through the switch except the early return when no report is set.
        logBurgerMenuItemSelected(itemName);
    }

    /**
     * Builds the same extras as the direct feel data report path, but takes the address from the
     * popup's action url.
     */
    private void openFeelDataReportActionUrl(MyProgramQuestModel questModel, DialogInterface dialog, int which) {
        final Bundle bundle = new Bundle();

        // Pas all extras to the bundle
        bundle.putString("WEBVIEW_URL", questModel.getQuestDetailsSpecs().getQuestPopup().getActionUrl());
        bundle.putString("Entry point", "Burger menu item");
        bundle.putString("Module name", questModel.getModuleName());
        bundle.putString("Page name", questModel.getQuestTitle());
        bundle.putBoolean("IS_FEEL_DATA_REPORT", true);

        // Start the webview activity
        MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle);
    }

    @OnClick(R.id.activity_home_tab_notifications)
    public void onNotificationsClicked() {
        // Open Notifications activity
        Bundle bundle = new Bundle();
        // Tells the notifications screen it was opened from the program screen.
        bundle.putBoolean("fromMyProgram",true);
        MyFunctionUtils.jump(this, NotificationsActivity.class, false, bundle);
    }

    @OnClick(R.id.activity_home_tab_moodboosters)
    public void onTabMoodBoosterClicked() {
        MyFunctionUtils.jump(this, MoodBoosterActivity.class, false, null);
    }

    @OnClick(R.id.activity_home_tab2)
    public void onTabAddMomentClicked() {
        // Open Mood ball activity
        final Bundle bundle = new Bundle();
        // CAME_FROM tells the mood ball screen which screen opened it.
        bundle.putString("CAME_FROM", "My Program");
        MyFunctionUtils.jump(this, MoodBallActivity.class, false, bundle);
    }

    /**
     * Any state other than STATE_EXPANDED, such as hidden or mid-drag, counts as closed and
     * expands the sheet. The icon, label and scrim are switched with the state, so the tab reads
     * "close" only while the menu is open.
     */
    @OnClick(R.id.activity_home_tab_more)
    public void toggleMenu() {
        // Update UI
        final ImageView iconView = activityHomeTabMore.findViewById(R.id.activity_home_tab_more_icon);
        final TextView textView = activityHomeTabMore.findViewById(R.id.activity_home_tab_more_text);

        // Reads the behavior's state, not the scrim's visibility, so both stay in step even if the
        // sheet was moved some other way.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            // Expand
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Update UI
            iconView.setImageResource(R.drawable.ic_close_grey);
            textView.setText(R.string.close);
            scrim.setVisibility(View.VISIBLE);
        } else {
            // Collapse
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            // Update UI
            iconView.setImageResource(R.drawable.ic_more_grey);
            textView.setText(R.string.menu);
            scrim.setVisibility(View.GONE);

        }
    }

    /**
     * Tapping the scrim only happens while the sheet is expanded, so the toggle always closes it
     * here.
     */
    private void onScrimClicked(View v) {
        // Close bottom sheet
        toggleMenu();
    }

    /**
     * For this request code, either fine or coarse location being granted is enough to start the
     * location service with the "Auto-tracking" source. All other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After a location permission is granted, start the location service
        if (requestCode == 9334) {
            if (MyPermissionUtils.isPermissionGranted(permissions, grantResults, "android.permission.ACCESS_FINE_LOCATION")
                    || MyPermissionUtils.isPermissionGranted(permissions, grantResults, "android.permission.ACCESS_COARSE_LOCATION"))
                startLocationService("Auto-tracking");
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each of the four request codes shows a "mark as done?" popup only when data is present and
     * carries the listed keys; anything else does nothing. The button lambdas capture data, so the
     * result is still available when the user answers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Pass to superclass
        super.onActivityResult(requestCode, resultCode, data);

        // Handle educational content result
        if (requestCode == EDUCATIONAL_CONTENT_REQ) {
            // Check the returned extras and proceed accordingly
            if (data != null && data.getExtras().containsKey(WEEK_ID_EXTRA) && data.getExtras().containsKey(IS_EDUCATIONAL_MATERIAL_EXTRA)) {
                // Ask user whether the material is done
                MyPopupUtils.showPopupPosNegAction(this,
                        "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.mark_material_done_question),
                        (dialog, which) -> onEducationalMaterialDone(data, dialog, which),
                        (dialog, which) -> onEducationalMaterialNotDone(data, dialog, which),
                        true);
            }
        }

        // Handle questionnaire result
        else if (requestCode == QUESTIONNAIRE_CLOSED_RESULT_CODE) {
            // Check the returned extras and proceed accordingly
            if (data != null && data.getExtras().containsKey(WEEK_ID_EXTRA)) {
                // Ask user whether the questionnaire is done
                MyPopupUtils.showPopupPosNegAction(this,
                        "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.survey_reminder_mark_as_done),
                        (dialog, which) -> onQuestionnaireDone(data, dialog, which),
                        (dialog, which) -> onQuestionnaireNotDone(data, dialog, which),
                        true);
            }
        }

        // Handle content result
        else if (requestCode == CONTENT_CLOSED_RESULT_CODE) {
            // Check the returned extras and proceed accordingly
            if (data != null && data.getExtras().containsKey("CONTENT_ID_EXTRA") && data.getExtras().containsKey("CONTENT_TYPE_EXTRA")) {
                // Ask user whether the content is done
                MyPopupUtils.showPopupPosNegAction(this,
                        "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.mark_material_done_question),
                        (dialog, which) -> onContentDone(data, dialog, which),
                        (dialog, which) -> dismissDialog(dialog, which),
                        true);
            }

        }

        // Handle featured resource result
        else if (requestCode == FEATURED_RESOURCE_CLOSED_RESULT_CODE) {
            // Check the returned extras and proceed accordingly
            if (data != null && data.getExtras().containsKey("CONTENT_ID_EXTRA") && data.getExtras().containsKey("CONTENT_TYPE_EXTRA")) {
                // Ask user whether the featured resource is done
                MyPopupUtils.showPopupPosNegAction(this,
                        "NO_APP_ICON",
                        getString(R.string.reminder_pop_up_title),
                        getString(R.string.mark_material_done_question),
                        (dialog, which) -> onFeaturedResourceDone(data, dialog, which),
                        (dialog, which) -> dismissNoticeDialog(dialog, which),
                        true);
            }

        }
    }

    /**
     * Negative button for the featured resource popup: it closes the dialog without logging
     * anything.
     */
    public static void dismissNoticeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Marks the featured resource as completed
     */
    private void onFeaturedResourceDone(Intent data, DialogInterface dialog, int which) {
        // Mark the featured resource as COMPLETED
        markContentCompleted(
                data.getExtras().getString("CONTENT_ID_EXTRA"),
                data.getExtras().getString("CONTENT_TYPE_EXTRA"),
                data.getExtras().getInt("CONTENT_INDEX")
        );
        // If either extra is missing, the null is passed on; JSONObject.put with a null value
        // removes that key instead of storing it.
        logFeaturedResourceCompleted(data.getExtras().getString("CONTENT_MODULE_NAME"), data.getExtras().getString("QUEST_TITLE"));
        dialog.dismiss();
    }

    /**
     * Marks the content as completed
     */
    private void onContentDone(Intent data, DialogInterface dialog, int which) {
        // Mark the content as COMPLETED
        markContentCompleted(
                data.getExtras().getString("CONTENT_ID_EXTRA"),
                data.getExtras().getString("CONTENT_TYPE_EXTRA"),
                data.getExtras().getInt("CONTENT_INDEX")
        );

        // Unlike the featured resource path, the analytics event is sent only when the module name
        // extra is present.
        if (data.getExtras().containsKey("CONTENT_MODULE_NAME"))
            logInformationalMaterialCompleted(data.getExtras().getString("CONTENT_MODULE_NAME"));

        dialog.dismiss();
    }

    /**
     * Negative button for the content popup: it closes the dialog without logging.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * This function marks a content as "completed"
     * and update the UI
     */
    public final void markContentCompleted(String contentId, String contentType, final int contentIndex) {
        // Works only with a network connection; otherwise it shows the no-internet popup and sends
        // nothing. The body has the content id, the type in lower case and the completion time in
        // milliseconds. On success the fragment, if it is MyProgramFragment, animates the item at
        // contentIndex. An HTTP error or a failed call shows the general error popup.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Create a request object
            JsonObject request = new JsonObject();
            request.addProperty("content_id", contentId);
            // Lower-cased before sending, so a type of "Article" is sent as "article".
            request.addProperty("content_type", contentType.toLowerCase());
            // Epoch milliseconds taken on the device when the request is built, not when the
            // server receives it.
            request.addProperty("completion_timestamp", System.currentTimeMillis());
            // Make a request to mark the selected quest
            // as "completed". Upon response if successful,
            // the related UI will be updated.
            Call<ResponseBody> responseBodyCall = getRestApi().setContentCompleted(request);
            ProgressDialogCallback<ResponseBody> progressDialogCallback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    // A non-2xx response still reaches onResponse, so this branch separates
                    // success from server errors.
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "SET-CONTENT-COMPLETED SUCCESSFUL");
                        // Notify the fragment so as to complete the quest
                        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_home_container);
                        // Check if it's my program fragment
                        if (fragment instanceof MyProgramFragment) {
                            // Complete the selected quest with an animation
                            ((MyProgramFragment) fragment).markContentComplete(contentIndex);
                        }
                    } else {
                        // Show an error popup
                        MyPopupUtils.showPopup(HomeScreenActivity.this, "APP_ICON_SINGLE_BUTTON", null, HomeScreenActivity.this.getString(R.string.popup_error_general), HomeScreenActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);

                    // Show an error popup
                    MyPopupUtils.showPopup(HomeScreenActivity.this, "APP_ICON_SINGLE_BUTTON", null, HomeScreenActivity.this.getString(R.string.popup_error_general), HomeScreenActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                }
            };
            // Shown before the call is queued, so the progress dialog covers the whole request.
            progressDialogCallback.showProgressDialog();

            responseBodyCall.enqueue(progressDialogCallback);
        } else
            MyPopupUtils.showNoInternetPopup(this, null);
    }

    /**
     * This function marks a questionnaire as "completed"
     * and update the UI
     */
    public final void markQuestionnaireCompleted(String weekId, final int contentIndex, String questId) {
        // Same flow as markContentCompleted, but the body is a QuestionnaireModel of week id and
        // quest id, and success calls markQuestionnaireComplete.
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            // Create a request object
            QuestionnaireModel questionnaireModel = new QuestionnaireModel(weekId, questId);

            // Make a request to mark the selected quest
            // as "completed". Upon response if successful,
            // the related UI will be updated.
            Call<ResponseBody> responseBodyCall = getRestApi().setQuestionnaireCompleted(questionnaireModel);
            ProgressDialogCallback<ResponseBody> progressDialogCallback = new ProgressDialogCallback<ResponseBody>(this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "SET-QUESTIONNAIRE-COMPLETED SUCCESSFUL");
                        // Notify the fragment so as to complete the quest
                        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_home_container);
                        // Check if it's my program fragment
                        if (fragment instanceof MyProgramFragment) {
                            // Complete the selected quest with an animation
                            ((MyProgramFragment) fragment).markQuestionnaireComplete(contentIndex);
                        }
                    } else {
                        // Show an error popup
                        MyPopupUtils.showPopup(HomeScreenActivity.this, "APP_ICON_SINGLE_BUTTON", null, HomeScreenActivity.this.getString(R.string.popup_error_general), HomeScreenActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);

                    // Show an error popup
                    MyPopupUtils.showPopup(HomeScreenActivity.this, "APP_ICON_SINGLE_BUTTON", null, HomeScreenActivity.this.getString(R.string.popup_error_general), HomeScreenActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
                }
            };
            progressDialogCallback.showProgressDialog();

            responseBodyCall.enqueue(progressDialogCallback);
        } else
            MyPopupUtils.showNoInternetPopup(this, null);
    }

    /**
     * This function marks an Educational content (WEEK) as "completed"
     * and update the UI
     */
    public final void markEducationalContentDone(String weekId, final int contentIndex) {
        // Unlike the other two mark methods, there is no network check here; with no connection,
        // the failure reaches onFailure and shows the error popup. The body is a one-entry map
        // from "week" to weekId.
        Map<String, String> request = new HashMap<>();
        request.put("week", weekId);

        ProgressDialogCallback<MessageResponse> progressDialogCallback = new ProgressDialogCallback<MessageResponse>(this) {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_home_container);
                    // Educational content completion is animated through the fragment's
                    // markExerciseComplete.
                    if (fragment instanceof MyProgramFragment) {
                        ((MyProgramFragment) fragment).markExerciseComplete(contentIndex);
                    }
                } else
                    MyPopupUtils.showPopup(HomeScreenActivity.this, "APP_ICON_SINGLE_BUTTON", null, HomeScreenActivity.this.getString(R.string.popup_error_general), HomeScreenActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                MyPopupUtils.showPopup(HomeScreenActivity.this, "APP_ICON_SINGLE_BUTTON", null, HomeScreenActivity.this.getString(R.string.popup_error_general), HomeScreenActivity.this.getString(R.string.btn_ok), null, null, null, false, null);
            }
        };

        progressDialogCallback.showProgressDialog();

        getRestApi().setEducationalContentDone(request).enqueue(progressDialogCallback);
    }

    /**
     * Records the yes or no answer with the module name and the minutes spent as a double.
     */
    public final void logEducationalMaterialStatus(final boolean isDone, String moduleName, double minutesSpent) {
        JSONObject eventProperties = new JSONObject();

        try {
            eventProperties.put("Action", isDone ? "Mark as done" : "Mark as not done");
            eventProperties.put("Module name", moduleName);
            eventProperties.put("Duration", minutesSpent);

            // Sent only if every put succeeds; a JSONException skips tracking and logs a failure
            // instead.
            getMixpanelAPI().track("Educational Material status", eventProperties);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Mixpanel: Educational material status logged", false);
        } catch (JSONException e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mixpanel: Failed to log Educational material status", true);
        }
    }

    /**
     * Closing the questionnaire/info-material
     * without marking it as done
     */
    private void onQuestionnaireNotDone(Intent data, DialogInterface dialog, int which) {
        // Log Questionnaire action to Mixpanel
        logQuestionnaireActionToMixPanel("Mark as not done", data.getExtras().getString(MODULE_NAME_EXTRA));

        // Dismiss the popup
        dialog.dismiss();
    }

    /**
     * Closing the educational material without
     * marking it as done
     */
    private void onEducationalMaterialNotDone(Intent data, DialogInterface dialog, int which) {
        // Log educational material to Mixpanel
        logEducationalMaterialStatus(false, data.getExtras().getString(MODULE_NAME_EXTRA), data.getExtras().getDouble(EDUCATIONAL_MATERIAL_MINS_SPENT_EXTRA));
        // Closes the dialog after logging; nothing is sent to the server for a "not done" answer.
        dialog.dismiss();
    }

    /**
     * Used to mark questionnaire as completed
     */
    private void onQuestionnaireDone(final Intent data, DialogInterface dialog, int which) {
        // getInt returns 0 when CONTENT_INDEX is missing, so the first item would be animated.
        markQuestionnaireCompleted(data.getExtras().getString(WEEK_ID_EXTRA), data.getExtras().getInt("CONTENT_INDEX"), data.getExtras().getString("QUEST_ID"));
        // Log Questionnaire action to Mixpanel
        logQuestionnaireActionToMixPanel("Mark as done", data.getExtras().getString(MODULE_NAME_EXTRA));
        dialog.dismiss();
    }

    /**
     * Used to mark educational material as complete
     */
    private void onEducationalMaterialDone(Intent data, DialogInterface dialog, int which) {
        // Reads its index from EDUCATIONAL_CONTENT_INDEX, not CONTENT_INDEX like the other done
        // handlers; a missing key gives 0.
        markEducationalContentDone(data.getExtras().getString(WEEK_ID_EXTRA), data.getExtras().getInt(EDUCATIONAL_CONTENT_INDEX));
        logEducationalMaterialStatus(true, data.getExtras().getString(MODULE_NAME_EXTRA), data.getExtras().getDouble(EDUCATIONAL_MATERIAL_MINS_SPENT_EXTRA));
        dialog.dismiss();
    }

    /**
     * "Is current module" compares the stored "Current module" pref with the given name; a null
     * moduleName compares as false.
     */
    public void logQuestionnaireActionToMixPanel(String action, String moduleName) {
        String currentModuleName = MySharedPrefUtils.getValueString(getSharedPreferences(), "Current module", "");
        JSONObject eventProperties = new JSONObject();

        try {

            eventProperties.put("Module name", moduleName);
            eventProperties.put("Is current module", currentModuleName.equals(moduleName));
            eventProperties.put("Page name", "My program");
            eventProperties.put("Action", action);

            getMixpanelAPI().track("Questionnaire action", eventProperties);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Mixpanel: Questionnaire status logged", false);
        } catch (JSONException e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app-mixpanel", "Mixpanel: Failed to log Questionnaire status", true);
        }
    }

    /**
     * Runs only with a network connection; offline, the stored support values keep whatever they
     * held before. A 2xx response with a null body also leaves them unchanged.
     */
    public final void fetchSupportOptions() {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            getRestApi().getSupportOptions().enqueue(new NoDialogCallback<SupportOptionsModel>(this) {
                @Override
                public void onResponse(@NonNull Call<SupportOptionsModel> call, @NonNull Response<SupportOptionsModel> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET SUPPORT OPTIONS SUCCESS");
                        if (response.body() != null) {
                            SupportOptionsModel supportOptionsModel = response.body();
                            // Stores the support id, call number and emergency url exactly as
                            // returned, including nulls.
                            MySharedPrefUtils.setValueString(sharedPreferences, "melvinia", supportOptionsModel.getMelvinia());
                            MySharedPrefUtils.setValueString(sharedPreferences, "melvinia_number", supportOptionsModel.getCallNumber());
                            MySharedPrefUtils.setValueString(sharedPreferences, "melvinia_emergency_url", supportOptionsModel.getEmergency());
                            // Add value to FAQ and Send Message flags
                            MySharedPrefUtils.setValueBoolean(sharedPreferences, "SHOULD_SHOW_FAQ", supportOptionsModel.getMelvinia() != null);
                            // Both flags follow the same test, so FAQ and send-message are shown
                            // or hidden together.
                            MySharedPrefUtils.setValueBoolean(sharedPreferences, "SHOULD_SHOW_SEND_MESSAGE", supportOptionsModel.getMelvinia() != null);
                        }
                    } else {
                        // An HTTP error and a failed call both store the same fallback id and
                        // empty strings, but leave the two SHOULD_SHOW flags as they were.
                        MySharedPrefUtils.setValueString(sharedPreferences, "melvinia", "MELVINIA_BEACON_ID");
                        MySharedPrefUtils.setValueString(sharedPreferences, "melvinia_number", "");
                        MySharedPrefUtils.setValueString(sharedPreferences, "melvinia_emergency_url", "");
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET SUPPORT OPTIONS FAILED - \n" + response.raw(), true);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SupportOptionsModel> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    MyFunctionUtils.printLog("feel-app-retrofit", "GET SUPPORT OPTIONS FAILED - " + t.getMessage(), true);
                    MySharedPrefUtils.setValueString(sharedPreferences, "melvinia", "MELVINIA_BEACON_ID");
                    MySharedPrefUtils.setValueString(sharedPreferences, "melvinia_number", "");
                    MySharedPrefUtils.setValueString(sharedPreferences, "melvinia_emergency_url", "");
                }
            });
        }
    }

    /**
     * The default of true means a missing pref counts as already shown, so user info is refetched
     * only when the pref was explicitly stored as false.
     */
    public final void checkPendingNotificationsPopUp() {
        if (!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "has_shown_enable_notif_pop_up", true))
            getUserInfo(false, "My program", false);
    }

    /**
     * Shows the enable-notifications popup only while its pref is explicitly false; a missing pref
     * counts as shown.
     */
    public void showNotificationsPopUp() {
        if (!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "has_shown_enable_notif_pop_up", true)) {
            // The pref is set before the popup shows, so it appears at most once even if never
            // answered. notificationPopUpShowing stays true until changeNotificationStatus gets a
            // response, fails or finds no network, holding back the demographics popup meanwhile.
            notificationPopUpShowing = true;
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_shown_enable_notif_pop_up", true);
            MyPopupUtils.showPopupPosNegAction(this,
                    "NO_APP_ICON",
                    getString(R.string.popup_enable_notifications_title),
                    getString(R.string.popup_enable_notifications_content),
                    this::onEnableNotificationsClicked,
                    this::onDeclineNotificationsClicked,
                    false);
        }
    }

    /**
     * When user clicks enable notifications
     */
    private void onEnableNotificationsClicked(DialogInterface dialog, int which) {
        // Both buttons go through changeNotificationStatus, which also clears
        // notificationPopUpShowing.
        changeNotificationStatus("on");
    }

    /**
     * When user declines enabling notifications
     */
    private void onDeclineNotificationsClicked(DialogInterface dialog, int which) {
        changeNotificationStatus("off");
    }

    /**
     * One-shot: the pref is set before the dialog shows, so it appears once even if the user never
     * taps a button. A missing pref counts as already shown.
     */
    public void showSleepModePopUp() {
        if (!MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "has_shown_sleep_mode_pop_up", true)) {
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "has_shown_sleep_mode_pop_up", true);

            // The Settings button opens settings through onSettingsClicked; the Home button only
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.popup_sleep_mode_title)
                    .setMessage(R.string.popup_sleep_mode_content)
                    .setPositiveButton(R.string.settings, this::onSleepModeSettingsClicked)
                    .setNegativeButton(R.string.home, HomeScreenActivity::dismissSleepModeDialog)
                    .create()
                    .show();
        }
    }

    private void onSleepModeSettingsClicked(DialogInterface dialog, int which) {
        onSettingsClicked();
    }

    public static void dismissSleepModeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shown in the activity_home_bg container with the fragment tag "COMPLETE_1ST_SESSION";
     * showOnCompleteLastModule uses the same tag and container, and only the strings differ.
     */
    public void showOnCompleteFirstModule() {
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_HEADER_ARG", getString(R.string.complete_module_title));
        bundle.putString("FRAGMENT_SUB_HEADER_ARG", getString(R.string.complete_module_subtitle));
        bundle.putString("FRAGMENT_TXT_ARG", getString(R.string.complete_module_text));
        openFragment(R.id.activity_home_bg, "COMPLETE_1ST_SESSION", false, bundle);
    }

    /**
     * Reuses the first-module tag and container, so both completions open the same fragment with
     * different text.
     */
    public void showOnCompleteLastModule() {
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_HEADER_ARG", getString(R.string.complete_last_module_title));
        bundle.putString("FRAGMENT_SUB_HEADER_ARG", getString(R.string.complete_last_module_subtitle));
        bundle.putString("FRAGMENT_TXT_ARG", getString(R.string.complete_last_module_text));
        openFragment(R.id.activity_home_bg, "COMPLETE_1ST_SESSION", false, bundle);
    }

    /**
     * Sends "on" or "off" to the server. The local push flag is updated only after a 2xx response.
     */
    public final void changeNotificationStatus(String status) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            getRestApi().changeNotificationStatus(status).enqueue(new NoDialogCallback<ResponseBody>(this) {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    super.onResponse(call, response);

                    if (response.isSuccessful()) {
                        // The stored push flag changes only on a successful response. Any
                        // response, successful or not, clears notificationPopUpShowing and
                        // refetches user info; a network failure only clears the flag.
                        if (status.equals("on"))
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "push_notifications_enabled", true);
                        else
                            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "push_notifications_enabled", false);
                    }

                    // Cleared on any server response so a held-back demographics popup can appear;
                    // the refetched user info reflects the new setting.
                    notificationPopUpShowing = false;
                    getUserInfo(false, "My program", false);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    super.onFailure(call, t);
                    // A network failure clears the flag but neither changes the push pref nor
                    // refetches user info.
                    notificationPopUpShowing = false;
                }
            });
        } else {
            // With no network the flag is cleared at once, since no request will finish to clear
            // it later.
            notificationPopUpShowing = false;
            MyPopupUtils.showNoInternetPopup(this, null);
        }
    }

    /**
     * While the notification popup is pending, this call does nothing; it is not queued for later.
     */
    public void showDemographicsPopUp() {
        if (!notificationPopUpShowing)
            MyPopupUtils.showPopupPosActionCustomLabel(this,
                    "CUSTOM_SINGLE_BUTTON",
                    getString(R.string.INCOMPLETE_DEMOGRAPHICS),
                    getString(R.string.popup_demographics_content),
                    getString(R.string.popup_demographics_btn),
                    this::onDemographicsConfirmed);
    }

    /**
     * CLEAR_TOP reuses an existing profile screen in the task and drops any screens above it.
     */
    private void onDemographicsConfirmed(DialogInterface dialog, int which) {
        // Open profile activity
        MyFunctionUtils.jump(this, ProfileActivity.class, false, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, -1);
    }

    /**
     * Only hides the sheet; unlike toggleMenu it never expands it, so it is safe to call in onStop
     * whatever the state.
     */
    public void closeMenu() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Update tab items UI
            final ImageView iconView = activityHomeTabMore.findViewById(R.id.activity_home_tab_more_icon);
            final TextView textView = activityHomeTabMore.findViewById(R.id.activity_home_tab_more_text);

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            // Update UI
            iconView.setImageResource(R.drawable.ic_more_grey);
            textView.setText(R.string.menu);
            scrim.setVisibility(View.GONE);
        }
    }

    /**
     * Clears notifications, local data and analytics identity, then opens the login screen
     */
    public final void resetAppAndLogin() {
        // Removes every notification this app has posted before the session data is cleared.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();

        // Clears every stored preference, including the one-shot popup flags, so those popups can
        // show again after the next login.
        getSharedPreferences().edit().clear().apply();
        // Resets the analytics identity so later events are not linked to the signed-out user.
        getMixpanelAPI().reset();

        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes this activity's task,
        // so back cannot return here.
        MyFunctionUtils.jump(this, LoginActivity.class, true, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, false, -1);
        finish();
    }

    //region Showcase - MyProgram Fragment
    public void showMyProgramTips() {
        // Check if the tips are already shown or not
        // If there are already seen, return
        if (getTipHandler().isTipSeen(TipHandler.Tip.A)) {
            // An already seen tip set still retries any completion requests that did not reach the
            // server.
            getTipHandler().retryMarkingTipsSeenIfAny(TipHandler.Tip.A);
            return;
        }

        // Check whether the program tips should be shown
        if (!MySharedPrefUtils.getValueBoolean(sharedPreferences, "show_my_program_tips", true))
            return;

        // Set showcase view parameters
        ShowcaseConfig config = new ShowcaseConfig();
        // The mask and text colours apply to every item added after setConfig.
        config.setMaskColor(ContextCompat.getColor(this, R.color.tips_mask_color));
        config.setContentTextColor(Color.WHITE);
        config.setDismissTextColor(Color.WHITE);
        // Each item waits 500 ms before showing, except items that set their own delay of 0.
        config.setDelay(500); // half second between each showcase view

        // The sequence id also keys the library's stored "shown" state, and singleUse below uses
        // the same id.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, PROGRAM_TIPS);
        sequence.setConfig(config);

        // Relief builds prepend an overlay item, giving five items instead of four.
        // The dismissal listener skips this overlay item's position before onTipAItemDismissed
        // maps positions 0-3 to Tip.A.tips, so inserting other items or reordering items here
        // changes which tip each position records.
        if (isRelief())
            sequence.addSequenceItem(
                    new MaterialShowcaseView.Builder(this)
                            .setTarget(frameLayoutContainer)
                            .setDismissText(getString(R.string.tip_got_it))
                            .setContentText(getString(R.string.relief_overlay_content))
                            .setTitleText(getString(R.string.relief_overlay_title))
                            .withoutShape()
                            .setDelay(0)
                            .build()
            );

        // Tip 1 covers the whole container with no cut-out shape.
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(frameLayoutContainer)
                        .setDismissText(getString(R.string.tip_next))
                        .setContentText(getString(R.string.tip1_text))
                        .setTitleText(getString(R.string.tip1_title))
                        .withoutShape()
                        .setDelay(0)
                        .build()
        );

        // Log to Mixpanel
        logMixpanelTip("My Program");

        // TIP 2
        final View percentContainer = frameLayoutContainer.findViewById(R.id.item_myProgram_layout_percent_container);
        // The percent container is looked up inside the fragment's views, so the fragment must be
        // laid out before tips A start.
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget((ConstraintLayout) percentContainer)
                        .setDismissText(getString(R.string.tip_next))
                        .setContentText(getString(R.string.tip2_text))
                        .setTitleText(getString(R.string.tip2_title))
                        .setShape(new RoundedRect(new ViewTarget(percentContainer), 30, 20))
                        .setDelay(0)
                        .build()
        );

        // Each tip event is logged when its item is added, not when the user sees it.
        logMixpanelTip("Progress bar");

        // TIP 3

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(imgNotifications)
                        .setDismissText(R.string.tip_next)
                        .setContentText(R.string.tip3_text)
                        .setTitleText(R.string.tip3_title)
                        .setShapePadding(40)
                        .build()
        );

        logMixpanelTip("Notifications");

        // TIP 4

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(activityHomeTab2)
                        .setDismissText(R.string.tip_got_it)
                        .setContentText(R.string.tip4_text)
                        .setTitleText(R.string.tip4_title)
                        .setShapePadding(40)
                        .build()
        );

        logMixpanelTip("Log emotion");

        // Relief builds add the overlay item first, so each position is shifted down by one.
        // Position 0 becomes -1 and matches no case, and positions 1 to 4 map to tips 0 to 3.
        // Other builds pass positions through unchanged.
        sequence.setOnItemDismissedListener((itemView, position) -> onTipAItemDismissed(itemView, isRelief() ? position - 1 : position));

        // Marks the sequence as shown, so a later start does not repeat it.
        sequence.singleUse(PROGRAM_TIPS); // provide a unique ID used to ensure it is only shown once

        sequence.start();
    }

    /**
     * Sends one "Onboarding tips displayed" event named after the tip; a JSONException skips the
     * event and logs the failure.
     */
    public void logMixpanelTip(String pageName) {
        try {
            final JSONObject showcaseData = new JSONObject();
            showcaseData.put("Tip name", pageName);

            getMixpanelAPI().track("Onboarding tips displayed", showcaseData);

            MyFunctionUtils.printLog("feel-app-mixpanel", "My program tip " + pageName + " displayed action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for My program tip " + pageName + " displayed action to mixpanel.", true);
        }
    }

    //endregion

    //region Showcase - MoodBooster Fragment

    public void showJournalAndMoodBoosterTips() {
        // Check if the tips are already shown or not
        // If there are already seen, return
        if (getTipHandler().isTipSeen(TipHandler.Tip.B)) {
            // As with tips A, a seen set only retries any unsent completions.
            getTipHandler().retryMarkingTipsSeenIfAny(TipHandler.Tip.B);
            return;
        }
        // Set showcase view parameters
        ShowcaseConfig config = new ShowcaseConfig();
        config.setMaskColor(ContextCompat.getColor(this, R.color.tips_mask_color));
        config.setContentTextColor(Color.WHITE);
        config.setDismissTextColor(Color.WHITE);
        // The dismiss text in these tips uses the gotham_light font.
        config.setDismissTextStyle(ResourcesCompat.getFont(this, R.font.gotham_light));
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, MOOD_BOOSTER_TIPS);
        sequence.setConfig(config);

        // Targets the burger row by its tag, so setupBurgerMenu must already have filled the list
        // and the sheet must be expanded for the row to exist.
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(burgerMenuRv.findViewWithTag("burger_item_journals"))
                        .setShape(new RoundedRect(new ViewTarget(burgerMenuRv.findViewWithTag("burger_item_journals")), 30, 0))
                        .setShapePadding(0)
                        .setDismissText(R.string.tip_next)
                        .setContentText(R.string.moood_booster_tip1_text)
                        .setTitleText(R.string.moood_booster_tip1_title)
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {}

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                                // Toggling here closes the expanded menu, so the next tip points
                                // at the mood booster tab with the sheet out of the way.
                                toggleMenu();
                            }
                        })
                        .build()
        );

        // Log to Mixpanel
        logMixpanelTip("Journal");

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(activityHomeTab3)
                        .setDismissText(R.string.tip_got_it)
                        .setContentText(R.string.moood_booster_tip2_text)
                        .setTitleText(R.string.moood_booster_tip2_title)
                        .setShapePadding(40)
                        .build()
        );

        logMixpanelTip("Mood Boosters");

        // Positions 0 and 1 match the two items added above, in that order.
        sequence.setOnItemDismissedListener((itemView, position) -> onTipBItemDismissed(itemView, position));

        // Marks the sequence as shown, so a later start does not repeat it.
        sequence.singleUse(MOOD_BOOSTER_TIPS); // provide a unique ID used to ensure it is only shown once

        sequence.start();
    }

    //endregion

    //region Messaging Center

    /**
     * Opens the message center
     *
     * @param signature signature of messaging center topic to be launched
     */
    public final void openMessageCenter(@NonNull String signature) {
        // The signature picks the messaging topic; the screen opens before the event is logged.
        startActivity(MessageCenterActivity.messageCenterIntent(this, signature));

        logMessageCenterOpened();
    }

    public final void logBurgerMenuItemSelected(String menuItemName) {
        try {
            final JSONObject showcaseData = new JSONObject();
            // "About" holds a Date object here, while logMessageCenterOpened sends a formatted
            // string under the same key.
            showcaseData.put("About", new Date());
            showcaseData.put("Menu item name", menuItemName);
            // The module comes from the "ACTIVE_MODULE_NAME" pref, not "Current module", with ""
            // when it is unset.
            showcaseData.put("Module name", MySharedPrefUtils.getValueString(sharedPreferences, "ACTIVE_MODULE_NAME", ""));

            getMixpanelAPI().track("Burger menu items selected", showcaseData);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Burger menu items action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Burger menu items action to mixpanel.", true);
        }
    }

    public final void logFeaturedResourceCompleted(String module_name, String page_name) {
        try {
            final JSONObject showcaseData = new JSONObject();
            // Entry point is always "Homepage" for this event.
            showcaseData.put("Entry point", "Homepage");
            showcaseData.put("Module name", module_name);
            showcaseData.put("Page name", page_name);
            showcaseData.put("About", new Date());

            getMixpanelAPI().track("Featured resource completed", showcaseData);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Featured resource completed action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Featured resource completed action to mixpanel.", true);
        }
    }

    public final void logInformationalMaterialCompleted(String module_name) {
        try {
            final JSONObject showcaseData = new JSONObject();
            // Trigger is always "App prompt", since this event is logged only from the done popup.
            showcaseData.put("Trigger", "App prompt");
            showcaseData.put("Module name", module_name);
            showcaseData.put("About", new Date());

            getMixpanelAPI().track("Informational materials completed", showcaseData);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Informational Materials completed action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Informational Materials completed action to mixpanel.", true);
        }
    }

    /**
     * Formats the time as day and hour in Locale.US, for example "Monday, 14:05". A JSONException
     * is logged with the non-error flag.
     */
    public final void logMessageCenterOpened() {
        // Get current time
        final DateFormat dateFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.US);

        try {
            final JSONObject showcaseData = new JSONObject();
            showcaseData.put("Entry point", "Burger menu item");
            showcaseData.put("About", dateFormat.format(new Date()));

            getMixpanelAPI().track("Message center opened", showcaseData);

            MyFunctionUtils.printLog("feel-app-mixpanel", "My program message center action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "My program message center action failed to send action to mixpanel.", false);
        }
    }

    /**
     * Positions 0 to 3 each record the matching Tip.A entry as completed; any other position, such
     * as -1 from the relief offset, records nothing.
     */
    private void onTipAItemDismissed(final MaterialShowcaseView itemView, final int position) {
        switch (position) {
            case 0:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.A.tips[0]);
                break;
            case 1:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.A.tips[1]);
                break;
            case 2:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.A.tips[2]);
                break;

            case 3:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.A.tips[3]);
                break;
        }
    }

    /**
     * Only positions 0 and 1 record completion, one for each Tip.B entry.
     */
    private void onTipBItemDismissed(final MaterialShowcaseView itemView, final int position) {
        switch (position) {
            case 0:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.B.tips[0]);
                break;
            case 1:
                getTipHandler().updateTipCompletionRequest(TipHandler.Tip.B.tips[1]);
                break;
        }
    }

    //endregion

    public Integer getWristbandConnectivityStatus() {
        // Returns the raw LiveData value, which is null until a connection state is first posted;
        // 2 is treated as connected elsewhere in this class.
        return bleServiceViewModel.getConnectionState().getValue();
    }

    /**
     * Only stores the report; the feel data report burger item reads it when tapped.
     */
    public void setLastFeelDataReport(MyProgramQuestModel lastFeelDataReport) {
        this.lastFeelDataReport = lastFeelDataReport;
    }

    /**
     * Looks up the user's provider beacon. A beacon with a signature opens the message center, and
     * one without a signature does nothing. A lookup failure shows the general error notice, and a
     * user with no provider gets the unavailable notice.
     */
    public void onMessagesClick() {
        getBeaconUtil().openProviderBeacon(HomeScreenActivity.this, true, new BeaconUtil.OnBeaconBuildCompleteListener() {
            @Override
            public void onSuccess(@NonNull BeaconModel beacon) {
                if (beacon.hasSignature()) {
                    openMessageCenter(beacon.getSignature());
                }
            }

            @Override
            public void onFailure() {
                MyPopupUtils.showPopupPosNegAction(HomeScreenActivity.this,
                        "NOTICE",
                        null,
                        getString(R.string.popup_error_general),
                        null,
                        null,
                        false);
            }

            @Override
            public void onUserHasNoProvider() {
                MyPopupUtils.showPopupPosNegAction(HomeScreenActivity.this,
                        "NOTICE",
                        null,
                        getString(R.string.message_center_unavailable),
                        null,
                        null,
                        false);
            }
        });
    }

    @OnClick(R.id.activity_home_tab_settings)
    public void onSettingsClicked() {
        // SINGLE_TOP reuses a settings screen already on top instead of stacking a second one.
        MyFunctionUtils.jump(this, SettingsActivity.class, false, null, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, -1);
    }
}
