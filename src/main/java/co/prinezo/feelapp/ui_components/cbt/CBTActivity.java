/*
 * Runs a swipeable full-screen tour for the Emotion Journal quest and reports its progress to
 * Mixpanel. onCreate inflates the layout, logs the quest start and a page load, and then builds
 * the pager from string and drawable resource arrays. A page-change listener tracks the furthest
 * page reached and shows the done button only on the last page. Tapping done records profile
 * completion and logs the quest as completed, and back steps to the previous page until the first
 * page is reached.
 */
package co.prinezo.feelapp.ui_components.cbt;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.ActivityCbtTourBinding;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.cbt.adapters.CBTTourSliderAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CBTActivity extends BaseActivity {

    public ActivityCbtTourBinding binding;

    /**
     * Holds the highest page index selected so far, and is raised only when a later page than the
     * stored one is selected.
     */
    public int currentPage = 1;


    @Override
    public void onBackPressed() {
        // Back moves one page left, and only leaves the activity from page 0.
        final int index = binding.viewPager.getCurrentItem();
        if (index == 0) {
            super.onBackPressed();
        } else {
            binding.viewPager.setCurrentItem(index - 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCbtTourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The content view is set just before this line, so the full-screen mode applies to the
        // view it has just shown.
        setFullScreenActivity(this);

        trackQuestEvent("Onboarding quest started");
        logPageLoadedToMixpanel();

        // The pager is built before the done button gets its listener, but neither step depends on
        // the other.
        setupViewPager();
        setupDoneButton();
    }

    public final void setupDoneButton() {
        binding.doneButton.setOnClickListener(this::onQuestCompleted);
    }

    /**
     * Stays on the current screen; it reports the completion and sends the two tracking calls.
     */
    private void onQuestCompleted(View view) {
        updateProfileCompletionRequest("CBT");
        logMixpanelPeopleLastActive();
        trackQuestEvent("Onboarding quest completed");
    }

    /**
     * Reads the drawable ids for each tour page in array order, and an entry that is not a
     * resource becomes -1. The TypedArray must be recycled after use, which is why the ids are
     * first copied into a plain array.
     */
    public final int[] getTourDrawableIds() {
        TypedArray imgs = getResources().obtainTypedArray(R.array.cbt_tour_drawables);
        int[] drawables = new int[imgs.length()];
        for (int i = 0; i < imgs.length(); i++) {
            int id = imgs.getResourceId(i, -1);
            drawables[i] = id;
        }
        imgs.recycle();
        return drawables;
    }

    /**
     * A JSON error is only logged, so a failed event never stops the screen from loading.
     */
    public final void logPageLoadedToMixpanel() {
        try {
            JSONObject logJson = new JSONObject();
            logJson.put("Page name", "The Emotion Journal");
            getMixpanelAPI().track("Page loaded", logJson);
            MyFunctionUtils.printLog("feel-app-mixpanel", "CBT page loaded action sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send data for CBT page loaded action to mixpanel.", true);
        }
    }

    /**
     * Tags every event with the same quest name, so the start and completion events can be
     * matched.
     */
    public final void trackQuestEvent(String event) {
        try {
            JSONObject logJson = new JSONObject();
            logJson.put("Quest name", "The Emotion Journal");
            getMixpanelAPI().track(event, logJson);
            MyFunctionUtils.printLog("feel-app-mixpanel", "CBT " + event + " data sent to mixpanel.", false);
        } catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send CBT " + event + " data to mixpanel.", true);
        }
    }

    /**
     * The relief variant changes only the page texts, while headers and drawables are shared. The
     * adapter takes its page count from headers, so both text arrays and the drawable array must
     * have at least as many entries.
     */
    public final void setupViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PagerAdapter tourAdapter;
        if (isRelief()) {
            tourAdapter = new CBTTourSliderAdapter(
                    fragmentManager,
                    getResources().getStringArray(R.array.cbt_tour_headers),
                    getResources().getStringArray(R.array.cbt_tour_texts_relief),
                    getTourDrawableIds()
            );
        } else {
            tourAdapter = new CBTTourSliderAdapter(
                    fragmentManager,
                    getResources().getStringArray(R.array.cbt_tour_headers),
                    getResources().getStringArray(R.array.cbt_tour_texts),
                    getTourDrawableIds()
            );
        }
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // For example, going from page 3 back to page 1 leaves currentPage at 3.
                if (i > currentPage) {
                    currentPage = i;
                }
                // The done button is only shown on the last page
                if (i == tourAdapter.getCount() - 1) {
                    binding.doneButton.setVisibility(View.VISIBLE);
                } else {
                    binding.doneButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        binding.viewPager.setAdapter(tourAdapter);
        binding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // The tab indicator takes its tabs from the adapter, so it has to run after setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
