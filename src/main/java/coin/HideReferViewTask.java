/*
 * Runnable that, only for result code 1, turns off the referee form flag in preferences and hides
 * the invite layout; other codes do nothing.
 */
package coin;

import android.view.View;

class HideReferViewTask implements Runnable {
    final ActivityReferApp activity;
    final int resultCode;

    HideReferViewTask(ActivityReferApp mReferApp, int code) {
        activity = mReferApp;
        resultCode = code;
    }

    @Override
    public void run() {
        if (resultCode == 1) {
            CoinPrefs.setShowRefereeSubmit(false);
            activity.inviteLayout.setVisibility(View.GONE);
        }
    }
}
