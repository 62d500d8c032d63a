/*
 * Calls ActivityHelp.toggleSection with the fourth section's body and icon each time its view is
 * clicked.
 */
package torlelia;

import android.view.View;

class HelpFourthClickListener implements View.OnClickListener {

    final ActivityHelp helpActivity;

    HelpFourthClickListener(ActivityHelp helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.toggleSection(helpActivity.fourthBody, helpActivity.fourthIcon);
    }

}
