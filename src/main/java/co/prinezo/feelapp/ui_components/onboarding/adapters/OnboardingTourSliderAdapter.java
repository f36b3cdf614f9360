/*
 * Supplies the five pages of the onboarding tour to a ViewPager, creating one page fragment per
 * layout resource for positions 0 to 4.
 */
package co.prinezo.feelapp.ui_components.onboarding.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.onboarding.fragments.OnboardingTourPageFragment;

public class OnboardingTourSliderAdapter extends FragmentPagerAdapter {

    public OnboardingTourSliderAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no layout yields -1, and for it getItem returns null instead of a
        // fragment.
        int res = getLayoutResId(position);
        if (res == -1) return null;
        else return OnboardingTourPageFragment.newInstance(res);
    }

    @Override
    public int getCount() {
        // The tour activity shows Done at position getCount() - 1, and it maps tabs 1 to 4 onto
        // its four icons, so changing this count affects both.
        return 5;
    }

    /**
     * Each position maps one to one onto a layout; for example, position 2 gives
     * item_onboarding_tour_3. Any other position returns the -1 sentinel.
     */
    public final int getLayoutResId(int position) {
        switch (position) {
            case 0:
                return R.layout.item_onboarding_tour_1;
            case 1:
                return R.layout.item_onboarding_tour_2;
            case 2:
                return R.layout.item_onboarding_tour_3;
            case 3:
                return R.layout.item_onboarding_tour_4;
            case 4:
                return R.layout.item_onboarding_tour_5;
            default:
                return -1;
        }
    }
}
