// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2.g;

import android.content.Context;

/**
 * Data source factory: reads the stream with the given user agent.
 */
public class r {

    private final String userAgent;

    public r(Context context, String userAgent, o listener) {
        this.userAgent = userAgent;
    }
}
