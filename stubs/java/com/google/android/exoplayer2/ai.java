// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.f.p;
import com.google.android.exoplayer2.source.aj;

/**
 * Player event listener; a(boolean playWhenReady, int playbackState) hears the state changes.
 */
public interface ai {

    void a();

    void a(int reason);

    void b(boolean shuffleModeEnabled);

    void b(int repeatMode);

    void a(boolean isLoading);

    void a(boolean playWhenReady, int playbackState);

    void a(ae playbackParameters);

    void a(i error);

    void a(aw timeline, Object manifest, int reason);

    void a(aj trackGroups, p trackSelections);
}
