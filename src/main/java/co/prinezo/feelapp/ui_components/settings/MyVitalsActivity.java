/*
 * Shows a live vitals screen with three measurement cards (heart rate, steps, VO2) and a
 * signal-quality percentage. onCreate inflates the layout and binds the annotated views. It then
 * fills each card's title, icon and unit with an empty value and reports a page-loaded event to
 * Mixpanel. Later readings arrive as HRMData through onVitalsValuesChanged, which rewrites only
 * each card's value text and the quality label. The card fields stay null until binding runs, so
 * the setup and update methods depend on onCreate having bound them first.
 */
package co.prinezo.feelapp.ui_components.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseBleConnectivityActivity;
import co.prinezo.feelapp.ui_components.ble_connection.model.HRMData;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVitalsActivity extends BaseBleConnectivityActivity {

    @BindView(R.id.my_vitals_heart_rate)
    ConstraintLayout heartRateVitals;
    @BindView(R.id.my_vitals_steps)
    ConstraintLayout stepsVitals;
    @BindView(R.id.my_vitals_vo2)
    ConstraintLayout vo2Vitals;
    @BindView(R.id.my_vitals_quality)
    TextView dataQuality;

    /**
     * JSONObject.put can throw JSONException. In that case tracking is skipped and an
     * error-flagged log line is written instead.
     */
    public final void sendPageLoadedEvent() {
        try {
            JSONObject mixpanelParams = new JSONObject();
            mixpanelParams.put("Page name", "My vitals (beta)");
            getMixpanelAPI().track("Page loaded", mixpanelParams);
            MyFunctionUtils.printLog("feel-app-mixpanel", "My Vitals page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for My Vitals page loaded action to mixpanel.", true);
        }
    }

    /**
     * Each card layout must contain views with the shared measurement_title, measurement_icon,
     * measurement_unit and measurement_value ids. A card missing one gets null from findViewById,
     * and the following setText or setImageResource call throws NullPointerException.
     */
    public final void setupMeasurement(ConstraintLayout layout, String title, int iconResource, String initialValue, String measuringUnit) {
        TextView valueTitle = layout.findViewById(R.id.measurement_title);
        ImageView valueIcon = layout.findViewById(R.id.measurement_icon);
        TextView valueUnit = layout.findViewById(R.id.measurement_unit);

        valueTitle.setText(title);
        valueIcon.setImageResource(iconResource);
        valueUnit.setText(measuringUnit);

        setMeasurementValue(layout, initialValue);
    }

    public final void setMeasurementValue(ConstraintLayout layout, String value) {
        TextView valueEl = layout.findViewById(R.id.measurement_value);
        valueEl.setText(value);
    }

    /**
     * Every card starts with an empty value, so no number appears until the first reading arrives.
     */
    public final void populateVitalCards() {
        setupMeasurement(heartRateVitals, getString(R.string.heart_rate), R.drawable.ic_heart_rate, "", getString(R.string.beats_min));
        setupMeasurement(stepsVitals, getString(R.string.steps), R.drawable.ic_steps, "", getString(R.string.steps_min));
        setupMeasurement(vo2Vitals, getString(R.string.vo2), R.drawable.ic_vo_2, "", getString(R.string.ml_kg_min));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the fields up in
        // the inflated window content.
        setContentView(R.layout.activity_my_vitals);
        ButterKnife.bind(this);
        BaseActivity.setFullScreenActivity(this);
        populateVitalCards();
        sendPageLoadedEvent();
    }

    @OnClick(R.id.activity_my_vitals_back_btn)
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each number is written with String.valueOf, with no rounding or unit formatting applied
     * here.
     */
    public void onVitalsValuesChanged(HRMData hrmData) {
        setMeasurementValue(heartRateVitals, String.valueOf(hrmData.getHeartRate()));
        setMeasurementValue(stepsVitals, String.valueOf(hrmData.getStepRate()));
        setMeasurementValue(vo2Vitals, String.valueOf(hrmData.getVo2()));
        setDataQuality(String.valueOf(hrmData.getSignalQuality()));
    }

    public final void setDataQuality(String value) {
        // The doubled percent sign in the format emits a literal '%', so a quality of 87 shows as
        // 87%.
        dataQuality.setText(String.format("%s%%", value));
    }

    @Override
    public void connectivityStatus(String status) {

    }
}
