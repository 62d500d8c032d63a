/*
 * Colors the activation-code label by focus. It uses the accent color while the watched view has
 * focus and dark grey once focus is lost, looking both colors up from app resources through
 * G.context on each change.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ActivationFocusListener implements View.OnFocusChangeListener {

    final ActivityUserActivation activity;

    ActivationFocusListener(ActivityUserActivation activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // b is true when focus was gained.
        if (b) {
            activity.tvCodeLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        } else {
            activity.tvCodeLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));
        }
    }
}
