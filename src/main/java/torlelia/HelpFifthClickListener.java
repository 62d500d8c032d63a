/*
 * Forwards a click to ActivityHelp.toggleSection with the fifth section's body and icon, so this
 * listener toggles only that pair.
 */
package torlelia;

import android.view.View;

class HelpFifthClickListener implements View.OnClickListener {

    final ActivityHelp helpActivity;

    HelpFifthClickListener(ActivityHelp helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.toggleSection(helpActivity.fifthBody, helpActivity.fifthIcon);
    }

}
