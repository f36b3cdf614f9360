/*
 * Hosts the profile screens in a full-screen activity: on creation it pads the root container
 * below the status bar, reads the entry point from the launching intent, sends a page-loaded
 * analytics event and opens the profile settings fragment in that container. Back presses are
 * intercepted so that leaving the last back-stack entry finishes the activity.
 */
package co.prinezo.feelapp.ui_components.profile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseUserMetadataActivity {
    /**
     * Holds the launching intent's "Entry point" extra, or null when it is absent; it is set in
     * onCreate before trackPageLoaded reads it.
     */
    public String entryPoint;

    @Override
    public void connectivityStatus(String status) {
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + fm.getBackStackEntryCount(), false);


        Fragment fragment = fm.findFragmentById(R.id.activity_profile_root);
        int backstackCount = fm.getBackStackEntryCount();

        // Only a tagged fragment in the root container gets the special case; with no fragment, or
        // an untagged one, the default handling runs.
        if (fragment != null && fragment.getTag() != null) {
            // Last fragment on the back stack closes the activity
            if (backstackCount == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        BaseActivity.setFullScreenActivity(this);

        // The activity was made full screen just above, so the root's top padding is replaced by
        // the status bar height to keep content out from under it, while the other three paddings
        // are kept.
        int statusBarHeight = BaseActivity.getStatusBarHeight(this);

        View view = findViewById(R.id.activity_profile_root);
        if (view != null) {
            view.setPadding(view.getPaddingLeft(),
                    statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }

        entryPoint = getIntent().getStringExtra("Entry point");

        trackPageLoaded();
        openFragment(R.id.activity_profile_root, "PROFILE_SETTINGS", false);
    }

    /**
     * Sends the "Page loaded" event; a null entryPoint makes the put drop that key, and a
     * JSONException is only logged as an error.
     */
    public final void trackPageLoaded() {
        try {
            JSONObject props = new JSONObject();

            props.put("Entry point", entryPoint);
            props.put("Page name", "Profile");

            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Profile page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Profile page loaded action to mixpanel.", true);
        }
    }
}
