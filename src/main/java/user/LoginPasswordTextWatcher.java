/*
 * Restyles the login password field on each text change; the before and after callbacks are empty.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class LoginPasswordTextWatcher implements TextWatcher {

    final ActivityUserLogin activity;

    LoginPasswordTextWatcher(ActivityUserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Decides on the field's current length, not on the callback arguments. Non-empty text is
        // shown at 20sp aligned left and an empty field at 16sp aligned right, so clearing the
        // field restores the empty style.
        if (activity.passwordInput.getText().length() > 0) {
            activity.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            activity.passwordInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            activity.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activity.passwordInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
