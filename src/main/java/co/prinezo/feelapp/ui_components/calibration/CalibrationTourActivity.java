/*
 * Shows the calibration tour as swipeable pages, one for each string in
 * calibrationTour_descriptions, with tabs bound to the pager. A page listener records the furthest
 * page reached and, on the last page, swaps the close icon for the start text. Closing sends a
 * skip event with the furthest page, while starting opens CalibrationActivity only the first time,
 * guarded by a shared-preference flag. Both the close and start paths then finish the activity.
 * The back button steps to the previous page until the first page is reached.
 */
package co.prinezo.feelapp.ui_components.calibration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.calibration.adapters.CalibrationTourAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.MySharedPrefUtils;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class CalibrationTourActivity extends BaseActivity {

    // Import view components from xml file.

    @BindView(R.id.activity_calibrationTour_viewPager)
    ViewPager calibrationTourViewPager;

    @BindView(R.id.activity_calibrationTour_tabLayout)
    TabLayout calibrationTourTabLayout;

    @BindView(R.id.activity_calibrationTour_img_close)
    ImageView calibrationTourImgClose;

    @BindView(R.id.activity_calibrationTour_txt_start)
    TextView calibrationTourTxtStart;

    @BindArray(R.array.calibrationTour_descriptions)
    String[] calibrationTour_descriptions;

    /**
     * Holds the highest 0-based page index selected, but starts at 1, so a skip from the first
     * page reports 1.
     */
    public int lastPageViewed = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration_tour);

        ButterKnife.bind(this);

        setFullScreenActivity(this);

        // Sent from onCreate, so it fires again whenever the activity is recreated.
        trackCalibrationEvent("Onboarding quest started");

        // Setup content views
        setupViewPager();
    }

    // Setup content views
    public final void setupViewPager() {
        CalibrationTourAdapter tourAdapter = new CalibrationTourAdapter(getSupportFragmentManager(), calibrationTour_descriptions);
        calibrationTourViewPager.setAdapter(tourAdapter);
        calibrationTourTabLayout.setupWithViewPager(calibrationTourViewPager);
        calibrationTourViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only moves forward, so going from page 3 back to page 1 still reports 3.
                if(i > lastPageViewed) {
                    lastPageViewed = i;
                }

                // With four descriptions, index 3 is the last page, so only there is the start
                // text shown and the close icon hidden.
                if(i == calibrationTour_descriptions.length - 1) {

                    calibrationTourImgClose.setVisibility(View.INVISIBLE);
                    calibrationTourTxtStart.setVisibility(View.VISIBLE);
                } else {

                    calibrationTourImgClose.setVisibility(View.VISIBLE);
                    calibrationTourTxtStart.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public final void trackCalibrationEvent(String action) {
        try {
            JSONObject props = new JSONObject();
            props.put("Quest name", "Calibration");

            getMixpanelAPI().track(action, props);
            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration " + action + " data sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send Calibration " + action + " data to mixpanel.", true);
        }
    }

    /**
     * Sends the furthest page reached along with the quest name. A JSONException can only come
     * from put, and it is logged rather than thrown.
     */
    public final void trackQuestSkipped() {
        try {
            JSONObject props = new JSONObject();
            props.put("Quest name", "Calibration");
            props.put("Last page viewed", lastPageViewed);

            getMixpanelAPI().track("Onboarding quest skipped", props);

            MyFunctionUtils.printLog("feel-app-mixpanel", "Calibration quest skipped action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for Calibration quest skipped action to mixpanel.", true);
        }
    }

    // Override methods from `Activity`
    @Override
    public void onBackPressed() {
        int currentTourItem = calibrationTourViewPager.getCurrentItem();
        // On the first page, back falls through to the default behaviour, which leaves the tour.
        // On any other page it just moves one page back.
        if(currentTourItem == 0)
            super.onBackPressed();
        else
            calibrationTourViewPager.setCurrentItem(currentTourItem - 1);
    }

    // OnClick methods for view-components
    @OnClick(R.id.activity_calibrationTour_img_close)
    public void onCloseClicked() {
        trackQuestSkipped();

        finish();
    }

    @OnClick(R.id.activity_calibrationTour_txt_start)
    public void onStartClicked() {
        logMixpanelPeopleLastActive();

        // The flag defaults to false, so the calibration flow opens only on the first start.
        boolean onboarding_tour_set = MySharedPrefUtils.getValueBoolean(getSharedPreferences(), "calibration_tour_pref", false);

        if(!onboarding_tour_set) {

            Bundle extras = new Bundle();
            // CalibrationActivity reads this key into its cameFrom field.
            extras.putString("Entry point","Onboarding quest");

            // The flag is set before the jump, so any later start only closes the tour.
            MySharedPrefUtils.setValueBoolean(getSharedPreferences(), "calibration_tour_pref", true);
            MyFunctionUtils.jump(this, CalibrationActivity.class, false, extras);
        }

        // Close the TourActivity
        finish();
    }
}
