/*
 * Shows an onboarding welcome screen whose text view has clickable links, and moves on to the EU
 * tour screen when the next button is tapped. onCreateView inflates the view binding, turns on
 * link handling, attaches the button listener and sends a "Page loaded" analytics event through
 * the base fragment's Mixpanel instance. The listener reads the binding, so it can only be set
 * after inflation.
 */
package co.prinezo.feelapp.ui_components.onboarding.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.FragmentOnboardingHeartWelcomeBinding;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingEUTourActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardingHeartWelcomeFragment extends BaseFragment {

    public FragmentOnboardingHeartWelcomeBinding binding = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentOnboardingHeartWelcomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        TextView goToService = view.findViewById(R.id.fragment_onboarding_welcome_txt);
        // Without LinkMovementMethod, link spans in the text are drawn but taps on them do
        // nothing.
        goToService.setMovementMethod(LinkMovementMethod.getInstance());

        setNextButtonListener();
        logMixpanelAmhPageLoaded();

        return view;
    }

    public final void setNextButtonListener() {


        // Uses binding, so this must run after onCreateView has inflated it, otherwise binding is
        // still null.
        binding.nextButton.setOnClickListener(view -> {
            openTourAndFinish(view);
        });
    }

    private void openTourAndFinish(View view) {
        // getActivity() is null once the fragment is detached, and then the tap does nothing.
        // Finishing the host after starting the tour removes this screen from the activity stack.
        if (getActivity() != null) {
            MyFunctionUtils.jump(getActivity(), OnBoardingEUTourActivity.class, false, null);
            getActivity().finish();
        }
    }



    public final void logMixpanelAmhPageLoaded() {
        // A JSONException from put is only logged, so a failed event never stops the screen from
        // being built.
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
