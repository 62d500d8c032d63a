/*
 * Colours the registration email label by focus: colorAccent while the watched field has focus,
 * colorDarkGreyLight after focus leaves. The activity reference exists only to reach emailLabel.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class RegistrationEmailLabelFocusListener implements View.OnFocusChangeListener {

    final ActivityUserRegistration activity;

    RegistrationEmailLabelFocusListener(ActivityUserRegistration activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.emailLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        } else {
            activity.emailLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));
        }
    }
}
