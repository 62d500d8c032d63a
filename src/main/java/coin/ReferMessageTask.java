/*
 * Runnable that closes the referral activity's dialog and shows a message for the submit status.
 * Codes 1 and 6 also turn off the referee form flag and hide the invite layout; 0, 4 and 5 only
 * choose their message, and any other code shows a connection error.
 */
package coin;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class ReferMessageTask implements Runnable {
    final ActivityReferApp activity;
    final int resultCode;

    ReferMessageTask(ActivityReferApp mReferApp, int code) {
        activity = mReferApp;
        resultCode = code;
    }

    @Override
    public void run() {
        int msgText;

        try {
            // The dismiss is wrapped so that a failing dismiss does not stop the message from
            // being shown.
            activity.dialogBuilder.dismiss();
        } catch (Exception ignored) {
            //ignore it !!!
        }

        switch (resultCode) {
            case 0:
                msgText = R.string.submit_code_error;
                break;
            case 1:
                msgText = R.string.submit_code_ok;

                // The flag is stored as well as the layout hidden, so the form stays hidden after
                // a restart.
                CoinPrefs.setShowRefereeSubmit(false);
                activity.inviteLayout.setVisibility(View.GONE);

                break;
            case 4:
                msgText = R.string.submit_code_not_found;
                break;
            case 5:
                msgText = R.string.submit_code_your_code;
                break;
            case 6:
                msgText = R.string.submit_code_before;

                CoinPrefs.setShowRefereeSubmit(false);
                activity.inviteLayout.setVisibility(View.GONE);

                break;
            default:
                msgText = R.string.connection_error;
                break;
        }

        // Every branch sets msgText, so this one lookup covers all codes.
        AssetCopier.showMessage(G.context.getResources().getString(msgText));
    }
}
