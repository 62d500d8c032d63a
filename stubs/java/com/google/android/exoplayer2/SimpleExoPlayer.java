// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * The player. States: idle, buffering, ready. Listeners hear every change on the main thread.
 */
public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private MediaSource source;

    /**
     * Prepares the given stream; it is reported ready on the main thread right after.
     */
    public void prepare(final MediaSource mediaSource) {
        source = mediaSource;
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == mediaSource) setState(STATE_READY);
            }
        });
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Plays (true) or pauses (false) once ready.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    /**
     * Stops: the stream is dropped and the player is idle again.
     */
    public void stop() {
        source = null;
        setState(STATE_IDLE);
    }

    /**
     * Releases the player: no more reports.
     */
    public void release() {
        source = null;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
