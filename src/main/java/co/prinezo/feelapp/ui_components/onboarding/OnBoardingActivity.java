/*
 * Hosts the onboarding flow as fragments in one container. onCreate opens the fragment named by
 * the FRAGMENT_TO_GO extra, or the welcome fragment when that extra is absent. Back handling
 * depends on which fragment is showing.
 */
package co.prinezo.feelapp.ui_components.onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseUserMetadataActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

///////////////////////////////// ACTIVITY CALLBACKS ///////////////////////////////////
public class OnBoardingActivity extends BaseUserMetadataActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // Bind views
        ButterKnife.bind(this);

        // Set full screen
        BaseActivity.setFullScreenActivity(this);

        // Open first onboarding fragment.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("FRAGMENT_TO_GO")) {
            openFragment(R.id.onboarding_activity_root, getIntent().getExtras().getString("FRAGMENT_TO_GO"), false);
        } else {
            openFragment(R.id.onboarding_activity_root, "ONBOARDING_WELCOME", false);
        }
    }

    /**
     * Network status changes are ignored throughout onboarding.
     */
    @Override
    public void connectivityStatus(String networkStatus) {
        // Do nothing.
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        MyFunctionUtils.printLog("feel-app-general", "(Before Back-press - backstackCount: " + backStackCount, false);

        Fragment currentFragment = fm.findFragmentById(R.id.onboarding_activity_root);
        // Only the demographics fragment steps back through the stack, and with a single entry
        // left, back shows the close-app popup instead of popping. From any other fragment, or
        // none, back finishes the activity.
        if (currentFragment != null && currentFragment.getTag() != null && currentFragment.getTag().equals("ONBOARDING_DEMOGRAPHICS")) {
            if (backStackCount==1) {
                showCloseAppPopup();
            } else {
                super.onBackPressed();
            }
        } else {
            finish();
        }
    }
}
