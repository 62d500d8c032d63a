package app.lab.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.RssItem;

/**
 * Opens a news item's link as a URI.
 */
class OpenUrlListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final RssItem item;

    OpenUrlListener(NewsListAdapter owner, RssItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // No scheme is added, so link must already be a complete URI that some app handles;
            // otherwise the toast appears.
            intent.setData(Uri.parse(item.link));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            G.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.error_not_found_application), Toast.LENGTH_LONG).show();
        }
    }
}
