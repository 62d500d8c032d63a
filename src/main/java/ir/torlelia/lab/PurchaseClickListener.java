/*
 * Click handler for the buy row. It starts the purchase flow by calling showBillingDialog on the
 * Preferences activity it was built with.
 */
package ir.torlelia.lab;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

    final Preferences preferences;

    PurchaseClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        preferences.showBillingDialog();
    }
}
