/*
 * Turns bottom-bar taps into screen changes on ActivityRoot. For the three fragment tabs it sets
 * the header text, stores a new fragment in currentFragment and only then calls showFragment with
 * that tab's tag. The user tab instead starts a separate activity, picked by G.isUserLogin. The
 * boolean returned tells the bar whether to keep the tapped tab selected.
 */
package project;

import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import calendar.CalendarFragment;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import torlelia.StoreFragment;

import user.ActivityUser;
import user.ActivityUserLogin;

/**
 * Tab listener of ActivityRoot's bottom navigation. The indices follow the add order: Guide 0,
 * News 1, User 2, Main 3.
 */
class NavigationTabListener implements AHBottomNavigation.OnTabSelectedListener {
    final ActivityRoot activity;

    NavigationTabListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // A tap on the tab already showing does nothing and keeps it selected, so its fragment is
        // not rebuilt.
        if (wasSelected)
            return true;
        switch (position) {
            case 0:
                activity.headerText.setText(R.string.ahbottomnavigation_guide_title);
                activity.currentFragment = new StoreFragment();
                activity.showFragment("Store");
                return true;
            case 1:
                activity.headerText.setText(R.string.ahbottomnavigation_news_title);
                activity.currentFragment = new CalendarFragment();
                activity.showFragment("Calendar");
                return true;
            case 2:
                // The user screen is an activity of its own, so the tab being shown stays selected.
                Intent intent = new Intent(activity, G.isUserLogin ? ActivityUser.class : ActivityUserLogin.class);
                activity.startActivity(intent);
                return false;
            // Any index other than 0, 1 or 2, including 3, falls back to the main screen.
            default:
                activity.headerText.setText(R.string.ahbottomnavigation_main_title);
                activity.currentFragment = new MainFragment();
                activity.showFragment("Main");
                return true;
        }
    }
}
