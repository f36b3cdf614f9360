/*
 * Supplies the tour pages for a ViewPager from three parallel arrays, creating one page fragment
 * per index with that index's header, text and drawable.
 */
package co.prinezo.feelapp.ui_components.cbt.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.prinezo.feelapp.ui_components.cbt.fragments.CBTTourPageFragment;

public class CBTTourSliderAdapter extends FragmentPagerAdapter {

    public int[] drawables;
    public String[] headers;
    public String[] texts;

    public CBTTourSliderAdapter(FragmentManager fm, String[] headers, String[] texts,int[] drawables) {
        super(fm);
        this.drawables = drawables;
        this.headers = headers;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        // The page count comes from headers alone, so texts and drawables must be at least as
        // long, or getItem runs past their ends.
        return headers.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
        // position yet, so pages already created are reused instead.
        return CBTTourPageFragment.newInstance(headers[position],texts[position],drawables[position]);
    }
}
