/*
 * Click handler for the first button: closes the owner's dialog, then reports choice 1 to its
 * result listener.
 */
package modules;

import android.view.View;

class OptionOneClickListener implements View.OnClickListener {
    final ChoiceDialog owner;
    OptionOneClickListener(ChoiceDialog choiceDialog) {
        owner = choiceDialog;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.resultListener.onChoice(1);
    }
}
