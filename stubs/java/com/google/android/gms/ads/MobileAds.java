// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no network; the ads it
// hands out "load" at once and report to their listeners on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /**
     * Sets up the ads with the app id. The stand-in needs nothing set up.
     */
    public static void initialize(Context context, String appId) {
    }

    /**
     * A rewarded video ad for the activity.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
