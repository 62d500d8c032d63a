/*
 * Colours the login screen's mobile label by focus: colorAccent while the watched field holds
 * focus, colorDarkGreyLight once focus leaves. The activity is kept only to reach mobileLabel.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class LoginMobileFocusListener implements View.OnFocusChangeListener {

    final ActivityUserLogin activity;

    LoginMobileFocusListener(ActivityUserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.mobileLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        } else {
            activity.mobileLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));
        }
    }
}
