package torlelia;

import com.google.android.gms.ads.AdListener;

/**
 * Links interstitial callbacks to the video player. interstitialAd is set before this listener is
 * attached.
 */
class InterstitialAdListener extends AdListener {
    final ActivityVideoFullScreen activity;

    InterstitialAdListener(ActivityVideoFullScreen activityVideoFullScreen) {
        activity = activityVideoFullScreen;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {}

    @Override
    public void a() {
        // player can still be null here, because ads are set up before the player is created.
        activity.interstitialAd.b();

        if (activity.player != null)
            activity.player.a(false);
    }

    @Override
    public void b() {}

    @Override
    public void c() {}

    @Override
    public void d() {
        // d() passes true back to player.a, mirroring the false passed in a().
        if (activity.player != null)
            activity.player.a(true);
    }
}
