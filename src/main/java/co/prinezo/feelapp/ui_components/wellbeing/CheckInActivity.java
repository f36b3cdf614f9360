/*
 * Hosts the wellbeing check-in. onCreate shows the questions fragment, reads the entry point and
 * module name from the launching intent (falling back to the stored active module name), and
 * reports the first page view to Mixpanel. When a submission succeeds, a fragment calls
 * goToSuccess. That method swaps in the thank-you fragment, hides the exit buttons, and sends the
 * completion and thank-you page events. Both tracking methods read entryPoint and moduleName, so
 * those fields must be set before either method runs.
 */
package co.prinezo.feelapp.ui_components.wellbeing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.close_btn)
    ImageView closeBtn;

    public String moduleName, entryPoint;

    /**
     * Sends a "Page loaded" event. If entryPoint is null, org.json removes the "Entry point" key
     * rather than sending a null value. A JSONException is only logged, never rethrown.
     */
    public final void trackPageLoaded(String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Entry point", entryPoint);
            properties.put("Page name", pageName);
            getMixpanelAPI().track("Page loaded", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Welllbeing check-in page loaded action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Welllbeing check-in page loaded action to mixpanel.", true);
        }
    }

    public final void trackCheckInCompleted() {
        try {
            // Uses device local time with US day names, so a Monday at 14:05 gives "Monday,
            // 14:05".
            String about = new SimpleDateFormat("EEEE, HH:mm", Locale.US).format(new Date());

            JSONObject properties = new JSONObject();
            properties.put("Entry point", entryPoint);
            properties.put("Module name", moduleName);
            properties.put("About", about);
            getMixpanelAPI().track("Wellbeing check-in completed", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "My Medication completed action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for My Medication completed action to mixpanel.", true);
        }
    }

    public void goToSuccess() {
        // Hides both exit buttons so the thank-you screen can no longer be closed through
        // onViewClicked.
        backBtn.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);
        openFragment(R.id.activity_wellbeing_check_in_fragment, "WELLBEING_CHECKIN_SUCCESS", false, null);
        this.trackCheckInCompleted();
        this.trackPageLoaded("Wellbeing check-in thank you screen");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        ButterKnife.bind(this);

        BaseActivity.setFullScreenActivity(this);

        openFragment(R.id.activity_wellbeing_check_in_fragment, "WELLBEING_CHECKIN_QUESTIONS", false, null);

        // Extras are read after the fragment is opened but before trackPageLoaded, so the first
        // event already carries the entry point.
        if (getIntent().getExtras() != null) {
            entryPoint = getIntent().getExtras().getString("Entry point");
            moduleName = getIntent().getExtras().getString("Module name");
        }

        // Only a missing module name falls back to shared preferences, with an empty string as
        // that lookup's default.
        if (moduleName == null) {
            moduleName = MySharedPrefUtils.getValueString(sharedPreferences, "ACTIVE_MODULE_NAME", "");
        }

        this.trackPageLoaded("Wellbeing check-in questions");
    }

    @OnClick({R.id.back_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        // Back and close both just finish the activity, which leaves the check-in without
        // submitting answers.
        this.finish();
    }
}
