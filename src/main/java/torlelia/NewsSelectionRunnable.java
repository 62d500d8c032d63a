/*
 * Marks the news screen as loaded, moves the source spinner to the saved G.posNewsRss without
 * animation, and starts a NewsLoadTask for that feed.
 */
package torlelia;

import ir.torlelia.lab.G;

class NewsSelectionRunnable implements Runnable {

    final ActivityNews newsActivity;

    NewsSelectionRunnable(ActivityNews newsActivity) {
        this.newsActivity = newsActivity;
    }

    @Override
    public void run() {
        // Set first so that NewsSpinnerItemSelectedListener saves and reloads on selections made
        // from now on.
        newsActivity.loaded = true;
        newsActivity.sourceSpinner.setSelection(G.posNewsRss, false);
        new NewsLoadTask(newsActivity).execute();
    }

}
