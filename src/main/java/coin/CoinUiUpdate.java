/*
 * Runnable that updates the coin activity for a given state. It first sets the activate button to
 * the blue background; state 1 then shows the current G.coins, state 2 shows a not-allowed
 * message, greys the button and clears canActivate, and other states change nothing more.
 */
package coin;

import androidx.core.content.ContextCompat;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class CoinUiUpdate implements Runnable {
    final ActivityCoin activity;
    final int state;

    CoinUiUpdate(ActivityCoin mCoinActivity, int mState) {
        activity = mCoinActivity;
        state = mState;
    }

    @Override
    public void run() {

        activity.activateButton.setBackgroundDrawable(ContextCompat.getDrawable(G.context, R.drawable.light_blue_card));

        switch (state) {
            case 1:
                activity.coinsText.setText("" + G.coins);
                break;
            case 2:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.coin_not_allowed));
                activity.activateButton.setBackgroundDrawable(ContextCompat.getDrawable(G.context, R.drawable.light_gray_card));
                activity.canActivate = false;
                break;
        }
    }
}
