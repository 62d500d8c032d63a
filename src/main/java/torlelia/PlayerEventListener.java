package torlelia;

/**
 * Only the playback-state callback does anything. The other methods are empty so that
 * com.google.android.exoplayer2.ai is satisfied.
 */
class PlayerEventListener implements  com.google.android.exoplayer2.ai{
    final ActivityVideoFullScreen activity;

    PlayerEventListener(ActivityVideoFullScreen activityVideoFullScreen) {
        activity = activityVideoFullScreen;
    }

    @Override
    public void a() {}

    @Override
    public void a(int reason) {}

    @Override
    public void b(boolean shuffleModeEnabled) {}

    @Override
    public void b(int repeatMode) {}

    @Override
    public void a(boolean isLoading) {}

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // 3: the player is ready, so the loading dialog can go
        if (playbackState == 3)
        {
            // An exception from dismiss is ignored. State 3 can be reported again, and nothing
            // else calls dismiss here.
            try {
                activity.progressDialog.dismiss();
            }catch (Exception e){}
        }
    }

    @Override
    public void a(com.google.android.exoplayer2.ae playbackParameters) {}

    @Override
    public void a(com.google.android.exoplayer2.i error) {}

    @Override
    public void a(com.google.android.exoplayer2.aw timeline, Object manifest, int reason) {}

    @Override
    public void a(com.google.android.exoplayer2.source.aj trackGroups, com.google.android.exoplayer2.f.p trackSelections) {}
}
