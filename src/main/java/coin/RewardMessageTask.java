/*
 * Runs on G.handler and turns a result code from the rewarded video flow into a user message. Code
 * 1 also records the ad time, adds a coin and closes the screen.
 */
package coin;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class RewardMessageTask implements Runnable {

    final ActivityRewardedVideo activity;
    final int messageCode;

    RewardMessageTask(ActivityRewardedVideo activity, int messageCode) {
        this.activity = activity;
        this.messageCode = messageCode;
    }

    @Override
    public void run() {

        String message;

        switch (messageCode) {

            case 0:
                message = G.context.getResources().getString(R.string.message_not_internet);
                modules.AssetCopier.showMessage(message);
                break;

            case 1:
                message = G.context.getResources().getString(R.string.message_reward_it);
                modules.AssetCopier.showMessage(message);

                // The show time saved here is what ActivityCoin.updateTimer reads as the start of
                // the cooldown.
                coin.CoinPrefs.setLastAdMobShowTime(System.currentTimeMillis());
                // Adds exactly one coin to the cached balance and stores it, so G.coins of 4
                // becomes 5.
                int result = G.coins + 1;
                coin.CoinPrefs.setCoins(result);
                activity.finish();
                break;

            case 2:
                message = G.context.getResources().getString(R.string.message_activation_first);
                modules.AssetCopier.showMessage(message);
                break;

            // Any code other than 0, 1 or 2 shows the view-error message.
            default:
                message = G.context.getResources().getString(R.string.message_view_error);
                modules.AssetCopier.showMessage(message);
                break;
        }

    }


}
