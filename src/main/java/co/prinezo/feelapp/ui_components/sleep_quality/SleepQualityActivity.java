/*
 * Hosts the sleep quality flow in one fragment container. onCreate logs a page-load event to
 * Mixpanel, reads the notification timestamp from the launch intent, and shows the questions
 * fragment with all the intent extras as its arguments. The questions fragment later calls
 * openFragment with the success tag. That swaps in the thank-you screen and, when a notification
 * timestamp was given, sends a PUT marking that notification dismissed. The back and close buttons
 * both run the normal back handling.
 */
package co.prinezo.feelapp.ui_components.sleep_quality;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.requests.NotificationRequestModel;
import co.prinezo.feelapp.retrofit.requests.NotificationsModel;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.sleep_quality.fragments.SleepQualityQuestionsFragment;
import co.prinezo.feelapp.ui_components.sleep_quality.fragments.SleepQualityThankYouFragment;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SleepQualityActivity extends BaseActivity {

    /**
     * Bundle key the questions fragment reads for the scheduled timestamp it submits; onCreate
     * passes the whole intent extras through, so the launching intent must carry the value under
     * this key.
     */
    public static final String SCHEDULED_TIMESTAMP_EXTRA = "SCHEDULED_TIMESTAMP_EXTRA";

    /**
     * Timestamp of the notification that opened this screen, or null when the intent lacks the
     * extra; only a non-empty value leads to dismissal on success.
     */
    public String notificationTimestamp;

    /**
     * Reports one notification as dismissed by wrapping its timestamp in a request whose status is
     * "dismissed". Nothing is sent without a network connection, and there is no retry. The
     * asynchronous result is only logged, so callers never learn whether it worked.
     */
    public void dismissNotification(String timestamp) {
        if (MyFunctionUtils.isConnectedToNetwork(SleepQualityActivity.this)) {
            NotificationsModel req = new NotificationsModel("dismissed");
            req.addNotification(new NotificationRequestModel(timestamp));
            getRestApi().putNotifications(req)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (response.isSuccessful())
                                MyFunctionUtils.printLog("feel-app-retrofit", "PUT-NOTIFICATIONS: dismissed SUCCESS");
                            else
                                MyFunctionUtils.printLog("feel-app-retrofit", "PUT-NOTIFICATIONS:dismissed FAILED", true);

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            MyFunctionUtils.printLog("feel-app-retrofit", "PUT-NOTIFICATIONS:dismissed FAILED" + t.getLocalizedMessage(), true);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_quality);
        ButterKnife.bind(this);
        // An error while building the analytics JSON is logged and swallowed, so the screen still
        // opens.
        try {
            final JSONObject properties = new JSONObject();
            properties.put("Page name", "Sleep quality questions");
            getMixpanelAPI().track("Page loaded", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Sleep quality page loaded sent to mixpanel", false);
        } catch (
                JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for sleep quality page loaded to mixpanel.", true);
        }
        setFullScreenActivity(this);
        // Read under its own key, separate from the scheduled timestamp the fragment reads from
        // the same extras.
        notificationTimestamp = getIntent().getStringExtra("NOTIFICATION_CREATED_TIMESTAMP");
        // No animation for the first screen; the intent extras become the fragment's arguments.
        openFragment(R.id.activity_sleep_quality_fragment,
                "SLEEP_QUALITY_QUESTIONS", false, getIntent().getExtras());
    }

    /**
     * Both views share one handler, and either one leaves the flow the same way as the system back
     * action.
     */
    @OnClick({R.id.activity_sleep_quality_back, R.id.activity_sleep_quality_close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_sleep_quality_back:
            case R.id.activity_sleep_quality_close_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Maps a tag to a new fragment and replaces whatever the container holds, using the tag as the
     * fragment tag; an unknown tag does nothing. The success tag also fires the dismissal request
     * before the transaction is committed. commitAllowingStateLoss lets the swap run even after
     * state was saved, for example when a network callback arrives while the activity is in the
     * background, at the cost of that swap possibly not surviving recreation.
     */
    @Override
    public void openFragment(int containerId, String tag, boolean animate, Bundle bundle) {
        Fragment fragment = null;

        switch (tag) {
            case "SLEEP_QUALITY_QUESTIONS":
                fragment = SleepQualityQuestionsFragment.newInstance(bundle);
                break;
            case "SLEEP_QUALITY_SUCCESS":
                fragment = new SleepQualityThankYouFragment();
                if (notificationTimestamp != null && !notificationTimestamp.isEmpty())
                    dismissNotification(notificationTimestamp);
                break;
        }

        if (fragment == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The second animation pair applies when the transaction is popped; neither branch adds
        // the transaction to the back stack.
        if (animate) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter_reverse, R.anim.exit_reverse)
                    .replace(containerId, fragment, tag)
                    .commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }
}
