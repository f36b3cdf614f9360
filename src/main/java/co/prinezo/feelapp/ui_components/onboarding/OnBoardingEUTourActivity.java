/*
 * Runs a swipeable tour whose pages come from OnboardingEUTourSliderAdapter, with a bottom tab
 * strip as page indicator and a top strip of icon tabs. Both strips are tied to the same
 * ViewPager. onCreate sends a quest-started event, then sets up the pager before the tab strips,
 * because setupWithViewPager builds tabs from the pager's adapter. The done button appears only on
 * the last page; tapping it sends the profile completion update and the quest-completed event.
 * Back steps to the previous page, and from the first page it finishes.
 */
package co.prinezo.feelapp.ui_components.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.databinding.ActivityOnboardingEuTourBinding;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.onboarding.adapters.OnboardingEUTourSliderAdapter;
import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

///////////////////////////////// ACTIVITY CALLBACKS ///////////////////////////////////
public class OnBoardingEUTourActivity extends BaseActivity {
    /**
     * Inflated in onCreate. Every setup method reaches its views through it, so none of them may
     * run before onCreate assigns it.
     */
    public ActivityOnboardingEuTourBinding binding;

    /**
     * Top tabs take their icon by position from this array, so the pager may have at most two
     * pages or the tab setup throws.
     */
    public final int[] tabIcons = {R.drawable.ic_bluetooth_wrist, R.drawable.ic_mobile_phone};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingEuTourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        trackQuestEvent("Onboarding quest started");

        setupViewPager();
        setupBottomTabs();
        setupTopTabs();
        setupDoneButton();
    }

    /**
     * The furthest page reached: onPageSelected raises it and nothing lowers it. Back navigation
     * does not use it.
     */
    public int currentPage = 0;
    @Override
    public void onBackPressed() {
        // This local shadows the field and holds the pager's live position, so back always steps
        // one page at a time however far the user got.
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0) {
            finish();
        } else {
            binding.viewPager.setCurrentItem(currentPage - 1);
        }
    }


    ///////////////////////////////// VIEW MANAGEMENT //////////////////////////////////////////////
    public final void setupViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PagerAdapter adapter = new OnboardingEUTourSliderAdapter(fragmentManager);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping back to an earlier page leaves currentPage at its highest value.
                if (position > currentPage) {
                    currentPage = position;
                }

                // With three pages, only position 2 shows done; leaving that page hides the button
                // again.
                if (position == adapter.getCount()-1) {
                    binding.doneButton.setVisibility(View.VISIBLE);
                } else {
                    binding.doneButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing.
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPosition) {
                // Do nothing.
            }
        };

        // Set up view pager
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageListener);
    }

    public final void setupTopTabs() {
        // setupWithViewPager creates one tab per page, so custom views can only be set after it.
        // Tab 0 matches the pager's starting page and gets the selected layout by hand, because
        // the listener added below does not fire for that initial selection; the loop gives every
        // later tab the unselected layout.
        binding.topTabLayout.setupWithViewPager(binding.viewPager);

        // Assign Custom layout for selected page (First item)
        View v1 = View.inflate(this, R.layout.onboarding_eu_tour_top_tab_layout_selected, null);
        ImageButton iv1 = v1.findViewById(R.id.onboarding_tour_top_tab_layout_fab);
        iv1.setImageDrawable(ContextCompat.getDrawable(this, tabIcons[0]));
        TabLayout.Tab selectedTabIcon = binding.topTabLayout.getTabAt(0);
        if (selectedTabIcon != null) {
            selectedTabIcon.setCustomView(v1);
        }

        // Assign Custom layout for unselected pages (remaining items)
        for(int i = 1; i < binding.topTabLayout.getTabCount(); i++) {
            View v = View.inflate(this, R.layout.onboarding_eu_tour_top_tab_layout_unselected, null);
            ImageButton iv = v.findViewById(R.id.onboarding_tour_top_tab_layout_fab);
            iv.setImageDrawable(ContextCompat.getDrawable(this, tabIcons[i]));
            TabLayout.Tab unselectedTabIcon = binding.topTabLayout.getTabAt(i);
            if (unselectedTabIcon != null) {
                unselectedTabIcon.setCustomView(v);
            }
        }

        binding.topTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection change inflates a fresh view of the matching layout after
                // clearing the old one. A tab not attached to the layout reports position -1, and
                // the check skips it so tabIcons is never indexed with it.
                tab.setCustomView(null);
                View v = View.inflate(OnBoardingEUTourActivity.this, R.layout.onboarding_eu_tour_top_tab_layout_selected, null);
                ImageView iv = v.findViewById(R.id.onboarding_tour_top_tab_layout_fab);
                if (iv != null && tab.getPosition() >= 0 ) {
                    iv.setImageDrawable(ContextCompat.getDrawable(OnBoardingEUTourActivity.this,
                            tabIcons[tab.getPosition()]));
                    tab.setCustomView(v);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                View v = View.inflate(OnBoardingEUTourActivity.this, R.layout.onboarding_eu_tour_top_tab_layout_unselected, null);
                ImageView iv = v.findViewById(R.id.onboarding_tour_top_tab_layout_fab);
                if (iv != null && tab.getPosition() >= 0 ) {
                    iv.setImageDrawable(ContextCompat.getDrawable(OnBoardingEUTourActivity.this, tabIcons[tab.getPosition()]));
                    tab.setCustomView(v);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing.
            }
        });

        // Top tabs are only made visible once their custom views are in place.
        binding.topTabLayout.setVisibility(View.VISIBLE);
    }

    public final void setupBottomTabs() {
        // Configure a tab layout as a page indicator
        binding.bottomTabLayout.setupWithViewPager(binding.viewPager);
    }

    public final void setupDoneButton() {
        // Done runs completeTour, which sends the AMH profile completion update, the
        // quest-completed event and the people last-active update.
        binding.doneButton.setOnClickListener(this::completeTour);
    }


    //////////////////////////// BUTTON CALLBACKS //////////////////////////////////////////////
    private void completeTour(View view) {
        // Update user request with last module update.
        updateProfileCompletionRequest("AMH");

        // Track onboarding quest completed
        trackQuestEvent("Onboarding quest completed");
        logMixpanelPeopleLastActive();
    }


    ///////////////////////////////// MIXPANEL HELPER METHODS ///////////////////////////////////////
    public final void trackQuestEvent(String event) {
        // The started and completed events carry the same quest name. A JSONException is only
        // logged, so analytics problems never block the tour.
        try {
            JSONObject mixpanelTrackStartedProperties = new JSONObject();
            mixpanelTrackStartedProperties.put("Quest name", "About AMH");
            getMixpanelAPI().track(event, mixpanelTrackStartedProperties);
            MyFunctionUtils.printLog("feel-app-mixpanel", "AMH " + event + " data sent to mixpanel.", false);
        } catch (JSONException mixpanelException) {
            MyFunctionUtils.printLog("feel-app-mixpanel", "Unable to send AMH " + event + " data to mixpanel.", true);
        }
    }
}
