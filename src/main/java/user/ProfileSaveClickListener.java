/*
 * On save, runs the profile form's validation and shows progress only when validateForm left
 * hasError false.
 */
package user;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {

    final ActivityUserProfile activity;

    ProfileSaveClickListener(ActivityUserProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Must run first, because hasError is read right after it.
        activity.validateForm();

        if (!activity.hasError) {
            activity.showProgress();
        }
    }
}
