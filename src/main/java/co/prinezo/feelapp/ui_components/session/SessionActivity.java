/*
 * Shows the user's therapy session status: therapist identity, completed-session count, the next
 * session's timing, and a footer button that joins the session through the Zoom SDK. onCreate
 * starts loadSessionInfo, whose network callback stores the response in fields and then drives
 * updateCompletedSessions and updateFooterState; swipe-to-refresh reruns the same load. Zoom
 * initialization runs only on a fresh start, and the meeting listener is registered either right
 * away or from onZoomSDKInitializeResult once initialization succeeds. It is removed in onDestroy.
 * The activity also serves the TherapistInfo interface, so the therapist fragment it opens reads
 * bio, education, avatar and name from the fields the last successful response filled.
 */
package co.prinezo.feelapp.ui_components.session;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.ProgressDialogCallback;
import co.prinezo.feelapp.retrofit.responses.SessionModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.session.fragments.SessionScheduleTherapistInfoFragment;
import co.prinezo.feelapp.ui_components.session.fragments.TherapistInfo;
import co.prinezo.feelapp.utilities.MyDateUtils;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyPopupUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;
import co.prinezo.feelapp.utilities.MyZoomUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/***********************************************************************************
 * Feel - Session Screen
 * This screen contains 2 main parts:
 * - Session content + Session video (a.k.a. integrated Zoom)
 * - Top and bottom nav (back button and Join session button).
 * -- Initializes Zoom SDK and listens to Zoom's meeting status changes.
 ***********************************************************************************/

