/*
 * Handles a choice dialog on the coin screen: only choice 1 acts, starting activation for
 * G.coinsToActive coins when the balance covers it, otherwise showing a not-enough-coins message.
 */
package coin;

import app.callbacks.ChoiceResultListener;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class CoinActivateListener implements ChoiceResultListener {
    final ActivityCoin activity;

    CoinActivateListener(ActivityCoin mActivity) {
        activity = mActivity;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            case 1:
                // Equality is enough: with 10 coins and a cost of 10 the activation goes ahead.
                if (G.coins >= G.coinsToActive) {
                    activity.startActivationThread(G.coinsToActive);
                } else {
                    AssetCopier.showMessage(G.context.getResources().getString(R.string.coin_not_enough));
                }
                break;
        }
    }
}
