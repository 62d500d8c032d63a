/*
 * Colours the login screen's password label by focus: colorAccent while the watched field holds
 * focus, colorDarkGreyLight after focus leaves. The activity is held only to reach passwordLabel.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {

    final ActivityUserLogin activity;

    LoginPasswordFocusListener(ActivityUserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        } else {
            activity.passwordLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));
        }
    }
}
