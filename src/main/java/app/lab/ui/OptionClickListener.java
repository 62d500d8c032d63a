/*
 * Opens the test screen for a clicked option unless it is locked and the user is not premium, in
 * which case the adapter's purchase dialog is shown instead.
 */
package app.lab.ui;

import android.content.Intent;
import android.view.View;

import ir.torlelia.lab.G;

import app.model.OptionItem;

import project.ActivityTestView;

class OptionClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;
    final OptionItem item;

    OptionClickListener(OptionListAdapter owner, OptionItem item) {
        adapter = owner;
        this.item = item;
    }

    public void onClick(View view) {
        // Set before the lock check, so it holds the clicked item even when the dialog appears.
        // The intent carries no extras, so the choice reaches ActivityTestView only through
        // G.currentTest.
        G.currentTest = item;
        if (G.isPremiumUser == false && G.currentTest.lock == 1) {
            adapter.showPurchaseDialog();
            return;
        }
        Intent intent = new Intent(G.currentActivity, ActivityTestView.class);
        G.currentActivity.startActivity(intent);
    }
}
