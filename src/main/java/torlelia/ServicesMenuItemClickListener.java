/*
 * Maps the popup menu's three items to the help, root and preferences screens and starts the
 * chosen one.
 */
package torlelia;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import project.ActivityRoot;

class ServicesMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final ActivityServices activity;

    ServicesMenuItemClickListener(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = null;
        // An id outside these three leaves intent null, so nothing starts. true is still returned,
        // so the click still counts as handled.
        switch (menuItem.getItemId()) {
            case R.id.item_about:
                // Intents are built against G.currentActivity but started from the stored
                // ActivityServices.
                intent = new Intent(G.currentActivity, ActivityHelp.class);
                break;
            case R.id.item_root:
                intent = new Intent(G.currentActivity, ActivityRoot.class);
                break;
            case R.id.item_preferences:
                intent = new Intent(G.currentActivity, Preferences.class);
                break;
        }
        if (intent != null)
            activity.startActivity(intent);
        return true;
    }
}
