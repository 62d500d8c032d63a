/*
 * Opens a link row's website in whatever app handles it, and shows a toast when starting the
 * activity fails.
 */
package app.lab.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.model.LinkItem;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class OpenLinkListener implements View.OnClickListener {
    final LinkListAdapter adapter;
    final LinkItem item;

    OpenLinkListener(LinkListAdapter owner, LinkItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://" + item.website));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            G.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.error_not_found_application), Toast.LENGTH_LONG).show();
        }
    }
}
