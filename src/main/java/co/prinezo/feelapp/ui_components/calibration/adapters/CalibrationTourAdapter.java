/*
 * Feeds a view pager one CalibrationTourFragment per entry in the tour name array, so the page
 * count is the array's length and the page at position n is built from the name at index n.
 */
package co.prinezo.feelapp.ui_components.calibration.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.prinezo.feelapp.ui_components.calibration.fragments.CalibrationTourFragment;

public class CalibrationTourAdapter extends FragmentPagerAdapter {

    public String[] tourNames;

    public CalibrationTourAdapter(FragmentManager fm, String[] tours) {
        super(fm);
        this.tourNames = tours;
    }

    @Override
    public int getCount() {
        return tourNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        return CalibrationTourFragment.newInstance(tourNames[position]);
    }
}
