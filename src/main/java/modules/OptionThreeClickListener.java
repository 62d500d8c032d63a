/*
 * Click handler for the third button: closes the owner's dialog, then reports choice 3 to the
 * owner's result listener.
 */
package modules;

import android.view.View;

class OptionThreeClickListener implements View.OnClickListener {
    final ChoiceDialog owner;
    OptionThreeClickListener(ChoiceDialog choiceDialog) {
        owner = choiceDialog;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.resultListener.onChoice(3);
    }
}
