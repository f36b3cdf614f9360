/*
 * Base class for mood-ball screens. On attach it keeps the host context as a MoodBallInterface, or
 * null if the host does not implement it, and it clears the handler on detach. Subclasses must
 * therefore null-check mMoodBallHandler before calling back. It also sends a "Page loaded"
 * Mixpanel event that carries the given page name.
 */
package co.prinezo.feelapp.ui_components.mood_ball.fragments;

import android.content.Context;

import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.mood_ball.MoodBallInterface;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MoodBallBaseFragment extends BaseFragment {

    public void logMixPanelPageLoaded(String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Page name", pageName);
            // If put throws, track is never reached, so a JSON failure only logs and sends no
            // event.
            getMixpanelAPI().track("Page loaded", properties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Moment location page loaded action sent to mixpanel.", false);
        } catch (JSONException exc) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for moment location page loaded action to mixpanel.", true);
        }
    }

    public MoodBallInterface mMoodBallHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mMoodBallHandler = (MoodBallInterface) context;
        } catch (ClassCastException ex) {
            mMoodBallHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mMoodBallHandler = null;
    }
}
