/*
 * Restyles the login mobile field as its content changes; only onTextChanged acts, and the other
 * two callbacks are empty.
 */
package user;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class LoginMobileTextWatcher implements TextWatcher {

    final ActivityUserLogin activity;

    LoginMobileTextWatcher(ActivityUserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Reads the field's own text rather than the callback's arguments. Any character gives
        // 20sp left-aligned text, and emptying the field returns it to 16sp right-aligned; for
        // example, deleting the last digit flips it back.
        if (activity.mobileInput.getText().length() > 0) {
            activity.mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            activity.mobileInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            activity.mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activity.mobileInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
