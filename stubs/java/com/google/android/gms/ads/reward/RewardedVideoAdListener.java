// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardedVideoAdListener): the
// callbacks of a RewardedVideoAd.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /**
     * The ad has loaded.
     */
    void a();

    /**
     * The ad has opened.
     */
    void b();

    /**
     * The video has started.
     */
    void c();

    /**
     * The ad has closed.
     */
    void d();

    /**
     * The user has left the app from the ad (never, in the stand-in).
     */
    void e();

    /**
     * The video has played to the end.
     */
    void f();
}
