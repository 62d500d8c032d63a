package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ProfileAgeFocusListener implements View.OnFocusChangeListener {

    final ActivityUserProfile profile;

    ProfileAgeFocusListener(ActivityUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Age label uses the primary colour while this field has focus and the secondary colour
        // otherwise.
        if (hasFocus) {
            profile.ageLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_primary));
        } else {
            profile.ageLabel.setTextColor(G.context.getResources().getColor(R.color.color_text_secondary));
        }
    }
}
