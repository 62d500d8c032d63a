package coin;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial once it has loaded and closes the screen when the ad is closed.
 */
class InterstitialAdListener extends AdListener {
    final ActivityInterstitialAd activity;

    InterstitialAdListener(ActivityInterstitialAd mActivity) {
        activity = mActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
