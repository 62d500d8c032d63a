/*
 * Attached to mobileInput in ActivityUserRegistration.onCreate: while that field has focus,
 * mobileLabel is drawn in the primary text colour, and it switches to the secondary text colour
 * once focus leaves.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class RegistrationMobileLabelFocusListener implements View.OnFocusChangeListener {

    final ActivityUserRegistration registration;

    RegistrationMobileLabelFocusListener(ActivityUserRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            registration.mobileLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_primary));
        } else {
            registration.mobileLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_secondary));
        }
    }
}
