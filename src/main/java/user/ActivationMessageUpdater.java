/*
 * Turns a numeric message code from the activation or resend requests into UI changes on
 * ActivityUserActivation. Each run hides the progress bar, then picks a status string or a toast
 * by code. Codes 8 and 16 show a success toast and leave through goToRoot. Every other code, known
 * or not, ends with showResendState so the user can try again. It changes views, so it must run on
 * the UI thread.
 */
package user;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class ActivationMessageUpdater implements Runnable {

    final ActivityUserActivation activity;

    final int messageCode;

    ActivationMessageUpdater(ActivityUserActivation activity, int msgId) {
        this.activity = activity;
        this.messageCode = msgId;
    }

    @Override
    public void run() {

        // Hidden before the switch so that every branch, including default, leaves no spinner
        // behind.
        this.activity.progressBar.setVisibility(View.GONE);

        switch (this.messageCode) {

            case 1:
                this.activity.tvStatus.setText(R.string.user_last_data_updated);
                this.activity.showResendState();
                break;

            case 3:
                this.activity.tvStatus.setText(R.string.user_expired_activation_code);
                this.activity.showResendState();
                break;

            case 5:
                this.activity.tvStatus.setText(R.string.user_last_data_updated);
                this.activity.showResendState();
                break;

            // The braces give this case its own scope for text, since case 16 declares a variable
            // with the same name in the switch scope.
            case 8: {
                String text = G.context.getResources().getString(R.string.user_app_activated);
                AssetCopier.showMessage(text);
                this.activity.goToRoot();
                break;
            }

            case 16:
                String text = G.context.getResources().getString(R.string.user_app_activated);
                AssetCopier.showMessage(text);
                this.activity.goToRoot();
                break;

            case 17:
                // Code 17 also reveals the action layout before switching to the resend state.
                this.activity.layoutAction.setVisibility(View.VISIBLE);
                this.activity.tvStatus.setText(R.string.user_already_activated);
                this.activity.showResendState();
                break;

            case 18:
            // Codes 18 and 22 share the connection-error text.
            case 22:
                this.activity.tvStatus.setText(R.string.common_connection_error);
                this.activity.showResendState();
                break;

            case 19:
                this.activity.tvStatus.setText(R.string.user_account_suspended);
                this.activity.showResendState();
                break;

            case 20:
                this.activity.tvStatus.setText(R.string.user_book_version_not_supported);
                this.activity.showResendState();
                break;

            case 21:
                // Code 21 shows its message as a toast through AssetCopier rather than in
                // tvStatus, so the previous status text stays on screen.
                String msg = G.context.getResources().getString(R.string.user_file_id_not_found);
                AssetCopier.showMessage(msg);
                this.activity.showResendState();
                break;

            // ActivationResponseCallback and ResendCodeCallback post 101 for an unparseable reply
            // and 102 for a transport error, so both show the connection-error text.
            case 101:
            case 102:
                this.activity.tvStatus.setText(R.string.common_connection_error);
                this.activity.showResendState();
                break;

            default:
                // any other code leaves the status untouched
                this.activity.showResendState();
                break;
        }
    }
}
