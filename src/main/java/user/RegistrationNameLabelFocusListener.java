/*
 * Colours the registration name label by focus: colorAccent while the watched field has focus,
 * colorDarkGreyLight after focus leaves. The activity reference exists only to reach nameLabel.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class RegistrationNameLabelFocusListener implements View.OnFocusChangeListener {

    final ActivityUserRegistration activity;

    RegistrationNameLabelFocusListener(ActivityUserRegistration activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.nameLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        } else {
            activity.nameLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));
        }
    }
}
