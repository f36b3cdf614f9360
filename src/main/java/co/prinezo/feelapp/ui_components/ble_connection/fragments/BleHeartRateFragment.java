/*
 * Shows the heart-rate step after a sensor connects. It inflates and binds its layout and logs a
 * Mixpanel page-load event, then waits for onHeartRateReceived to replace the waiting text with a
 * bolded reading. Its button writes two shared-preference flags and closes the host BleActivity,
 * first opening the home screen when that activity has no extras.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.ble_connection.BleActivity;
import co.prinezo.feelapp.ui_components.my_program.HomeScreenActivity;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BleHeartRateFragment extends BaseFragment {

    @BindView(R.id.fragment_ble_heart_rate_wait_txt)
    TextView waitTv;
    @BindView(R.id.fragment_ble_heart_rate_value_txt)
    TextView heartRateTv;

    //Mixpanel "Page loaded" action on screen load.
    public final void sendMixpanelPageLoaded() {
        // The event is tracked only when the host is a BaseActivity; otherwise it is skipped. A
        // JSONException from put is caught and logged, so analytics never breaks the page load.
        try {
            JSONObject propertiesObject = new JSONObject();
            propertiesObject.put("Page name", "Device connected");
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).getMixpanelAPI().track("Page loaded", propertiesObject);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Device connected page loaded action sent to mixpanel.", false);
        } catch (JSONException exception) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Device connected page loaded action to mixpanel.", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ble_heart_rate, container, false);

        // Stored in the inherited unbinder field; the bound views stay non-null until that binding
        // is unbound.
        unbinder = ButterKnife.bind(this, view);

        //Mixpanel "Page loaded" action on screen load.
        sendMixpanelPageLoaded();

        return view;
    }

    /**
     * Call this only on the UI thread while the views are bound, since it dereferences waitTv and
     * heartRateTv.
     */
    public void onHeartRateReceived(String qave) {
        waitTv.setVisibility(View.GONE);

        String text = getString(R.string.ble_device_connected_heart_rate, qave);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The bold span starts at a fixed index of 19 and covers qave's length, so the formatted
        // string must place the value at offset 19. For qave "72" the span is [19, 21). If the
        // text is shorter than 19 plus that length, setSpan throws.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 19, 19 + qave.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        heartRateTv.setText(builder);
        heartRateTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fragment_ble_heart_rate_btn)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fragment_ble_heart_rate_btn:
                // Returns if the fragment is detached when the click arrives. The cast below
                // requires the host to be a BleActivity.
                if (getActivity() == null) return;

                // Both flags are written before finish, so they are in place for whatever screen
                // opens next.
                MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "ble_pref", true);
                MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "firmware_update_notif_shown_once", false);

                // Without extras the home screen is launched before finishing; with extras the
                // activity only finishes.
                if (!((BleActivity) getActivity()).hasExtras())
                    MyFunctionUtils.jump(getActivity(), HomeScreenActivity.class, false, null);
                getActivity().finish();
                break;

        }
    }
}
