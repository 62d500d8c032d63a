/*
 * Click listener bound to one LinkItem; each click builds a new ModuleShare and passes it four of
 * the item's fields.
 */
package app.lab.ui;

import android.view.View;

import app.model.LinkItem;

import modules.ModuleShare;

/**
 * Shares a link row's company: name, activity, phone and website.
 */
class CompanyShareListener implements View.OnClickListener {
    final LinkListAdapter adapter;
    final LinkItem item;

    CompanyShareListener(LinkListAdapter owner, LinkItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        // The fields are read at click time, so later changes to the item are shared.
        new ModuleShare().shareDetailedMessage(item.name, item.activity, item.tel, item.website);
    }
}
