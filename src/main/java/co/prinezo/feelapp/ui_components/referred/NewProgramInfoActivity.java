/*
 * Shows an info screen to a user who arrived through a program referral and records a page-load
 * analytics event. When the user continues, it passes the referred program ID from its own launch
 * intent on to the login screen. It then finishes itself, so going back from login does not return
 * here.
 */
package co.prinezo.feelapp.ui_components.referred;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.login_register_forgot.LoginActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewProgramInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_program_info);
        // Binding attaches the continue button's click to onClick through the matching
        // _ViewBinding class.
        ButterKnife.bind(this);
        setFullScreenActivity(this);

        /* MIXPANEL */
        trackPageLoaded();
    }

    /**
     * Sends a single property, the page name. A JSONException from building it is only logged, so
     * an analytics failure never stops the screen from loading.
     */
    public final void trackPageLoaded() {
        try {
            JSONObject op = new JSONObject();
            op.put("Page name", "Program referral");
            getMixpanelAPI().track("Page loaded", op);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Program referral page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send program referral page loaded action to mixpanel.", true);
        }
    }

    @OnClick({R.id.activity_new_program_continue_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_new_program_continue_btn: {
                // The ID is null if the launching intent had no such extra. It is forwarded
                // unchanged both to login and to analytics.
                String referredPid = getIntent().getStringExtra("referred_pid");
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("referred_pid", referredPid);
                startActivity(loginIntent);
                trackProgramReferralStarted(referredPid);
                // Finishing after the launch removes this screen from the back stack.
                finish();
                break;
            }
        }
    }

    /**
     * If newParticipant is null, JSONObject.put stores no value under that key, so the event is
     * sent without the ID.
     */
    public final void trackProgramReferralStarted(String newParticipant) {
        try {
            JSONObject op = new JSONObject();
            op.put("New Participant ID", newParticipant);
            getMixpanelAPI().track("Program Referral started", op);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Program referral started action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send program referral started action to mixpanel.", true);
        }
    }
}
