/*
 * Maps a sign-in message code to UI changes on ActivityUserLogin. It hides the progress bar, then
 * either shows a status string and returns to the login form, or, for code 8, shows a success
 * toast and calls onLoginSuccess. Code 4 also saves the entered mobile number and reveals the
 * hidden panel, and unknown codes show the login hint. It updates views, so it has to run on the
 * UI thread.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class LoginMessageUpdater implements Runnable {

    final ActivityUserLogin activity;

    final int messageCode;

    LoginMessageUpdater(ActivityUserLogin activity, int msgId) {
        this.activity = activity;
        this.messageCode = msgId;
    }

    @Override
    public void run() {

        // Done before the switch so that every outcome clears the spinner.
        this.activity.progressBar.setVisibility(View.GONE);

        switch (this.messageCode) {

            case 1:
                this.activity.statusText.setText(R.string.user_last_data_updated);
                this.activity.showLoginForm();
                break;

            case 3:
                this.activity.statusText.setText(R.string.user_expired_activation_code);
                this.activity.showLoginForm();
                break;

            // Code 4 is the only branch that persists anything. It still returns to the login
            // form, but with hiddenPanel made visible.
            case 4:
                this.activity.statusText.setText(R.string.user_mobile_code_sent);
                Preferences.setUserMobile(this.activity.request.mobile);

                this.activity.hiddenPanel.setVisibility(View.VISIBLE);
                this.activity.showLoginForm();
                break;

            case 5:
                this.activity.statusText.setText(R.string.user_last_data_updated);
                this.activity.showLoginForm();
                break;

            case 6:
                this.activity.statusText.setText(R.string.user_wrong_password);
                this.activity.showLoginForm();
                break;

            case 7:
                this.activity.statusText.setText(R.string.user_device_id_not_found);
                this.activity.showLoginForm();
                break;

            // Code 8 calls onLoginSuccess instead of showLoginForm, so the form is not shown
            // again.
            case 8: {
                String text = "" + G.context.getResources().getString(R.string.user_app_activated);
                AssetCopier.showMessage(text);

                this.activity.onLoginSuccess();
                break;
            }

            // SignInResponseCallback posts 101 for an unparseable reply and 102 for a transport
            // error; both show the same connection-error text.
            case 101:
                this.activity.statusText.setText(R.string.common_connection_error);
                this.activity.showLoginForm();
                break;

            case 102:
                this.activity.statusText.setText(R.string.common_connection_error);
                this.activity.showLoginForm();
                break;

            // Any other code falls back to the login hint.
            default:
                this.activity.statusText.setText(R.string.user_hint_login);
                this.activity.showLoginForm();
        }
    }
}
