/*
 * Shows the EU onboarding welcome page. It makes links in its text clickable, records a
 * page-loaded analytics event each time its view is created, and on continue opens the EU tour
 * activity and closes the current one.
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
import co.prinezo.feelapp.databinding.FragmentOnboardingEuWelcomeBinding;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.onboarding.OnBoardingEUTourActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardingEUWelcomeFragment extends BaseFragment {

    //region 1 Field

    public FragmentOnboardingEuWelcomeBinding binding;

    //endregion

    //region 2 Lifecycle

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentOnboardingEuWelcomeBinding.inflate(inflater, container, false);

        // Make the links in the welcome text clickable
        TextView textView = binding.getRoot().findViewById(R.id.fragment_onboarding_welcome_txt);
        // LinkMovementMethod makes link spans in the text respond to taps; without it the links
        // show but do nothing when tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The listeners must be set after inflation, because they reference binding.nextButton.
        setupListeners();

        // Because this runs in onCreateView, a view that is recreated, for example after returning
        // from the back stack, sends the event again.
        trackPageLoaded();

        return binding.getRoot();
    }

    //endregion

    //region 3 Mixpanel

    public final void trackPageLoaded() {
        // Only the put call can throw JSONException; if it does, no event is tracked and the
        // failure is logged.
        JSONObject eventData = new JSONObject();

        try {
            eventData.put("Page name", "About AMH");
            getMixpanelAPI().track("Page loaded", eventData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "AMH page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for AMH page loaded action to mixpanel.", true);
        }
    }

    //endregion

    //region 4 Listeners

    public final void setupListeners() {
        // The lambda forwards to onContinueClicked, so the navigation logic stays in one method.
        binding.nextButton.setOnClickListener(view -> onContinueClicked(view));
    }

    private void onContinueClicked(View v) {
        // getActivity is null once the fragment is detached, so a late click does nothing instead
        // of crashing.
        if (getActivity() == null) return;

        // The next screen is started before the current activity finishes, so the user moves
        // forward to the tour.
        MyFunctionUtils.jump(getActivity(), OnBoardingEUTourActivity.class, false, null);
        // Finishing the current activity removes it from the back stack, so going back from the
        // tour does not return to this welcome page.
        getActivity().finish();
    }

    //endregion
}
