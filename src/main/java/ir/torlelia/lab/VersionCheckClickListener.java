/*
 * Click handler for the version row. It delegates to Preferences.checkForUpdate, which either
 * opens the update page or shows a short toast.
 */
package ir.torlelia.lab;

import android.view.View;

class VersionCheckClickListener implements View.OnClickListener {

    final Preferences preferences;

    VersionCheckClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        preferences.checkForUpdate();
    }
}
