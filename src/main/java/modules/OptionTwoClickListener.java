/*
 * Click handler for the second button: closes the owner's dialog, then reports choice 2 to its
 * result listener.
 */
package modules;

import android.view.View;

class OptionTwoClickListener implements View.OnClickListener {
    final ChoiceDialog owner;
    OptionTwoClickListener(ChoiceDialog choiceDialog) {
        owner = choiceDialog;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.resultListener.onChoice(2);
    }
}
