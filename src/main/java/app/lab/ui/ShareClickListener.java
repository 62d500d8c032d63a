package app.lab.ui;

import android.view.View;

import modules.ModuleShare;
import modules.ShareContactInfo;

/**
 * Shares a contact through ModuleShare. A new instance is made per click.
 */
class ShareClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final ShareContactInfo item;

    ShareClickListener(NewsListAdapter owner, ShareContactInfo item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        ModuleShare mModuleShare = new ModuleShare();
        // The arguments are name, description and phone, in that order.
        mModuleShare.shareTitledMessage(item.name, item.description, item.phone);
    }
}
