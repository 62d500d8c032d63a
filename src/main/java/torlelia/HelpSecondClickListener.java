/*
 * Toggles the second help section by handing secondBody and secondIcon to
 * ActivityHelp.toggleSection on every click.
 */
package torlelia;

import android.view.View;

class HelpSecondClickListener implements View.OnClickListener {

    final ActivityHelp helpActivity;

    HelpSecondClickListener(ActivityHelp helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.toggleSection(helpActivity.secondBody, helpActivity.secondIcon);
    }

}
