/*
 * Scrolls the profile's ScrollView to its bottom; as a Runnable it can be posted to run later on
 * the UI thread.
 */
package user;

import android.widget.ScrollView;

class ProfileScrollDownTask implements Runnable {

    final ActivityUserProfile activity;

    ProfileScrollDownTask(ActivityUserProfile activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
