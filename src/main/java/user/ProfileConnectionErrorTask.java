/*
 * When run, dismisses the profile screen's progress dialog, then shows a fixed message through its
 * showErrorOnUi.
 */
package user;

class ProfileConnectionErrorTask implements Runnable {

    final ActivityUserProfile profile;

    ProfileConnectionErrorTask(ActivityUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void run() {
        profile.progressDialog.dismiss();
        profile.showErrorOnUi("ارتباط با سرور برقرار نشد! لطفا بعدا تلاش فرمایید.");
    }
}
