/*
 * Applies one registration result code to the screen after hiding the progress bar. Codes 101 and
 * 102 show text_tryAgain, 12 shows user_invalid_mobile, 11 shows user_already_registered and
 * reveals the login link, 24 shows user_invalid_field_length, and any other code shows
 * user_operation_failed; each of these re-enables the form. Code 13 alone shows the registered
 * message and hands off to onRegistrationSuccess, which closes the screen.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class RegistrationResultTask implements Runnable {

    final ActivityUserRegistration registration;
    final int code;

    RegistrationResultTask(ActivityUserRegistration registration, int code) {
        this.registration = registration;
        this.code = code;
    }

    @Override
    public void run() {
        registration.progressBar.setVisibility(View.GONE);
        switch (code) {
            case 101:
            case 102:
                registration.statusText.setText(R.string.text_tryAgain);
                registration.enableForm();
                break;
            case 13:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.user_registered_message));
                registration.onRegistrationSuccess();
                break;
            case 12:
                registration.statusText.setText(R.string.user_invalid_mobile);
                registration.enableForm();
                break;
            case 11:
                registration.statusText.setText(R.string.user_already_registered);
                registration.loginLinkContainer.setVisibility(View.VISIBLE);
                registration.enableForm();
                break;
            case 24:
                registration.statusText.setText(R.string.user_invalid_field_length);
                registration.enableForm();
                break;
            default:
                registration.statusText.setText(R.string.user_operation_failed);
                registration.enableForm();
                break;
        }
    }
}
