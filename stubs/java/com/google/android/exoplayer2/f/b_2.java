// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2.f;

import com.google.android.exoplayer2.g.o;

/**
 * Track selection factory.
 */
public class b_2 {

    public b_2(o bandwidthMeter) {
    }
}
