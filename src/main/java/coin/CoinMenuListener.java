/*
 * Routes popup menu choices on the coin screen: each of the three known item ids maps to an Intent
 * built from G.currentActivity, which the coin activity then starts.
 */
package coin;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import torlelia.ActivityHelp;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import project.ActivityRoot;

class CoinMenuListener implements PopupMenu.OnMenuItemClickListener {
    final ActivityCoin activity;

    CoinMenuListener(ActivityCoin mActivity) {
        activity = mActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent menuIntent = null;
        switch (item.getItemId()) {
            case R.id.coin_menu_root:
                menuIntent = new Intent(G.currentActivity, ActivityRoot.class);
                break;
            case R.id.coin_menu_help:
                menuIntent = new Intent(G.currentActivity, ActivityHelp.class);
                break;
            case R.id.coin_menu_pref:
                menuIntent = new Intent(G.currentActivity, Preferences.class);
                break;
        }

        // An unknown item id leaves the intent null and starts nothing, yet the method still
        // returns true, so the click counts as handled either way.
        if (menuIntent != null) {
            activity.startActivity(menuIntent);
        }

        return true;
    }
}
