// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Player factory.
 */
public class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
