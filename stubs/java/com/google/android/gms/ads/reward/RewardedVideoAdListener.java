// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardedVideoAdListener): the
// callbacks of a RewardedVideoAd.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /**
     * The ad has loaded.
     */
    void onRewardedVideoAdLoaded();

    /**
     * The ad has opened.
     */
    void onRewardedVideoAdOpened();

    /**
     * The video has started.
     */
    void onRewardedVideoStarted();

    /**
     * The ad has closed.
     */
    void onRewardedVideoAdClosed();

    /**
     * The user has left the app from the ad (never, in the stand-in).
     */
    void onRewardedVideoAdLeftApplication();

    /**
     * The video has played to the end.
     */
    void onRewardedVideoCompleted();
}
