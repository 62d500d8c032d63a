/*
 * Runnable that maps the server's status for a coin activation to feedback on the coin activity.
 * On 1 it shows success, takes G.coinsToActive from the stored balance and refreshes the shown
 * count; 0, 2 and other codes only show a message.
 */
package coin;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class CoinMessageTask implements Runnable {
    final ActivityCoin activity;
    final int resultCode;

    CoinMessageTask(ActivityCoin mActivity, int code) {
        activity = mActivity;
        resultCode = code;
    }

    @Override
    public void run() {
        switch (resultCode) {
            case 0:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.err1));
                break;
            case 1:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.coin_activated));

                // The cost is read from G when this runs: with 25 coins and a cost of 10 the
                // stored and shown balance becomes 15.
                CoinPrefs.setCoins(G.coins - G.coinsToActive);
                activity.coinsText.setText("" + G.coins);
                break;
            case 2:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.coin_not_allowed));
                break;
            default:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.err2));
                break;
        }
    }
}
