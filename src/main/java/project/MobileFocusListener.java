package project;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial ad of ActivityTestView: shown as soon as it has loaded.
 */
class MobileFocusListener extends AdListener {
    final ActivityTestView activity;

    MobileFocusListener(ActivityTestView activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
