/*
 * Click handler for a link row's details text. Only when the item's more field equals 1 does it
 * show an InfoDialog on G.currentActivity, titled with the name and listing the activity text,
 * phone, fax, email, address and website.
 */
package app.lab.ui;

import android.view.View;

import app.model.LinkItem;

import ir.torlelia.lab.G;

import modules.InfoDialog;

class BuyClickListener implements View.OnClickListener {
    final LinkListAdapter adapter;
    final LinkItem item;

    BuyClickListener(LinkListAdapter owner, LinkItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        // Any other value of more makes the click do nothing.
        if (item.more == 1) {
            new InfoDialog()
                    .setTitle(item.name)
                    .setLine1Text(item.fullActivity)
                    .setLine2Text(item.tel)
                    .setLine3Text(item.fax)
                    .setLine4Text(item.email)
                    .setLine5Text(item.address)
                    .setLine6Text(item.website)
                    .show(G.currentActivity);
        }
    }
}
