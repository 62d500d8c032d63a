/*
 * Attached to repeatPasswordInput in ActivityUserRegistration.onCreate: while that field has
 * focus, repeatPasswordLabel is drawn in the primary text colour, and it switches to the secondary
 * text colour once focus leaves.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class RegistrationRepeatLabelFocusListener implements View.OnFocusChangeListener {

    final ActivityUserRegistration registration;

    RegistrationRepeatLabelFocusListener(ActivityUserRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            registration.repeatPasswordLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_primary));
        } else {
            registration.repeatPasswordLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_secondary));
        }
    }
}
