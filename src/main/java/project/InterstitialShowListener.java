package project;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial ad of ActivityTestView: shown as soon as it has loaded.
 */
class InterstitialShowListener extends AdListener {
    final ActivityTestView activity;

    InterstitialShowListener(ActivityTestView activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
