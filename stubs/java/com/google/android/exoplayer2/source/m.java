// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.g.r;

/**
 * Media source factory for plain (progressive) streams.
 */
public class m {

    private final r dataSourceFactory;

    public m(r dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public k a(Uri uri) {
        return new k(uri, dataSourceFactory);
    }
}
