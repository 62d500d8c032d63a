/*
 * Restyles the refer-code field whenever its text changes. Non-empty input is shown at 20 sp,
 * left-aligned; an empty field returns to 16 sp, right-aligned.
 */
package coin;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;

class ReferCodeWatcher implements TextWatcher {

    final ActivityReferApp activity;

    ReferCodeWatcher(ActivityReferApp activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Example: typing the first character switches to 20 sp left; deleting the last one
        // returns to 16 sp right.
        if (activity.codeInput.getText().length() > 0) {
            activity.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            activity.codeInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            activity.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activity.codeInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
