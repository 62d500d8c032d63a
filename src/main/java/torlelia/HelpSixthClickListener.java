/*
 * Forwards a click to ActivityHelp.toggleSection with sixthBody and sixthIcon, which decides how
 * that section changes.
 */
package torlelia;

import android.view.View;

class HelpSixthClickListener implements View.OnClickListener {

    final ActivityHelp helpActivity;

    HelpSixthClickListener(ActivityHelp helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.toggleSection(helpActivity.sixthBody, helpActivity.sixthIcon);
    }

}
