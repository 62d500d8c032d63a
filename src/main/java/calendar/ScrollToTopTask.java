package calendar;

import android.widget.ScrollView;

/**
 * Scrolls the event view back to the top.
 */
class ScrollToTopTask implements Runnable {
    final ActivityEventView activity;

    ScrollToTopTask(ActivityEventView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Changes a view, so it must run on the UI thread.
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
