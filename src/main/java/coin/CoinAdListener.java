/*
 * Listens to a rewarded video on the coin screen. A loaded ad closes the activity's dialog and is
 * shown, a reward starts the activity's ad thread with 1, and a load failure shows a long toast
 * and closes the dialog. The other callbacks do nothing.
 */
package coin;

import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class CoinAdListener implements RewardedVideoAdListener {
    final ActivityCoin activity;

    CoinAdListener(ActivityCoin mActivity) {
        activity = mActivity;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward item is not read; the fixed value 1 goes to the ad thread.
        activity.startAdThread(1);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog is closed before the ad is shown so it is no longer open behind it.
        activity.dialogBuilder.dismiss();
        activity.rewardedAd.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code i is not used; every failure shows the same fixed toast, and the dialog
        // is closed so the screen is usable again.
        Toast.makeText(activity.getBaseContext(), "\u062c\u0647\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0628\u0644\u06cc\u063a \u0627\u0632 \u0641\u06cc\u0644\u062a\u0631\u0634\u06a9\u0646 \u0647\u0627\u06cc \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f !!!", Toast.LENGTH_LONG).show();

        activity.dialogBuilder.dismiss();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        //ignore it !!!
    }

    @Override
    public void onRewardedVideoStarted() {
        //ignore it !!!
    }

    @Override
    public void onRewardedVideoAdClosed() {
        //ignore it !!!
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        //ignore it !!!
    }

    @Override
    public void onRewardedVideoCompleted() {
        //ignore it !!!
    }
}
