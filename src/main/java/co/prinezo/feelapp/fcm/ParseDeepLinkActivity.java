/*
 * Entry screen for deep links opened from push notifications. onCreate injects restApi and
 * beaconUtil, hands the intent's Uri to handleDeepLink, then finishes. handleDeepLink reads the
 * first path segment and routes to a screen, mostly through startActivityWithBackStack so the
 * target gets its declared parent stack. Moment links instead fetch the moment asynchronously and
 * pick the screen in the callback, while a separate call marks the notification read. These
 * callbacks arrive after onCreate has already called finish, and a failed fetch falls back to the
 * home screen.
 */
package co.prinezo.feelapp.fcm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.requests.NotificationRequestModel;
import co.prinezo.feelapp.retrofit.requests.NotificationsModel;
import co.prinezo.feelapp.retrofit.responses.BeaconModel;
import co.prinezo.feelapp.retrofit.responses.JournalModel;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.ui_components.notifications.NotificationsActivity;
import co.prinezo.feelapp.ui_components.reusable_items.webviews.WebviewActivity;
import co.prinezo.feelapp.ui_components.session.SessionActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.SleepQualityActivity;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MessageCenterActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParseDeepLinkActivity extends Activity {
    @Inject
    public RestApi restApi;
    @Inject
    public BeaconUtil beaconUtil;

    /**
     * Path-segment names that handleDeepLink routes to the home screen with the whole Uri
     * attached.
     */
    public static final String WELLBEING_CHECKIN_DEEP_LINK = "wellbeingCheckin";
    public static final String PHQ9_JNJ_DEEP_LINK = "phq9JnJ";
    public static final String PERCEIVED_STRESS_DEEP_LINK = "perceivedStressScaleJnJ";
    public static final String USER_EXPERIENCE_SURVEY_JNJ_DEEP_LINK = "userExperienceSurveyJnj";
    /**
     * Callback for beaconUtil.openMProviderBeacon. A null beacon still opens the message center,
     * with INVALID_SIGNATURE passed in place of a signature.
     */
    private void openMessageCenter(BeaconModel beaconObject) {
        Intent messageCenterIntent =
                MessageCenterActivity.messageCenterIntent(this, beaconObject != null ? beaconObject.getSignature() : "INVALID_SIGNATURE");
        startActivity(messageCenterIntent);
        finish();
    }

    /**
     * Sends one PUT that sets status read on a single notification, keyed by its creation
     * timestamp. Offline it does nothing. The result is only logged, so a failed call leaves the
     * notification unread and is not retried.
     */
    public final void markNotificationRead(String notificationCreated) {
        if (MyFunctionUtils.isConnectedToNetwork(this)) {
            NotificationsModel notificationsPutModel = new NotificationsModel("read");
            NotificationRequestModel nm = new NotificationRequestModel(notificationCreated);
            notificationsPutModel.addNotification(nm);

            restApi.putNotifications(notificationsPutModel).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful())
                        MyFunctionUtils.printLog("feel-app-retrofit", "PUT-NOTIFICATIONS: read SUCCESS");
                    else
                        MyFunctionUtils.printLog("feel-app-retrofit", "PUT-NOTIFICATIONS:read FAILED", true);

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    MyFunctionUtils.printLog("feel-app-retrofit", "PUT-NOTIFICATIONS:read FAILED" + t.getLocalizedMessage(), true);
                }
            });
        }
    }

    /**
     * Fetches the moment and chooses a screen from its timestamps. An update timestamp later than
     * the creation one means the moment was already logged, so home opens with
     * MOMENT_ALREADY_LOGGED_TAG: created 1000 and updated 1500 takes this path. A missing update
     * timestamp is treated as equal to the creation one. Otherwise a notification link opens
     * NotificationsActivity and a plain link opens MoodBallActivity. Offline, no screen is
     * started.
     */
    public final void openMoment(String created, boolean isNotification) {
        Bundle bundle = new Bundle();
        // The callback adds branch-specific keys to this same bundle before passing it on, so
        // every branch also carries these two.
        bundle.putString("CAME_FROM", "Push notification");
        bundle.putString("MOMENT_TIMESTAMP", created);

        if (MyFunctionUtils.isConnectedToNetwork(this))
            restApi.getMoment(created).enqueue(new Callback<JournalModel>() {
                @Override
                public void onResponse(@NonNull Call<JournalModel> call, @NonNull Response<JournalModel> response) {
                    if (response.isSuccessful()) {
                        MyFunctionUtils.printLog("feel-app-retrofit", "GET-MOMENT " + created + " SUCCESS");
                        JournalModel moment = response.body();
                        if (moment != null) {
                            // Both timestamps must be decimal strings; parseLong throws on
                            // anything else, including a null creation timestamp.
                            long momentCreated = Long.parseLong(moment.getCreateTimestamp());
                            String updated = (moment.getUpdateTimestamp() == null) ?
                                    moment.getCreateTimestamp() : moment.getUpdateTimestamp();
                            long momentModified = Long.parseLong(updated);
                            if (momentModified > momentCreated) {
                                bundle.putBoolean(HomeScreenActivity.MOMENT_ALREADY_LOGGED_TAG, true);
                                startTargetActivity(
                                        ParseDeepLinkActivity.this,
                                        new Intent(getApplicationContext(), HomeScreenActivity.class),
                                        bundle);
                            } else {
                                if (isNotification) {
                                    Intent intent = new Intent(getApplicationContext(), NotificationsActivity.class);
                                    bundle.putBoolean("DISMISS_NOTIFICATION_DIALOG", true);
                                    bundle.putString("MOMENT_CREATED_TIMESTAMP", String.valueOf(momentCreated));
                                    // This key carries momentModified, which in this branch is not
                                    // later than momentCreated.
                                    bundle.putString("NOTIFICATION_CREATED_TIMESTAMP", String.valueOf(momentModified));
                                    startTargetActivity(ParseDeepLinkActivity.this, intent, bundle);
                                } else {
                                    startTargetActivity(
                                            ParseDeepLinkActivity.this,
                                            new Intent(getApplicationContext(), MoodBallActivity.class),
                                            bundle);
                                }
                            }
                        } else {
                            // A successful response with no body opens home without extras.
                            startTargetActivity(
                                    ParseDeepLinkActivity.this,
                                    new Intent(getApplicationContext(), HomeScreenActivity.class),
                                    null);
                        }
                    } else {
                        // Non-2xx responses and transport failures take the same route: log, then
                        // open home.
                        navigateAfterMomentFailure(ParseDeepLinkActivity.this, created);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JournalModel> call, @NonNull Throwable t) {
                    navigateAfterMomentFailure(ParseDeepLinkActivity.this, created);
                }
            });
    }

    /**
     * Logs the failed fetch as an error and opens home with its back stack.
     */
    public final void onMomentFetchFailed(String created) {
        MyFunctionUtils.printLog("feel-app-retrofit", "GET-MOMENT " + created + " FAILED", true);
        startActivityWithBackStack(new Intent(getApplicationContext(), HomeScreenActivity.class), null);
    }

    /**
     * Parses a UA deep link and opens a screen based on URL
     *
     * @param data UA deep link
     */
    public final void handleDeepLink(Uri data) {
        String notificationCreated;
        String momentCreated;
        List<String> segments = data.getPathSegments();
        if (segments != null)
            for (String link : segments.subList(0, Math.min(1, segments.size()))) { // the first segment names the screen; the rest are its ids
                // A ? inside a segment splits it, so only the part before the ? is matched against
                // the cases.
                if (link.contains("?")) {
                    String[] linkTokens = link.split("\\?");
                    link = linkTokens[0];
                    String queryString = linkTokens[1];
                    queryString.substring(queryString.indexOf("="));
                }
                switch (link) {
                    case "emotions":
                        Bundle bundle = new Bundle();
                        bundle.putString("CAME_FROM", "Push notification");
                        bundle.putBoolean("IS_EMOTION_LOG_PROMPT", true);
                        MyFunctionUtils.jump(this, MoodBallActivity.class, false, bundle);
                        break;
                    case "moments":
                        // The last segment is the notification timestamp and the third from last
                        // is the moment's. For segments [moments, 1600, x, 1700] that gives 1700
                        // and 1600. These indexes need a path of at least three segments.
                        notificationCreated = (segments.get((segments.size() - 1))) + "";
                        momentCreated = (segments.get((segments.size() - 3))) + "";
                        if (notificationCreated.equals("") || momentCreated.equals(""))
                            return;
                        // The moment is opened before the read mark is sent. Both run in the
                        // background and neither waits for the other.
                        openMoment(momentCreated, false);
                        markNotificationRead(notificationCreated);
                        break;
                    case "momentsYesNo":
                        // YES/NO deep link: step into Moment
                        notificationCreated = (segments.get((segments.size() - 1))) + "";
                        momentCreated = (segments.get((segments.size() - 3))) + "";
                        if (notificationCreated.equals("") || momentCreated.equals(""))
                            return;
                        // Parsed the same way as moments, but isNotification is true, so a moment
                        // not yet logged opens NotificationsActivity instead of the mood ball.
                        openMoment(momentCreated, true);
                        markNotificationRead(notificationCreated);
                        break;
                    case "app_update":
                        // Opens the app's store listing, limited by package to the Play Store app.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=co.prinezo.feelapp"));
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                        break;
                    case "myprogram":
                        startActivityWithBackStack(new Intent(getApplicationContext(), HomeScreenActivity.class), null);
                        break;
                    case "sessions":
                        startActivityWithBackStack(new Intent(getApplicationContext(), SessionActivity.class), null);
                        break;
                    case "calibration":
                        Intent wristBandIntent = new Intent(getApplicationContext(), HomeScreenActivity.class);
                        Bundle wristBandBundle = new Bundle();
                        wristBandBundle.putBoolean("CHECK_WRISTBAND_CONNECTION", true);
                        startActivityWithBackStack(wristBandIntent, wristBandBundle);
                        break;
                    case "messages":
                        // BeaconUtil does the opening and reports back through openMessageCenter.
                        beaconUtil.openMProviderBeacon(
                                this,
                                this::openMessageCenter
                        );
                        break;
                    case WELLBEING_CHECKIN_DEEP_LINK:
                    case PHQ9_JNJ_DEEP_LINK:
                    case USER_EXPERIENCE_SURVEY_JNJ_DEEP_LINK:
                    case PERCEIVED_STRESS_DEEP_LINK:
                        Bundle phqBundle = new Bundle();
                        phqBundle.putString("Entry point", "Push notification");
                        // The whole Uri is passed on under DEEP_LINK, not just the matched
                        // segment.
                        phqBundle.putParcelable("DEEP_LINK", data);
                        startActivityWithBackStack(new Intent(getApplicationContext(),
                                HomeScreenActivity.class),
                                phqBundle);
                        break;
                    case "feelDataReport":
                        Bundle bundle1 = new Bundle();
                        // getQueryParameter returns null when url is absent, and that null is
                        // passed on as WEBVIEW_URL.
                        String url = data.getQueryParameter("url");
                        bundle1.putString("WEBVIEW_URL", url);
                        bundle1.putString("Page name", getString(R.string.feel_data_report_title));
                        bundle1.putBoolean("IS_FEEL_DATA_REPORT", true);
                        // These cases open their screen through MyFunctionUtils.jump rather than
                        // the back stack builder.
                        MyFunctionUtils.jump(this, WebviewActivity.class, false, bundle1);
                        break;
                    case "sleepQuality":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("SCHEDULED_TIMESTAMP_EXTRA", data.getQueryParameter("scheduled_timestamp"));
                        bundle2.putString("Entry point", "Push notification");
                        MyFunctionUtils.jump(this, SleepQualityActivity.class, false, bundle2);
                        break;
                    // Any first segment not listed above opens home.
                    default:
                        startActivityWithBackStack(new Intent(getApplicationContext(), HomeScreenActivity.class), null);
                }
            }
    }

    /**
     * Navigate to screen with back stack, and add extra (optional)
     *
     * @param intent intent that represents the destination screen
     * @param extras extras
     */
    public final void startActivityWithBackStack(Intent intent, Bundle extras) {
        // Builds the task with the target's declared parent activities first, then the target
        // itself.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        if (intent != null)
            taskStackBuilder.addNextIntentWithParentStack(intent);
        // A null intent leaves the builder empty, and startActivities needs at least one intent,
        // so home is added as a fallback.
        if (taskStackBuilder.getIntentCount() == 0) {
            taskStackBuilder.addNextIntent(new Intent(this, HomeScreenActivity.class));
        }

        if (extras != null) {
            // Extras go only on the last intent, the destination, not on its parents.
            Intent targetIntent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
            if (targetIntent != null) {
                targetIntent.putExtras(extras);
            }
        }
        taskStackBuilder.startActivities();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((FeelApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a Uri there is nothing to route, so the activity just closes.
        if (intent == null
                || intent.getData() == null) {
            finish();
            return;
        }
        handleDeepLink(intent.getData());
        // finish runs as soon as routing starts, so the asynchronous branches start their screens
        // from an activity that is already finishing.
        finish();
    }

    /**
     * These static wrappers let the anonymous callbacks reach the instance methods through an
     * explicit activity reference.
     */
    public static void startTargetActivity(ParseDeepLinkActivity deepLinkActivity, Intent intent, Bundle bundle) {
        deepLinkActivity.startActivityWithBackStack(intent, bundle);
    }

    public static void navigateAfterMomentFailure(ParseDeepLinkActivity deepLinkActivity, String created) {
        deepLinkActivity.onMomentFetchFailed(created);
    }
}
