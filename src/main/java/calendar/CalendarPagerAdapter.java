package calendar;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter supplying one month page per position.
 */

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * 1000 pages with 500 as the current month, giving about 500 months of swiping either way.
     */
    private int NUM_ITEMS = 1000;

    private Context context;

    public CalendarPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            default:
                // Position 0 also maps to 500, matching setDisplayedMonth, which treats 0 as the
                // current month.
                return (position == 0 || position == 500) ? MonthPageFragment.newInstance(500) : MonthPageFragment.newInstance(position);
        }
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
