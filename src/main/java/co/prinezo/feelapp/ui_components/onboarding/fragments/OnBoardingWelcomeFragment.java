/*
 * Shows the first onboarding welcome screen, chooses its text from the host activity's relief
 * mode, and opens the onboarding tour when the next button is tapped. onCreateView inflates the
 * binding, sets the text, attaches the button listener and sends a "Page loaded" analytics event
 * through Mixpanel. The host activity must be a BaseActivity, because its isRelief flag picks the
 * text.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.FragmentOnboardingWelcomeBinding;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingTourActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardingWelcomeFragment extends BaseFragment {

    public FragmentOnboardingWelcomeBinding binding = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        TextView tx = view.findViewById(R.id.fragment_onboarding_welcome_txt);
        // The cast throws ClassCastException if the host is not a BaseActivity. During
        // onCreateView the fragment is attached, so getActivity() returns the host here.
        BaseActivity baseActivity = (BaseActivity) getActivity();

        // When isRelief is true the relief wording is shown; otherwise the default wording of the
        // same message is shown.
        if (baseActivity.isRelief())
            tx.setText(R.string.onboarding_welcome_let_us_walk_relief);
        else
            tx.setText(R.string.onboarding_welcome_let_us_walk);

        setNextButtonListener();
        logMixpanelAmhPageLoaded();

        return view;
    }

    public final void setNextButtonListener() {


        // Reads binding, so it depends on onCreateView having run first.
        binding.nextButton.setOnClickListener(view -> {
            openTourAndFinish(view);
        });
    }

    private void openTourAndFinish(View view) {
        // A detached fragment has no activity, so the tap is ignored. Otherwise the tour starts
        // and this activity finishes, which takes it off the activity stack.
        if (getActivity() != null) {
            MyFunctionUtils.jump(getActivity(), OnBoardingTourActivity.class, false, null);
            getActivity().finish();
        }
    }



    public final void logMixpanelAmhPageLoaded() {
        // Any JSONException is caught and logged, so analytics failures stay inside this method.
        try {
            JSONObject props = new JSONObject();
            props.put("Page name", "About AMH");

            getMixpanelAPI().track("Page loaded", props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "AMH page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for AMH page loaded action to mixpanel.", true);
        }
    }
}
