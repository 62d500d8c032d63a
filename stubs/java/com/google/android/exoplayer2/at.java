// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import com.google.android.exoplayer2.source.k;

/**
 * The player. States: 1 idle, 2 buffering, 3 ready. Listeners hear every change on the main thread.
 */
public class at {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<ai> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = 1;
    private k source;

    /**
     * Prepares the given stream; it is reported ready on the main thread right after.
     */
    public void a(final k mediaSource) {
        source = mediaSource;
        setState(2);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == mediaSource) setState(3);
            }
        });
    }

    public void a(ai listener) {
        listeners.add(listener);
    }

    /**
     * Plays (true) or pauses (false) once ready.
     */
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    /**
     * Stops: the stream is dropped and the player is idle again.
     */
    public void h() {
        source = null;
        setState(1);
    }

    /**
     * Releases the player: no more reports.
     */
    public void i() {
        source = null;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        for (ai listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }
}
