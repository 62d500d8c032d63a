/*
 * When run, scrolls the article screen's scrollView fully in the FOCUS_RIGHT direction. Wrapping
 * this in a Runnable lets callers queue it.
 */
package torlelia;

import android.widget.ScrollView;

class ArticleScrollToEndRunnable implements Runnable {
    final ActivityArticlesShow activity;

    ArticleScrollToEndRunnable(ActivityArticlesShow articlesShow) {
        activity = articlesShow;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}
