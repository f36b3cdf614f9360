/*
 * Shows the user's vitals as a two-column grid with a loading header and an empty-state panel, and
 * reports page views to Mixpanel. onCreate binds the views and fetches the shared view model, then
 * wires the list and its observers and sends two tracking events. onResume switches the header to
 * loading and asks the view model to refresh. The two LiveData observers then end the loading
 * state and toggle between the grid and the no-data panel.
 */
package co.prinezo.feelapp.ui_components.vitals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.retrofit.responses.vitals.VitalsBox;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.reusable_items.ItemOffsetDecoration;
import co.prinezo.feelapp.ui_components.vitals.adapters.VitalsAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VitalsActivity extends BaseActivity {
    @BindView(R.id.activity_vitals_txt_sessions_header) TextView title;
    @BindView(R.id.activity_vitals_rv) RecyclerView vitalRv;
    @BindView(R.id.activity_vitals_no_data) LinearLayout noData;
    @BindView(R.id.vitals_progress_indicator) LinearProgressIndicator progressIndicator;

    public VitalsViewModel viewModel;
    public VitalsAdapter adapter;
    /**
     * Read from the launching intent's "Entry point" extra and null when that extra is absent;
     * JSONObject.put with a null value drops the key, so the page-loaded event then has no entry
     * point.
     */
    public String entryPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);
        ButterKnife.bind(this);
        BaseActivity.setFullScreenActivity(this);

        Intent intent = getIntent();
        entryPoint = intent.getStringExtra("Entry point");

        // Must be assigned before setupVitalsList, which subscribes to this view model's LiveData.
        viewModel = VitalsViewModel.getInstance(getApplication());
        setupVitalsList();
        trackPageLoaded();
        trackPageViewed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so each resume starts a fresh
        // request.
        showLoading();
        viewModel.refreshVitals();
    }

    @OnClick(R.id.activity_vitals_back_btn)
    public void onBackClick(View clickedItem) {
        onBackPressed();
    }


    //// Observers


    private void onVitalsChanged(ArrayList<VitalsBox> vitals) {
        // A failed request delivers null here, so the adapter keeps its previous items while the
        // no-data panel is shown over them.
        if (vitals != null) {
            adapter.updateAll(vitals);
        }
        // Called for null too, so the header leaves its loading text whenever the repository posts
        // a vitals value.
        showLoadedState();
    }

    private void onErrorChanged(Boolean error) {
        // The view model starts this value at false, so the first delivery after subscribing shows
        // the grid and hides the no-data panel.
        if (error) {
            showNoData();
        } else {
            hideNoData();
        }
    }


    //// Mixpanel


    public final void trackPageViewed() {
        try {
            // Locale.US keeps English day names on any device locale; a Monday at 14:05 gives
            // "Monday, 14:05".
            DateFormat dateFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.US);
            String todayTime = dateFormat.format(new Date());
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("About", todayTime);
            // Falls back to an empty string when no active module name has been stored.
            String moduleName = MySharedPrefUtils.getValueString(sharedPreferences, "ACTIVE_MODULE_NAME", "");
            mixpanelData.put("Module name", moduleName);
            getMixpanelAPI().track("My Data page viewed", mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "My Data page viewed action sent to mixpanel.");
        } catch (JSONException e) {
            // The trailing true is passed only on the failure path, unlike the success log.
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for My Data page view action to mixpanel.", true);
        }
    }

    public final void trackPageLoaded() {
        try {
            JSONObject mixpanelData = new JSONObject();
            mixpanelData.put("Entry point", entryPoint);
            mixpanelData.put("Page name", "My Data page");
            getMixpanelAPI().track("Page loaded", mixpanelData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "My Data page loaded action sent to mixpanel.");
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for My " +
                    "Data page loaded action to mixpanel.", true);
        }
    }


    //// Layout


    public final void setupVitalsList() {
        adapter = new VitalsAdapter(this);

        vitalRv.setAdapter(adapter);
        // Span count 2 places the boxes two per row.
        vitalRv.setLayoutManager(new GridLayoutManager(this, 2));

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.vitals_box_offset);
        vitalRv.addItemDecoration(itemDecoration);

        // Both subscriptions are tied to this activity's lifecycle, and LiveData hands a new
        // active observer its latest value, so a list kept from an earlier visit appears at once.
        viewModel.getVitals().observe(this, this::onVitalsChanged);
        viewModel.getError().observe(this, this::onErrorChanged);
    }

    public final void showNoData() {
        vitalRv.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    public final void hideNoData() {
        vitalRv.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
    }

    public final void showLoading() {
        progressIndicator.setVisibility(View.VISIBLE);
        title.setAllCaps(false);
        title.setText(R.string.loading);
    }

    public final void showLoadedState() {
        // INVISIBLE rather than GONE keeps the indicator's space, so the header does not shift
        // between states.
        progressIndicator.setVisibility(View.INVISIBLE);
        title.setAllCaps(true);
        title.setText(R.string.vitals_title);
    }
}
