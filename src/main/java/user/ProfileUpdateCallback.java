/*
 * Handles the profile-update reply. The progress dialog is dismissed first and a null reply stops
 * there; otherwise the JSON "Status" string is parsed as an integer. Statuses 1 and 2 finish the
 * screen and show a message, while 0, 3 and any parse failure call hideProgress; other statuses
 * change nothing more. A request error is logged and also calls hideProgress.
 */
package user;

import android.util.Log;

import modules.HttpCallback;

import org.json.JSONObject;

class ProfileUpdateCallback implements HttpCallback {

    final ActivityUserProfile profile;

    ProfileUpdateCallback(ActivityUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onStatusChanged(boolean isLoading) { }

    @Override
    public void onResponse(String response) {
        profile.progressDialog.dismiss();
        if (response == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = Integer.parseInt(jsonObject.getString("Status"));
            switch (status) {
                case 1:
                    profile.finish();
                    profile.showErrorOnUi("اطلاعات شما در قرعه کشی ثبت گردید.");
                    break;
                case 2:
                    profile.finish();
                    profile.showErrorOnUi("اطلاعات شما با موفقیت بروزرسانی شد.");
                    break;
                case 0:
                case 3:
                    profile.hideProgress();
                    break;
            }
        } catch (Exception ex) {
            profile.hideProgress();
        }
    }

    @Override
    public void onError(int error) {
        Log.i("LOG", "7");
        profile.hideProgress();
    }
}
