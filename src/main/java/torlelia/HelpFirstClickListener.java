/*
 * Passes firstBody and firstIcon to ActivityHelp.toggleSection on click; the expand or collapse
 * logic lives there.
 */
package torlelia;

import android.view.View;

class HelpFirstClickListener implements View.OnClickListener {

    final ActivityHelp helpActivity;

    HelpFirstClickListener(ActivityHelp helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.toggleSection(helpActivity.firstBody, helpActivity.firstIcon);
    }

}
