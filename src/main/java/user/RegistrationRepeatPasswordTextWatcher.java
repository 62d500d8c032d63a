/*
 * Restyles the registration repeat-password field on each text change; the before and after
 * callbacks do nothing.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class RegistrationRepeatPasswordTextWatcher implements TextWatcher {

    final ActivityUserRegistration activity;

    RegistrationRepeatPasswordTextWatcher(ActivityUserRegistration activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the field's current length rather than the arguments. Any text gives 20sp and left
        // alignment, and an empty field gets 16sp and right alignment. For example, typing one
        // character switches to the filled style and deleting it switches back.
        if (activity.repeatPasswordInput.getText().length() > 0) {
            activity.repeatPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            this.activity.repeatPasswordInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            activity.repeatPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            this.activity.repeatPasswordInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
