/*
 * Keeps the two gender radio buttons exclusive when the female one is checked. It unchecks the
 * male button, checks the female one, swaps the label colors to accent and grey, and records
 * "Female" in profileData.gender.
 */
package user;

import android.widget.CompoundButton;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ProfileFemaleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityUserProfile activity;

    ProfileFemaleCheckListener(ActivityUserProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check acts; an uncheck event changes nothing, so the current choice and label
        // colors stay as they are.
        if (isChecked) {
            activity.maleRadio.setChecked(false);
            activity.femaleRadio.setChecked(true);

            activity.femaleLabel.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
            activity.maleLabel.setTextColor(G.context.getResources().getColor(R.color.colorDarkGreyLight));

            activity.profileData.gender = "Female";
        }
    }
}
