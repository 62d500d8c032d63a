package app.lab.ui;

import android.view.View;

import modules.ModuleShare;
import modules.RssItem;

/**
 * Shares a news item through ModuleShare. A new instance is made per click.
 */
class ShareClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final RssItem item;

    ShareClickListener(NewsListAdapter owner, RssItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        ModuleShare mModuleShare = new ModuleShare();
        // The arguments are title, description and link, in that order.
        mModuleShare.shareTitledMessage(item.title, item.description, item.link);
    }
}
