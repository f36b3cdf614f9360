/*
 * Base fragment that injects app-wide dependencies from the application's component when attached.
 * It casts the host context to optional loading and general handler interfaces, which stay null
 * when the host does not implement them. The handlers are cleared on detach and the Butter Knife
 * binding is released when the view is destroyed. It also sends a Mixpanel page-load event.
 */
package co.prinezo.feelapp.ui_components;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.ui_components.general_interfaces.GeneralHandlerInterface;
import co.prinezo.feelapp.ui_components.general_interfaces.LoadingInterface;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MyProgramContainer;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class BaseFragment extends Fragment {
    // DEPENDENCY INJECTION
    //----------------------------------------------------------------------------------------------
    @Inject
    protected BeaconUtil beaconUtil;
    @Inject
    protected BleServiceViewModel bleServiceViewModel;
    @Inject
    protected MixpanelAPI mixpanelAPI;
    @Inject
    protected MyProgramContainer myProgramContainer;
    @Inject
    protected RestApi restApi;
    @Inject
    protected SharedPreferences sharedPreferences;
    //----------------------------------------------------------------------------------------------

    // HANDLERS
    //----------------------------------------------------------------------------------------------
    public LoadingInterface mLoadingHandler;
    // Null when the host does not implement GeneralHandlerInterface or the fragment is detached.
    public GeneralHandlerInterface mGeneralHandler;
    //----------------------------------------------------------------------------------------------

    // OTHERS
    //----------------------------------------------------------------------------------------------
    public Unbinder unbinder;
    //----------------------------------------------------------------------------------------------

    // PUBLIC METHODS
    //----------------------------------------------------------------------------------------------
    public void logMixpanelScreenLoaded(String pageName) {
        // For example, logMixpanelScreenLoaded("Settings") tracks "Page loaded" with {"Page name":
        // "Settings"}. A JSONException from put is logged as an error and nothing is sent.
        try {
            JSONObject payload = new JSONObject();
            payload.put("Page name", pageName);

            MixpanelAPI mixpanel = getMixpanelAPI();
            mixpanel.track("Page loaded", payload);

            MyFunctionUtils.printLog("feel-app-mixpanel", pageName + " page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for " + pageName + " page loaded action to mixpanel.", true);
        }
    }
    //----------------------------------------------------------------------------------------------

    // INHERITED METHODS
    //----------------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        // Injection runs after super.onAttach, so the injected fields are usable from onAttach
        // onward and are null before it.
        super.onAttach(context);

        // DEPENDENCY INJECTION
        ((FeelApplication) context.getApplicationContext()).getAppComponent().inject(this);

        // CAST HANDLERS
        try {
            // A host that does not implement the interface gives null here instead of a crash.
            mLoadingHandler = (LoadingInterface) context;
        } catch (ClassCastException e) {
            mLoadingHandler = null;
        }

        try {
            mGeneralHandler = (GeneralHandlerInterface) context;
        } catch (ClassCastException e) {
            mGeneralHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Subclasses assign unbinder when they bind views; it stays null when they never do.
        super.onDestroyView();

        // UNBIND BUTTER KNIFE
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Cleared so that the former host is not reached after detach.
        super.onDetach();

        // NULLIFY LISTENERS
        mLoadingHandler = null;
        mGeneralHandler = null;
    }
    //----------------------------------------------------------------------------------------------

    // GETTERS
    //----------------------------------------------------------------------------------------------
    public BeaconUtil getBeaconUtil() {
        // Null until onAttach has run injection; the other getters below behave the same.
        return beaconUtil;
    }

    public MixpanelAPI getMixpanelAPI() {
        return mixpanelAPI;
    }

    public MyProgramContainer getMyProgramContainer() {
        return myProgramContainer;
    }

    public RestApi getRestApi() {
        return restApi;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
    //----------------------------------------------------------------------------------------------

    // UI RELATED
    //----------------------------------------------------------------------------------------------
    public void hideLoader() {
        // Needs an attached host that implements LoadingInterface, because mLoadingHandler is used
        // without a null check.
        mLoadingHandler.hideLoader();
    }
    //----------------------------------------------------------------------------------------------
}
