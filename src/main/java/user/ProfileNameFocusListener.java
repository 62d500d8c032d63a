/*
 * Colours the profile screen's name label by focus: colorAccent while the watched field has focus,
 * colorDarkGreyLight otherwise. The activity is kept only for nameLabel.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ProfileNameFocusListener implements View.OnFocusChangeListener {

    final ActivityUserProfile activity;

    ProfileNameFocusListener(ActivityUserProfile activity) {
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
