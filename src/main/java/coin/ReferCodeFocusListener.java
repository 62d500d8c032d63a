/*
 * Prefills the referral code field with the prefix EPM- when it gains focus while holding fewer
 * than four characters, and puts the cursor at the end.
 */
package coin;

import android.view.View;

class ReferCodeFocusListener implements View.OnFocusChangeListener {
    final ActivityReferApp activity;


    ReferCodeFocusListener(ActivityReferApp mReferApp) {
        activity=mReferApp;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // "EPM-" is four characters, so a field holding the prefix or more is left alone, while
        // partial text like "EP" is replaced.
        if (activity.codeInput.getText().length() < 4 && hasFocus) {
            activity.codeInput.setText("EPM-");
            activity.codeInput.setSelection(activity.codeInput.getText().length());
        }
    }
}
