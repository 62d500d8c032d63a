package torlelia;

import android.view.View;

/**
 * Closes the video screen; onDestroy then runs the player cleanup.
 */
class CloseClickListener implements View.OnClickListener {
    final ActivityVideoFullScreen activity;

    CloseClickListener(ActivityVideoFullScreen activityVideoFullScreen) {
        activity = activityVideoFullScreen;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
