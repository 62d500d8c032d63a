// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): the callbacks of an
// InterstitialAd, each empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * The ad has loaded.
     */
    public void onAdLoaded() {
    }

    /**
     * The ad has opened.
     */
    public void onAdOpened() {
    }

    /**
     * The user has left the app from the ad (never, in the stand-in).
     */
    public void onAdLeftApplication() {
    }

    /**
     * The ad has closed.
     */
    public void onAdClosed() {
    }
}
