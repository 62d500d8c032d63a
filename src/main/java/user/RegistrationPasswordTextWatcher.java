/*
 * Restyles the registration password input on each edit: with at least one character the text is
 * 20sp and left-aligned, and when empty it goes back to 16sp and right-aligned. Only onTextChanged
 * acts, checking the input's current length, so removing the last character restores the empty
 * style.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class RegistrationPasswordTextWatcher implements TextWatcher {

    final ActivityUserRegistration registration;

    RegistrationPasswordTextWatcher(ActivityUserRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (registration.passwordInput.getText().length() > 0) {
            registration.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            registration.passwordInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            registration.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            registration.passwordInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
