/*
 * Runs a five-page onboarding tour in a ViewPager that is driven by two TabLayouts attached to the
 * same pager. The bottom tabs act as a page indicator and hide the top tabs on the first page. The
 * top tabs carry icon views for pages 1 to 4, and those views are swapped between selected and
 * unselected layouts. The Done button appears only on the last page; tapping it sends the profile
 * completion request and records analytics events. onCreate must inflate the binding before any
 * setup runs, and it must set the pager adapter before either tab row is attached.
 */
package co.prinezo.feelapp.ui_components.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.ActivityOnboardingTourBinding;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.onboarding.adapters.OnboardingTourSliderAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardingTourActivity extends BaseActivity {
    public ActivityOnboardingTourBinding binding;
    /**
     * Holds the highest page position selected so far and starts at 1. Swiping backwards never
     * lowers it, because the page listener only raises it.
     */
    public int currentPage = 1;
    /**
     * Gives the icons for top tabs 1 to 4, in page order; tab i uses entry i - 1. Tab 0 has no
     * icon, which is why there are four entries for five pages.
     */
    public int[] tabIconResIds = {
            R.drawable.ic_bluetooth_wrist,
            R.drawable.ic_mobile_phone,
            R.drawable.ic_book,
            R.drawable.ic_hand};

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every setup method dereferences binding, so the view must be inflated and set before
        // them.
        binding = ActivityOnboardingTourBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // This runs on every onCreate, so an activity recreated by the system sends the start
        // event again.
        trackQuestEvent("Onboarding quest started");

        // The pager must have its adapter before the tab layouts call setupWithViewPager, because
        // each tab row builds its tabs from the adapter's page count.
        setupViewPager();
        setupBottomTabs();
        setupTopTabs();
        setupDoneButton();
    }

    public final void setupViewPager () {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PagerAdapter adapter = new OnboardingTourSliderAdapter(fragmentManager);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
                /* Unused */
            }

            @Override
            public void onPageSelected (int position) {
                // Keeps the maximum position reached; for example, visiting pages 0, 3 and then 1
                // leaves currentPage at 3.
                if (position > currentPage) {
                    currentPage = position;
                }

                // With five pages, count - 1 is 4, so only the last page shows the Done button and
                // every other page hides it.
                if (position == (adapter.getCount() - 1)) {
                    binding.doneButton.setVisibility(View.VISIBLE);
                }
                else {
                    binding.doneButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged (int state) {
                /* Unused */
            }
        };

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final void setupBottomTabs () {
        // Creates one tab per adapter page and keeps the selected tab in step with the pager's
        // current item.
        binding.bottomTabLayout.setupWithViewPager(binding.viewPager);

        binding.bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected (TabLayout.Tab tab) {
                // INVISIBLE rather than GONE keeps the top row's space reserved, so the layout
                // does not jump when leaving page 0.
                if (binding.bottomTabLayout.getSelectedTabPosition() == 0) {
                    binding.topTabLayout.setVisibility(View.INVISIBLE);
                }
                else {
                    binding.topTabLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected (TabLayout.Tab tab) {
                /* Unused */
            }

            @Override
            public void onTabReselected (TabLayout.Tab tab) {
                /* Unused */
            }
        });
    }

    public final void setupTopTabs () {
        // The tab count read by the following loop only exists after this call, which creates the
        // tabs from the adapter.
        binding.topTabLayout.setupWithViewPager(binding.viewPager);

        /* Set up the top tabs initially with their unselected state */
        for (int i = 1; i < binding.topTabLayout.getTabCount(); ++i) {
            /* Skip the first tab, it doesn't need any views on there */
            View unSelectedView = View.inflate(this, R.layout.onboarding_tour_top_tab_layout_unselected, null);
            // A new view is inflated for each tab, because one view cannot be the custom view of
            // several tabs.
            ImageButton unSelectedFab = unSelectedView.findViewById(R.id.onboarding_tour_top_tab_layout_fab);

            // Maps each tab to its icon; for example, tab 2 gets tabIconResIds[1],
            // ic_mobile_phone, and tab 4 gets ic_hand.
            unSelectedFab.setImageDrawable(ContextCompat.getDrawable(this, tabIconResIds[i - 1]));
            TabLayout.Tab tab = binding.topTabLayout.getTabAt(i);
            // getTabAt returns null for an index outside the tab range, so the guard avoids a
            // crash if the counts ever differ.
            if (tab != null) {
                tab.setCustomView(unSelectedView);
            }
        }

        /* Set up the listener to change between selected/unselected states */
        binding.topTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected (TabLayout.Tab tab) {
                // Clears the old view first, so tab 0, which skips the block below, ends up with
                // the default tab view.
                tab.setCustomView(null);

                View selectedView = View.inflate(OnBoardingTourActivity.this, R.layout.onboarding_tour_top_tab_layout_selected,
                        null);
                ImageButton selectedFab = selectedView.findViewById(R.id.onboarding_tour_top_tab_layout_fab);

                /* Only change the view if the tab IS NOT the first tab */
                if (selectedFab != null && tab.getPosition() > 0) {
                    // Uses the same position - 1 mapping as the initial loop, so a tab keeps its
                    // icon while switching to the selected layout.
                    selectedFab.setImageDrawable(ContextCompat.getDrawable(OnBoardingTourActivity.this, tabIconResIds[tab.getPosition() - 1]));
                    tab.setCustomView(selectedView);
                }
            }

            @Override
            public void onTabUnselected (TabLayout.Tab tab) {
                // Mirrors onTabSelected and restores the unselected layout; tab 0 again keeps only
                // the default view.
                tab.setCustomView(null);

                View unselectedView = View.inflate(OnBoardingTourActivity.this,
                        R.layout.onboarding_tour_top_tab_layout_unselected, null);
                ImageButton unselectedFab = unselectedView.findViewById(R.id.onboarding_tour_top_tab_layout_fab);

                /* Only change the view if the tab IS NOT the first tab */
                if (unselectedFab != null && tab.getPosition() > 0) {
                    unselectedFab.setImageDrawable(ContextCompat.getDrawable(OnBoardingTourActivity.this, tabIconResIds[tab.getPosition() - 1]));
                    tab.setCustomView(unselectedView);
                }
            }

            @Override
            public void onTabReselected (TabLayout.Tab tab) {
                /* Unused */
            }
        });
    }

    public final void setupDoneButton () {
        // Registered once; the button only becomes reachable after onPageSelected makes it visible
        // on the last page.
        binding.doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    private void onDoneClicked (View view) {
        // Sends the completion update before the analytics events are recorded.
        updateProfileCompletionRequest("AMH");

        trackQuestEvent("Onboarding quest completed");
        logMixpanelPeopleLastActive();
    }

    /**
     * Tags every event with the same quest name, so the start and completion events can be
     * grouped. A JSONException from put skips the track call, and only the failure is logged.
     */
    public final void trackQuestEvent (final String eventName) {
        JSONObject eventData = new JSONObject();

        try {
            eventData.put("Quest name", "About AMH");
            getMixpanelAPI().track(eventName, eventData);
            MyFunctionUtils.printLog("feel-app-mixpanel", "AMH " + eventName + " data sent to mixpanel.", false);
        }
        catch (JSONException e) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send AMH " + eventName + " data to mixpanel.", true);
        }
    }

    @Override
    public void onBackPressed () {
        // On the first page, back closes the tour; on any other page it moves one page back, so
        // back from page 3 lands on page 2.
        if (binding.viewPager.getCurrentItem() == 0) {
            finish();
        }
        else {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
        }
    }
}
