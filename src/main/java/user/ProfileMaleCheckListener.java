/*
 * Keeps the two gender radio buttons exclusive when the male one is checked. It unchecks the
 * female button, checks the male one, swaps the label colors to grey and accent, and records
 * "Male" in profileData.gender.
 */
package user;

import android.widget.CompoundButton;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ProfileMaleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityUserProfile activity;

    ProfileMaleCheckListener(ActivityUserProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check acts; an uncheck event changes nothing, so the current choice and label
        // colors stay as they are.
        if (isChecked) {
            activity.maleRadio.setChecked(true);
            activity.femaleRadio.setChecked(false);

            activity.femaleLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));
            activity.maleLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));

            activity.profileData.gender = "Male";
        }
    }
}
