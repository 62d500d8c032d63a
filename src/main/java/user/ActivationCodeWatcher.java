/*
 * Watches the activation-code field and resizes its text on every edit: 20sp while the field holds
 * any characters and 16sp when it is empty, re-centering it each time. Only onTextChanged does
 * work; the other two callbacks are empty.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class ActivationCodeWatcher implements TextWatcher {

    final ActivityUserActivation activity;

    ActivationCodeWatcher(ActivityUserActivation activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // One character is enough to switch to the larger size, and deleting the last one drops it
        // back to 16sp.
        if (activity.inputCode.getText().length() > 0) {
            activity.inputCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            activity.inputCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // Gravity is set again on every change, whichever branch ran.
        this.activity.inputCode.setGravity(Gravity.CENTER);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
