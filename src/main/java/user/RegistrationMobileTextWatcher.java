/*
 * Restyles the registration mobile input on each edit: at least one character gives 20sp,
 * left-aligned text, and an empty field goes back to 16sp and right-aligned. Only onTextChanged
 * does anything, and it reads the input's current length, so clearing the field restores the empty
 * style.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class RegistrationMobileTextWatcher implements TextWatcher {

    final ActivityUserRegistration registration;

    RegistrationMobileTextWatcher(ActivityUserRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (registration.mobileInput.getText().length() > 0) {
            registration.mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            registration.mobileInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            registration.mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            registration.mobileInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
