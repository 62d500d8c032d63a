/*
 * Passes the third section's body and icon to ActivityHelp.toggleSection whenever the attached
 * view is clicked.
 */
package torlelia;

import android.view.View;

class HelpThirdClickListener implements View.OnClickListener {

    final ActivityHelp helpActivity;

    HelpThirdClickListener(ActivityHelp helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.toggleSection(helpActivity.thirdBody, helpActivity.thirdIcon);
    }

}
