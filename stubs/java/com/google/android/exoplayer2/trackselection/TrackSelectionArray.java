// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, names as the app calls them), which the
// build cannot fetch: it takes the stream and reports the ready state; it decodes nothing.
package com.google.android.exoplayer2.trackselection;

/**
 * Track selections (a listener parameter type only).
 */
public class TrackSelectionArray {
}
