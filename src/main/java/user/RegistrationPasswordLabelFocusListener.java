/*
 * Attached to passwordInput in ActivityUserRegistration.onCreate: while that field has focus,
 * passwordLabel is drawn in the primary text colour, and it switches to the secondary text colour
 * once focus leaves.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class RegistrationPasswordLabelFocusListener implements View.OnFocusChangeListener {

    final ActivityUserRegistration registration;

    RegistrationPasswordLabelFocusListener(ActivityUserRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            registration.passwordLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_primary));
        } else {
            registration.passwordLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_secondary));
        }
    }
}
