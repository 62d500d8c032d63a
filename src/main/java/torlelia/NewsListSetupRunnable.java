/*
 * Binds the parsed feed to the news list. It builds a NewsListAdapter over the items of the
 * RssParser that NewsLoadTask stored in holder, attaches it with a vertical LinearLayoutManager
 * and refreshes it. NewsLoadTask posts it to G.handler when loading ends.
 */
package torlelia;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.lab.ui.NewsListAdapter;

import ir.torlelia.lab.G;

class NewsListSetupRunnable implements Runnable {

    final NewsLoadTask loadTask;

    NewsListSetupRunnable(NewsLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        // A fixed size lets the RecyclerView skip re-measuring itself when its item set changes.
        loadTask.newsActivity.newsList.setHasFixedSize(true);
        loadTask.newsActivity.adapter = new NewsListAdapter(G.context, loadTask.newsActivity.holder.getItems());
        loadTask.newsActivity.newsList.setAdapter(loadTask.newsActivity.adapter);
        loadTask.newsActivity.newsList.setLayoutManager(new LinearLayoutManager(loadTask.newsActivity));
        loadTask.newsActivity.adapter.notifyDataSetChanged();
    }

}
