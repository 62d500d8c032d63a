// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardedVideoAd): no network;
// loading makes the ad loaded and posts the loaded callback to the main looper, and showing it
// reports opened, started, rewarded, completed and closed there too.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /**
     * Sets the listener that gets the callbacks.
     */
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads an ad for the ad unit.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    /**
     * Whether an ad has loaded and not been shown yet.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad once; watching it to the end earns the reward.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewarded(new RewardItem());
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    /**
     * Pauses the ad with its activity. The stand-in plays nothing, so there is nothing to pause.
     */
    public void pause(Context context) {
    }

    /**
     * Resumes the ad with its activity.
     */
    public void resume(Context context) {
    }

    /**
     * Drops the listener and the loaded ad when the activity is destroyed.
     */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
