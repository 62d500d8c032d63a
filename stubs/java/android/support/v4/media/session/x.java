// Stand-in for the support library's media-controller callback proxy (android.support.v4.media.session.x):
// a platform MediaController.Callback that hands each event to a w callback, with the platform
// objects passed on untyped.
package android.support.v4.media.session;

import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import java.util.List;

@RequiresApi(21)
class x extends MediaController.Callback {
    private final w callback;

    x(w callback) {
        this.callback = callback;
    }

    @Override
    public void onSessionDestroyed() {
        callback.a();
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        callback.a(event, extras);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        callback.a((Object) state);
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        callback.b(metadata);
    }

    @Override
    public void onQueueChanged(List<MediaSession.QueueItem> queue) {
        callback.a(queue);
    }

    @Override
    public void onQueueTitleChanged(CharSequence title) {
        callback.a(title);
    }

    @Override
    public void onExtrasChanged(Bundle extras) {
        callback.a(extras);
    }

    /**
     * The stream is the one the session's audio attributes control; before API 26 it is the music
     * stream.
     */
    @Override
    public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
        int stream = Build.VERSION.SDK_INT >= 26
                ? info.getAudioAttributes().getVolumeControlStream() : AudioManager.STREAM_MUSIC;
        callback.a(info.getPlaybackType(), stream, info.getVolumeControl(), info.getMaxVolume(),
                info.getCurrentVolume());
    }
}
