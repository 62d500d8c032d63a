/*
 * Runnable that turns a server status for a watched ad into feedback on the coin activity. Code 1
 * credits the view through CoinPrefs.recordAdView, which adds one coin, then refreshes the coin
 * text and the timer; 0, 2 and any other code only show a message.
 */
package coin;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class AdShownMessageTask implements Runnable {
    final ActivityCoin activity;
    final int messageCode;

    AdShownMessageTask(ActivityCoin mActivity, int mMessageCode) {
        activity = mActivity;
        messageCode = mMessageCode;
    }

    @Override
    public void run() {
        switch (messageCode) {
            case 0:
                AssetCopier.showMessage(G.context.getResources().getString(R.string.err1));
                break;
            case 1:
                // The return value of recordAdView is not used; the coin text is set after it, so
                // it shows the already incremented G.coins.
                CoinPrefs.recordAdView();
                activity.coinsText.setText("" + G.coins);
                activity.updateTimer();
                AssetCopier.showMessage(G.context.getResources().getString(R.string.coin_added));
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
