/*
 * Loads the selected news feed in the background and then shows it. doInBackground builds an
 * RssParser for feedUrls[G.posNewsRss] and stores it in the activity's holder field. onPostExecute
 * hides loadingView and posts NewsListSetupRunnable, which reads that holder. The holder must
 * therefore be assigned before the runnable runs, and the AsyncTask ordering guarantees this.
 */
package torlelia;

import android.os.AsyncTask;
import android.view.View;

import ir.torlelia.lab.G;

import modules.RssParser;

class NewsLoadTask extends AsyncTask<String, String, String> {

    private int modeNone = 0;
    private int modeNormal = 1;
    private int modeLoading = 2;

    final ActivityNews newsActivity;

    NewsLoadTask(ActivityNews newsActivity) {
        this.newsActivity = newsActivity;
    }

    protected String loadNews(String... f_url) {
        // G.posNewsRss must index feedUrls, or this throws ArrayIndexOutOfBoundsException.
        newsActivity.holder = new RssParser(newsActivity.feedUrls[G.posNewsRss]);
        return "Progress";
    }

    @Override
    protected void onPreExecute() {
    }

    protected void updateProgress(String... values) {
    }

    @Override
    protected String doInBackground(String... f_url) {
        return loadNews(f_url);
    }

    protected void onNewsLoaded(String file_url) {
        // onPostExecute calls this on the main thread, so hiding loadingView directly here is
        // allowed.
        newsActivity.loadingView.setVisibility(View.GONE);

        G.handler.post(new NewsListSetupRunnable(this));
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(String file_url) {
        onNewsLoaded(file_url);
    }

}
