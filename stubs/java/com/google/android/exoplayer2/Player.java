// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * The player's states, and its event listener.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    /**
     * Player event listener; onPlayerStateChanged(boolean playWhenReady, int playbackState) hears the
     * state changes.
     */
    interface EventListener {

        void onSeekProcessed();

        void onPositionDiscontinuity(int reason);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onRepeatModeChanged(int repeatMode);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayerError(ExoPlaybackException error);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    }
}
