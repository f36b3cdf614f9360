/*
 * Supplies one LogTimeItemFragment per title, giving each page its index and the total count so it
 * can decide which arrows to show.
 */
package co.prinezo.feelapp.ui_components.mood_ball.log_time;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class LogTimeViewPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles;

    public LogTimeViewPagerAdapter(FragmentManager fm, ArrayList<String> titleList) {
        super(fm);
        // The caller's list is stored without a copy, so later changes to it affect getCount and
        // getItem.
        titles = titleList;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return LogTimeItemFragment.newInstance(position, titles.size(), titles.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a new
        // title count reaches each page.
        return POSITION_NONE;
    }
}
