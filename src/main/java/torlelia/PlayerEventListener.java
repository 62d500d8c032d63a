package torlelia;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only the playback-state callback does anything. The other methods are empty so that
 * Player.EventListener is satisfied.
 */
class PlayerEventListener implements  Player.EventListener{
    final ActivityVideoFullScreen activity;

    PlayerEventListener(ActivityVideoFullScreen activityVideoFullScreen) {
        activity = activityVideoFullScreen;
    }

    @Override
    public void onSeekProcessed() {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // the player is ready, so the loading dialog can go
        if (playbackState == Player.STATE_READY)
        {
            // An exception from dismiss is ignored. STATE_READY can be reported again, and nothing
            // else calls dismiss here.
            try {
                activity.progressDialog.dismiss();
            }catch (Exception e){}
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
}
