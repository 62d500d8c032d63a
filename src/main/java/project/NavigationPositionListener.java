package project;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Position listener of ActivityRoot's bottom navigation; the screen does not follow the bar's
 * position.
 */
class NavigationPositionListener implements AHBottomNavigation.OnNavigationPositionListener {
    final ActivityRoot activity;

    NavigationPositionListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChange(int y) {
    }
}
