/*
 * Image click handler for a service row: hands the item's link and id to
 * ImageListAdapter.openService, which opens the link and reports the id.
 */
package app.lab.ui;

import android.view.View;

import app.model.ServiceItem;

class ImageClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final ServiceItem item;

    ImageClickListener(ImageListAdapter owner, ServiceItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        adapter.openService(item.link, item.id);
    }
}
