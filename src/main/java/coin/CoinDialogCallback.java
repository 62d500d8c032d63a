package coin;

import app.callbacks.ChoiceResultListener;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class CoinDialogCallback implements ChoiceResultListener {
    final ActivityCoin activity;


    CoinDialogCallback(coin.ActivityCoin activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int buttonIndex) {

        if (buttonIndex == 1) {
            // The balance is checked against G.coinsToActive before the background task starts.
            // Other button indexes do nothing.
            if (G.coins >= G.coinsToActive) {
                activity.startActivationThread(G.coinsToActive);
            } else {
                String message = G.context.getResources().getString(R.string.message_not_in_credit);
                modules.AssetCopier.showMessage(message);
            }
        }

    }
}
