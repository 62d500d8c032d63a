/*
 * Shows the interstitial as soon as it has loaded and pauses the video while the ad is up, then
 * resumes playback when the ad closes. Failed loads, opens and app-leave events do nothing.
 */
package torlelia;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final ActivityVideoFullScreen activity;

    InterstitialAdListener(ActivityVideoFullScreen activityVideoFullScreen) {
        activity = activityVideoFullScreen;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {}

    @Override
    public void onAdLoaded() {
        // show() runs before the pause, and player is checked because it may never have been
        // created.
        activity.interstitialAd.show();

        if (activity.player != null)
            activity.player.setPlayWhenReady(false);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdClosed() {
        // onAdClosed() passes true back to player.setPlayWhenReady, mirroring the false passed in onAdLoaded().
        if (activity.player != null)
            activity.player.setPlayWhenReady(true);
    }
}
