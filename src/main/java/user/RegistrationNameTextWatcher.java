/*
 * Resizes the registration name field as its text changes; only onTextChanged does anything.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class RegistrationNameTextWatcher implements TextWatcher {

    final ActivityUserRegistration activity;

    RegistrationNameTextWatcher(ActivityUserRegistration activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.nameInput.getText().length() > 0) {
            activity.nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            activity.nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // The size depends on whether the field is empty, but the alignment is reset to right on
        // every change, so typed names stay right-aligned.
        this.activity.nameInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
