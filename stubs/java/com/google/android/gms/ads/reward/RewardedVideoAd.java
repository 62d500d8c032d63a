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
    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads an ad for the ad unit.
     */
    public void a(String adUnitId, AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /**
     * Whether an ad has loaded and not been shown yet.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows the loaded ad once; watching it to the end earns the reward.
     */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                    listener.c();
                    listener.onRewarded(new RewardItem());
                    listener.f();
                    listener.d();
                }
            }
        });
    }

    /**
     * Pauses the ad with its activity. The stand-in plays nothing, so there is nothing to pause.
     */
    public void a(Context context) {
    }

    /**
     * Resumes the ad with its activity.
     */
    public void b(Context context) {
    }

    /**
     * Drops the listener and the loaded ad when the activity is destroyed.
     */
    public void c(Context context) {
        listener = null;
        loaded = false;
    }
}
