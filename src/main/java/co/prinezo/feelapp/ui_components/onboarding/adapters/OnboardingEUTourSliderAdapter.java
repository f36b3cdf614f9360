/*
 * Supplies the two pages of the EU onboarding tour to a ViewPager, turning positions 0 and 1 into
 * page fragments built from layout resources.
 */
package co.prinezo.feelapp.ui_components.onboarding.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnboardingTourPageFragment;

public class OnboardingEUTourSliderAdapter extends FragmentPagerAdapter {

    public OnboardingEUTourSliderAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A result of -1 marks a position with no layout, and for it getItem returns null instead
        // of a fragment.
        int res = getLayoutResId(position);

        if(res == -1)
            return null;

        return OnboardingTourPageFragment.newInstance(res);
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getLayoutResId; any position outside 0..1 maps to -1.
        return 2;
    }

    public final int getLayoutResId(int position){
        switch (position){
            case 0: return R.layout.item_onboarding_eu_tour_1;
            case 1: return R.layout.item_onboarding_eu_tour_2;
            default: return -1;
        }
    }
}