public class SessionActivity extends BaseActivity implements
        MeetingServiceListener, ZoomSDKInitializeListener, TherapistInfo {


    /* Popup message state ------------------------------------------------------------------------ */
    @Retention(RetentionPolicy.SOURCE)
    public @interface POPUP_STATE { int SCHEDULE_NEW_SESSION = 1; int CHANGE_SESSION = 2;  int PROGRAM_COMPLETED = 3; }

    /* Binded views ------------------------------------------------------------------------------- */
    @BindColor(R.color.colorAccent) int colorAccent;
    /**
     * Its spinner is driven by setSwipeRefreshing, which tolerates this view being unbound.
     */
    @BindView(R.id.activity_session_layout_swipe)           SwipeRefreshLayout layoutSwipe;
    @BindView(R.id.activity_session_img_avatar)             ImageView userAvatar;
    @BindView(R.id.activity_session_txt_username)           TextView userName;
    /**
     * Hidden together with userName when nothing is scheduled and the program is not finished.
     */
    @BindView(R.id.activity_session_txt_completed_sessions) TextView sessionsCompleterTxt;   // x/y (session) completed message.
    @BindView(R.id.activity_session_popup_msg)              TextView popupTxt;                 // Popup message
    @BindView(R.id.activity_session_popup_btn)              TextView popupBtn;                 // Popup button
    /**
     * Enabled only in the CHANGE_SESSION state when the session is running or near and sessionLink
     * looks like a web URL; otherwise disabled and greyed.
     */
    @BindView(R.id.activity_session_footer_btn)             TextView footerBtn;                // Join meeting (Zoom SDK)

    /**
     * Shown only when the response carries a non-empty bio or education.
     */
    @BindView(R.id.therapist_info)                          FloatingActionButton therapistInfoButton;

    /**
     * In minutes; updateFooterState uses it instead of the weekly duration while zero sessions are
     * completed, and it is forwarded to the schedule screen.
     */
    private int firstSessionDuration;
    /**
     * In minutes, converted through TimeUnit.MINUTES wherever it is compared with timestamps.
     */
    private int weeklySessionDuration;
    private int programDuration; // total number of sessions for this program.
    /**
     * A value of 0 means no timestamp was passed in the intent, which turns off the
     * PROGRAM_COMPLETED branch of updateFooterState.
     */
    private long lastSessionTimestamp = 0;   // hold the timestamp for the last session participated in order to check if the discontinuation window is too big or not.
    /**
     * Null until a response arrives; the footer click returns early while it is null, and the Zoom
     * password is read from its "pwd" query parameter.
     */
    private String sessionLink; // Zoom session link.

    /**
     * Holds epoch milliseconds as text, which updateSessionTimeText parses with Long.parseLong;
     * empty or null means nothing is scheduled.
     */
    private String nextSession; // Date and time for next schedule session (if any).
    private String therapistName;
    private String therapistBio;
    private String therapistEducation;
    /**
     * Also returned by getTherapistAvatarUrl, and loaded with Glide only when it is non-empty.
     */
    private String therapistAvatarUrl; // the link to the therapist's picture

    // used to indicate whether or not this is the first request to session info (first open of session screen) or this is swipe to refresh
    private boolean firstLoad;


/***********************************************************************************************
 * MAIN BEHAVIOR AND LIFECYCLE METHODS
 ***********************************************************************************************/

    /* onCreate() method */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // firstLoad is set before loadSessionInfo runs, so the first request shows the blocking
        // progress dialog rather than the swipe spinner.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_session);
        ButterKnife.bind(this);

        // Proceed with creating session activity
        firstLoad = true;

        // The timestamp arrives as a String extra, not a long, so it is parsed here; a missing or
        // empty extra leaves lastSessionTimestamp at 0.
        if (getIntent().getExtras() != null) {
            String lastSessionTimestampStr = getIntent().getExtras().getString("SESSION_LAST_SESSION_TIMESTAMP", "");
            if (!lastSessionTimestampStr.isEmpty()) {
                lastSessionTimestamp = Long.parseLong(lastSessionTimestampStr);
            }
        }

        // The request starts before the swipe listener and colors are set up; that is safe because
        // the callback only runs later on the main thread.
        loadSessionInfo();
        setupSwipeRefresh();
        // Set full screen for activity.
        setFullScreenActivity(this);

        // Send "Page loaded" event to Mixpanel
        logPageLoaded();

        /* --- ZOOM SDK INITIALIZATION CODE --- */
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        /* Check if the activity is recreated. If yes, don't initialize the SDK. Just register
         listener for it.
         */
        if (savedInstanceState == null) {
            /* --- Initialize Zoom SDK --- */
            ZoomSDKInitParams params = new ZoomSDKInitParams();
            // These credentials go into ZoomSDKInitParams and are passed to initialize only when
            // savedInstanceState is null, so a recreated activity reuses the existing SDK state.
            params.appKey = "YOUR_ZOOM_APP_KEY";
            params.appSecret = "YOUR_ZOOM_APP_SECRET";
            // The activity is passed as the initialize listener, so the result comes back through
            // onZoomSDKInitializeResult, which registers the meeting listener on success.
            zoomSDK.initialize(this, this, params);
        }

        /* --- Register the meeting listener if Zoom SDK is already initialized --- */
        if (zoomSDK.isInitialized()) {
            // Covers the case where the SDK was already initialized earlier, for example after
            // recreation, so onZoomSDKInitializeResult will not fire again.
            registerZoomListener();
        }

    }


    /**
     * Removes the meeting listener so the SDK holds no reference to this destroyed activity;
     * skipped when the SDK never finished initializing.
     */
    @Override
    public void onDestroy() {
        // Unregister Zoom's listener (if needed)
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if(zoomSDK.isInitialized()) {
            zoomSDK.getMeetingService().removeListener(this);
        }
        super.onDestroy();
    }


    /***********************************************************************************************
     * - Custom methods (no overriding involved)
     ***********************************************************************************************/

    private void setTherapistInfoVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        therapistInfoButton.setVisibility( visible ? View.VISIBLE : View.GONE );

        if (visible) {
            // The click listener is attached only when the button becomes visible; a later call
            // with false hides the button but leaves the old listener in place.
            therapistInfoButton.setOnClickListener(this::showTherapistInfoFragment);
        }
    }

    /**
     * The fragment replaces whatever is in android.R.id.content under the tag
     * "SESSION_SCHEDULE_THERAPIST", which is the tag closeTherapistInfoScreen looks up to remove
     * it.
     */
    private void showTherapistInfoFragment(View v) {
        SessionScheduleTherapistInfoFragment fragment = new SessionScheduleTherapistInfoFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.enter, /* fragment enter animation */
                        R.anim.exit /* fragment exit animation */
                ) .replace(android.R.id.content, fragment, "SESSION_SCHEDULE_THERAPIST")
                .commit();
    }

    /* Mixpanel logging: Page Loaded */
    private void logPageLoaded() {
        // A JSONException from put skips the track call and is only logged.
        try {
            JSONObject props = new JSONObject();
            props.put("Page name", "Sessions");

            // Send "Page loaded" event to Mixpanel
            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Sessions page loaded action sent to mixpanel.", false);

        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Sessions page loaded action to mixpanel.", true);
        }
    }

    /* Display errors */
    private void showRequestError(String identifier) {
        // Stops the swipe spinner before the popup, so a failed refresh does not leave the
        // indicator spinning.
        logMixpanelErrorMessageDisplayed("Sessions");
        setSwipeRefreshing(false);
        MyFunctionUtils.printLog("feel-app-retrofit", identifier + " failed!", true);
        MyPopupUtils.showPopupPosNegAction(
                SessionActivity.this,
                "NOTICE",
                getString(R.string.popup_general_error_title),
                getString(R.string.popup_error_general),
                null, null, false
        );
    }



    /*
     * Load session info (also used by swipe-to-refresh):
     *
     * Possible outcomes:
     *  1) No internet (display popup)
     *  2) Request error (log, show popup message)
     *  3) Request success, store session info and update the views.
     */
    private void loadSessionInfo() {
        // With no connection, no request is made and the no-internet popup is shown instead; the
        // spinner is cleared in case a swipe started it.
        if (MyFunctionUtils.isConnectedToNetwork(SessionActivity.this)) {
            // Device is connected to the internet

            Call<SessionModel> request = getRestApi().getSessionInfo();
            // One callback instance is built for each load, so every refresh gets fresh handling
            // with no state kept between requests.
            ProgressDialogCallback<SessionModel> callback = new ProgressDialogCallback<SessionModel>(this) {
                @Override
                public void onResponse(@NonNull Call<SessionModel> call, @NonNull Response<SessionModel> response) {
                    // The parent callback's handling runs first, before any fields or views
                    // change.
                    super.onResponse(call, response);

                    // Every time's a new request, close the swipe refresh visibility
                    setSwipeRefreshing(false);
                    // A non-2xx HTTP response goes to showRequestError; a 2xx response with a null
                    // body changes nothing on screen.
                    if (response.isSuccessful()) {
                        // Request successful
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-SESSION-INFO RETRIEVED");

                        // Every field below is overwritten on each successful load, so a refresh
                        // replaces everything the previous response set.
                        SessionModel responseBody = response.body();
                        if(responseBody != null) {
                            firstSessionDuration = responseBody.getFirstSessionDuration();
                            weeklySessionDuration = responseBody.getSessionDuration();
                            nextSession = responseBody.getNextSession();
                            therapistAvatarUrl = responseBody.getTherapistAvatarUrl();
                            programDuration = responseBody.getProgramDuration();
                            // An empty name, rather than null, when there is no therapist, so
                            // userName.setText and getTherapistName get a string.
                            therapistName = responseBody.hasTherapist() ? responseBody.getTherapistFullName() : "";
                            therapistBio = responseBody.getTherapistBio();
                            therapistEducation = responseBody.getTherapistEducation();

                            sessionLink = responseBody.getSessionLink();

                            // Example: bio "" and education "PhD" gives true, and the info button
                            // appears.
                            boolean therapistInfoVisible = !TextUtils.isEmpty(therapistBio) || !TextUtils.isEmpty(therapistEducation);
                            setTherapistInfoVisible(therapistInfoVisible);


                            /*
                             * Update views:
                             * User name / avatar / completed sessions: therapist info (or feel logo when nothing is scheduled)
                             * Popup + footer button: based on the next session, using the first session
                             *                        duration if no session was completed yet.
                             */
                            final int sessionsCompleted = responseBody.getSessionsCompleted();
                            // Must run after nextSession and therapistAvatarUrl are assigned
                            // above, because both update methods read those fields rather than the
                            // response.
                            updateCompletedSessions(sessionsCompleted);
                            // Example: with 0 sessions completed, first duration 50 and weekly 30,
                            // the 50-minute duration is used for the timing window and the
                            // completion check.
                            updateFooterState(sessionsCompleted == 0 ?
                                    firstSessionDuration : weeklySessionDuration);
                            // Records the weekly duration from the response as Mixpanel
                            // properties.
                            logSessionProperties(responseBody);
                        }
                    } else {
                        // Called with the identifier "getSessionInfo()"; it stops the spinner,
                        // logs the identifier and shows the general error popup.
                        showRequestError("getSessionInfo()");
                    }
                }

                // Network or conversion failures share the same error path as HTTP errors.
                @Override
                public void onFailure(@NonNull Call<SessionModel> call, @NonNull Throwable t) {
                    // The parent's failure handling runs before the error popup.
                    super.onFailure(call, t);
                    showRequestError("getSessionInfo()");
                }
            };
            // The first load shows a progress dialog and clears the flag, so every later call,
            // such as a swipe refresh, shows the swipe spinner instead.
            if (firstLoad) {
                callback.showProgressDialog();
                firstLoad = false;
            } else
                setSwipeRefreshing(true); // manually set it to true (in case of refreshing).
            // Asynchronous; the views update only inside the callback once the response arrives.
            request.enqueue(callback);

        } else {
            // Clears the spinner that a swipe gesture would otherwise leave running, since no
            // callback will do it.
            setSwipeRefreshing(false);
            MyPopupUtils.showNoInternetPopup(SessionActivity.this, null);
        }
    }

    /**
     * The null check lets this be called even if the view is not bound.
     */
    private void setSwipeRefreshing(boolean refreshing) {
        if(layoutSwipe != null)
            layoutSwipe.setRefreshing(refreshing);
    }

    /**
     * The refresh listener reruns the whole load, so a swipe re-fetches the data and recomputes
     * the footer state.
     */
    private void setupSwipeRefresh() {
        layoutSwipe.setColorSchemeColors(colorAccent);
        layoutSwipe.setOnRefreshListener(this::loadSessionInfo);
    }

    /**
     * The same session duration is stored both as a people property and as a super property.
     */
    private void logSessionProperties(SessionModel model) {
        logMixpanelPeopleProperty("Session duration", model.getSessionDuration());
        logMixpanelSuperProperty("Session duration", model.getSessionDuration());
    }

    /**
     * Logs last activity before any early return, so the event is recorded even when joining is
     * not possible.
     */
    public void joinMeetingViaZoomSDK() {
        logMixpanelPeopleLastActive();

        /* Handle join meeting */
        String meetingNumber = MyZoomUtils.getMeetingID();

        // Returns without any message when MyZoomUtils yields an empty meeting number.
        if (TextUtils.isEmpty(meetingNumber)) {
            // Nothing to join without a meeting number.
            return;
        }

        // A click that arrives before onZoomSDKInitializeResult has reported success does nothing.
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (!zoomSDK.isInitialized()) {
            // Zoom SDK not initialized yet.
            return;
        }

        // The meeting status decides between joining and resuming: a new join starts only when the
        // SDK is idle.
        MeetingService meetingService = zoomSDK.getMeetingService();
        // Any status other than idle goes to returnToMeeting, so a second tap during a meeting
        // brings that meeting back instead of joining twice.
        if (meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            JoinMeetingOptions opts = new JoinMeetingOptions();
            JoinMeetingParams params = new JoinMeetingParams();
            // The display name comes from shared preferences and falls back to an empty string.
            params.displayName = MySharedPrefUtils.getValueString(getSharedPreferences(), "user_full_name", "");
            params.meetingNo = meetingNumber;

            // The password is taken from the link's "pwd" query parameter; for a link ending in
            // "?pwd=abc" it is "abc", and a link without it leaves params.password unset.
            Uri sessionLinkUri = Uri.parse(sessionLink);
            String password = sessionLinkUri.getQueryParameter("pwd");
            if (!TextUtils.isEmpty(password)) {
                params.password = password;
            }


            // Options stay at their defaults.
            meetingService.joinMeetingWithParams(this, params, opts);
        } else {
            // Brings the already active meeting back to the front.
            meetingService.returnToMeeting(this);
        }

        // Zero for both animations turns off the transition animation for the meeting screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Guards against a null meeting service, which skips registration.
     */
    private void registerZoomListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    /*
     * Sets the session time message; returns true when the session is running or starts within 10 minutes.
     */
    @SuppressLint("StringFormatMatches")
    private boolean updateSessionTimeText(String sessionTimestampStr, int sessionDuration, TextView text) {
        // now is reused below to compare the day of year with the session's day.
        final Calendar now = Calendar.getInstance();
        final Long timestampCurrSession = now.getTimeInMillis();
        // Throws NumberFormatException if the value is not numeric text.
        final Long sessionTimestamp = Long.parseLong(sessionTimestampStr);
        final Long sessionDurationLong = TimeUnit.MINUTES.toMillis(sessionDuration);

        Calendar nextSessionStartCal = Calendar.getInstance();
        nextSessionStartCal.setTimeInMillis(sessionTimestamp);
        long timestampDiff = sessionTimestamp - timestampCurrSession;
        // Integer division truncates toward zero, so 9 min 59 s ahead gives 9, and any gap under
        // one minute, ahead or behind, gives 0.
        long minutesDiff = timestampDiff / (60 * 1000);

        // Only German maps to Locale.GERMANY; every other language formats times in English.
        Locale currentLocale = MyDateUtils.getCurrentLocale().getLanguage().equals("de") ? Locale.GERMANY : Locale.ENGLISH;

        // if we're currently in the session
        if (sessionTimestamp < timestampCurrSession && timestampCurrSession < sessionTimestamp + sessionDurationLong) {

            // Example: a session at 14:00 lasting 50 minutes counts as running from just after
            // 14:00 until just before 14:50, both bounds exclusive.
            text.setText(Html.fromHtml(getString(R.string.session_has_started)));

            return true;
        } else {
            // Example: start at 14:00, now 13:59:30, so the diff is 30 000 ms, minutesDiff is 0,
            // and the one-minute message is shown.
            if (minutesDiff == 0 && timestampCurrSession < sessionTimestamp) {
                text.setText(Html.fromHtml(getString(R.string.session_starts_in_1min)));
                return true;
            } else if (minutesDiff <= 10 && minutesDiff > 0) {
                text.setText(Html.fromHtml(getString(R.string.session_starts_less_10minutes, (int) minutesDiff)));
                return true;
            }
            /**if today*/
            else if (now.get(Calendar.DAY_OF_YEAR) == nextSessionStartCal.get(Calendar.DAY_OF_YEAR) && timestampDiff > 10) {

                // getting session starting time date and end date
                String startDate = DateFormat.is24HourFormat(FeelApplication.getAppContext()) ?
                        new SimpleDateFormat("HH:mm", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase() :
                        new SimpleDateFormat("h:mm a", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase();
                // The lowercased time is passed to MyDateUtils.fix12hGerman before it is shown.
                startDate = MyDateUtils.fix12hGerman(startDate);
                // The end time is start plus duration; example: 14:00 and 50 minutes show 14:50,
                // or 2:50 pm in 12-hour format.
                nextSessionStartCal.add(Calendar.MINUTE, sessionDuration);
                String endDate = DateFormat.is24HourFormat(FeelApplication.getAppContext()) ?
                        new SimpleDateFormat("HH:mm", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase() :
                        new SimpleDateFormat("h:mm a", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase();
                endDate = MyDateUtils.fix12hGerman(endDate);

                // Falls through to return false, so a session later today does not enable the
                // footer.
                text.setText(Html.fromHtml(getString(R.string.session_scheduled_today_message, startDate, endDate)));
            }
            // session not today:
            else {
                // getting session starting time date and end date
                String startTime = DateFormat.is24HourFormat(FeelApplication.getAppContext()) ? new SimpleDateFormat("HH:mm", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase() : new SimpleDateFormat("h:mm a", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase();
                startTime = MyDateUtils.fix12hGerman(startTime);
                // The calendar is advanced to the end time here, so the month and day read below
                // belong to the end time, not the start.
                nextSessionStartCal.add(Calendar.MINUTE, sessionDuration);
                String endTime = DateFormat.is24HourFormat(FeelApplication.getAppContext()) ? new SimpleDateFormat("HH:mm", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase() : new SimpleDateFormat("h:mm a", currentLocale).format(nextSessionStartCal.getTime()).toLowerCase();
                endTime = MyDateUtils.fix12hGerman(endTime);

                // getting session month
                String sessionMonth;
                // The month name follows the same German-or-English choice as the times, but
                // English uses Locale.US here.
                if (MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                    sessionMonth = new SimpleDateFormat("MMMM", Locale.GERMANY).format(nextSessionStartCal.getTime());
                } else {
                    sessionMonth = new SimpleDateFormat("MMMM", Locale.US).format(nextSessionStartCal.getTime());
                }

                String sessionDay = String.valueOf(nextSessionStartCal.get(Calendar.DAY_OF_MONTH));

                // The string resource takes month then day for English and day then month for
                // German, so the argument order differs by language.
                if (!MyDateUtils.getCurrentLocale().getLanguage().equals("de")) {
                    text.setText(Html.fromHtml(getString(R.string.session_scheduled_other_day_message, sessionMonth, sessionDay, startTime, endTime)));
                } else {
                    text.setText(Html.fromHtml(getString(R.string.session_scheduled_other_day_message, sessionDay, sessionMonth, startTime, endTime)));
                }
            }
            // Both scheduled-text branches return false, which keeps the footer disabled in
            // updateFooterState.
            return false;
        }
    }


    /*
     * Update the state (text + button) of the popup and footer.
     * There are 3 possible states:
     * 1) Schedule new session: schedule button shown, footer disabled
     * 2) Change session: session time shown, footer enabled only when the session is about to start or running
     * 3) Program completed: footer disabled
     */
    @POPUP_STATE
    private void updateFooterState(int sessionDuration) {

        // Only the three POPUP_STATE constants are assigned, and the branch order sets precedence:
        // program completed, then no session, then a scheduled session.
        int state;

        // Example: last session at 10:00 and a 50-minute duration gives completed once the clock
        // passes 10:50; this wins even when nextSession is set.
        if (lastSessionTimestamp != 0 && System.currentTimeMillis() > lastSessionTimestamp + TimeUnit.MINUTES.toMillis(sessionDuration)) {
            // current time is further than last session time + session duration
            state = POPUP_STATE.PROGRAM_COMPLETED;
        } else if (TextUtils.isEmpty(nextSession)) {
            state = POPUP_STATE.SCHEDULE_NEW_SESSION;
        } else {
            state = POPUP_STATE.CHANGE_SESSION;
        }

        switch (state) {
            // Shows the schedule prompt and button, whose click opens SessionScheduleActivity with
            // both durations.
            case POPUP_STATE.SCHEDULE_NEW_SESSION:
                popupTxt.setText(getString(R.string.session_schedule_now));
                popupBtn.setText(getString(R.string.session_schedule_now_btn));
                popupBtn.setVisibility(View.VISIBLE);
                footerBtn.setEnabled(false);
                footerBtn.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                break;
            case POPUP_STATE.CHANGE_SESSION:
                // The text is hidden while updateSessionTimeText rewrites it and shown again
                // below.
                popupTxt.setVisibility(View.INVISIBLE);
                popupBtn.setVisibility(View.GONE);
                // updateSessionTimeText is the first operand, so the time text is set even when
                // sessionLink is null or not a URL; the footer needs both a near or running
                // session and a URL-shaped link. The text is computed once per load, so it changes
                // only on refresh.
                if (updateSessionTimeText(nextSession, sessionDuration, popupTxt) && sessionLink != null && Patterns.WEB_URL.matcher(sessionLink).matches()) {
                    footerBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    footerBtn.setEnabled(true);
                } else {
                    footerBtn.setEnabled(false);
                    footerBtn.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                }
                popupTxt.setVisibility(View.VISIBLE);
                break;
            case POPUP_STATE.PROGRAM_COMPLETED:
                // Hides the schedule button so only the completion message remains.
                popupTxt.setText(getString(R.string.complete_participation_ended));
                popupBtn.setVisibility(View.GONE);
                footerBtn.setEnabled(false);
                footerBtn.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                break;
        }
    }

    /*
     * Update the value of completed sessions (this always happens).
     */
    private void updateCompletedSessions(int sessions) {
        // if no session has been scheduled
        if (TextUtils.isEmpty(nextSession) && sessions != programDuration) {
            // Reached when nextSession is null or empty and the completed count differs from
            // programDuration. Once all
            // programDuration sessions are done, the therapist view is kept even with nothing
            // scheduled.
            userAvatar.setImageResource(R.drawable.ic_feel_transparent_logo);
            // INVISIBLE keeps the layout space, so the avatar position does not shift between
            // states.
            userName.setVisibility(View.INVISIBLE);
            sessionsCompleterTxt.setVisibility(View.INVISIBLE);
        } else {
            // With an empty URL, Glide is skipped and the avatar keeps its current drawable.
            if (!TextUtils.isEmpty(therapistAvatarUrl)) {
                Glide.with(getApplicationContext())
                        .load(therapistAvatarUrl)
                        .apply(RequestOptions.circleCropTransform()
                                .placeholder(R.drawable.ic_avatar)
                                .error(R.drawable.ic_avatar))
                        .into(userAvatar);
            }
            // Shows "" when the response had no therapist.
            userName.setText(therapistName);
            userName.setVisibility(View.VISIBLE);
            sessionsCompleterTxt.setVisibility(View.VISIBLE);
            // Exactly 1 uses the singular string; any other count, 0 included, uses the formatted
            // plural string with that number.
            sessionsCompleterTxt.setText((sessions == 1 ) ? getString(R.string.session_completed) :
                    getString(R.string.sessions_completed, sessions));
        }
    }

/***********************************************************************************************
 * - Onclick methods (can involve overriding)
 ***********************************************************************************************/

    @OnClick({R.id.activity_session_back_btn, R.id.activity_session_footer_btn, R.id.activity_session_popup_btn})
    public void onViewClicked(View view) {
        // One ButterKnife handler serves all three buttons, dispatching on the clicked view's id.
        switch (view.getId()) {
            case R.id.activity_session_back_btn:
                onBackPressed();
                break;
            case R.id.activity_session_footer_btn:
                // No link means the response has not arrived or carried none, so the click does
                // nothing.
                if (sessionLink == null) {
                    return;
                }
                // Only links MyZoomUtils recognizes as Zoom invitations are joined through the
                // SDK; other links are ignored here.
                if (MyZoomUtils.isZoomInvitationLink(sessionLink)) {
                    joinMeetingViaZoomSDK();
                }
                break;
            case R.id.activity_session_popup_btn:
                // The durations from the last response are passed under keys the schedule screen
                // reads; both are 0 if no response has arrived yet.
                Bundle bundle = new Bundle();
                bundle.putInt("SESSION_FIRST_DURATION", firstSessionDuration);
                bundle.putInt("SESSION_WEEKLY_DURATION", weeklySessionDuration);
                MyFunctionUtils.jump(this, SessionScheduleActivity.class, false, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the task's only activity, back opens HomeScreenActivity and finishes this
        // one, so the user does not leave the app from here.
        if (isTaskRoot()) {
            MyFunctionUtils.jump(this, HomeScreenActivity.class, true, null);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called by the SDK after initialize; the meeting listener is registered only on a zero
     * errorCode, so a failed initialization is only logged.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // 0 means success
        if (errorCode != 0) {
            MyFunctionUtils.printLog("feel-app-zoomSdk", "onZoomSDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode, true);
        } else {
            /*
             * If initialization is successful, register listener for Zoom's SDK.
             */
            MyFunctionUtils.printLog("feel-app-zoomSdk", "Initialize Zoom SDK successfully.", false);

            registerZoomListener();
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        // Shows the callback name as raw toast text.
        Toast.makeText(this, "onZoomAuthIdentityExpired", Toast.LENGTH_LONG).show();
    }


    /**
     * Only MEETING_STATUS_FAILED is acted on, with a toast; every other status change is ignored.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            MyPopupUtils.showToastMessage(SessionActivity.this, getString(R.string.session_meeting_failed));
        }
    }


    /**
     * Meeting parameter notifications are accepted and ignored.
     */
    @Override
    public void onMeetingParameterNotification(MeetingParameter meetingParameter) {

    }

    /**
     * Part of TherapistInfo; this screen has no header to hide, so it does nothing.
     */
    @Override
    public void hideHeader() {
    }

    /**
     * Looks up the fragment by the tag used in showTherapistInfoFragment; if none is attached,
     * nothing is committed.
     */
    @Override
    public void closeTherapistInfoScreen() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SESSION_SCHEDULE_THERAPIST");

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    /**
     * Returns what the last successful response set, which may be null or empty; the same value
     * decides whether the info button shows.
     */
    @Override
    public @Nullable String getTherapistBio() {
        return therapistBio;
    }

    /**
     * Filled from the response alongside the bio; null before any successful load.
     */
    @Override
    public @Nullable String getTherapistEducation() {
        return therapistEducation;
    }

    /**
     * Also the source of the avatar loaded in updateCompletedSessions.
     */
    @Override
    public @Nullable String getTherapistAvatarUrl() {
        return therapistAvatarUrl;
    }

    /**
     * Returns the stored field, set to "" when the response reports no therapist.
     */
    @Override
    public @NonNull String getTherapistName() {
        return therapistName;
    }
}
