/*
 * Gates the purchase button. If AssetCopier.checkConnection() returns less than 2, it shows the
 * appbar_close_copy message and stops. Otherwise, a logged-in user whose userName and userEmail
 * both have at least 3 characters goes to checkDiscountCode, and anyone else gets showDialog.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AssetCopier;

class PremiumPurchaseClickListener implements View.OnClickListener {

    final ActivityPremiumUser premiumActivity;

    PremiumPurchaseClickListener(ActivityPremiumUser premiumActivity) {
        this.premiumActivity = premiumActivity;
    }

    @Override
    public void onClick(View view) {
        if (AssetCopier.checkConnection() < 2) {
            AssetCopier.showMessage(G.context.getResources().getString(R.string.appbar_close_copy));
        } else {
            if (G.isUserLogin && G.userName != null && G.userName.length() >= 3 && G.userEmail != null && G.userEmail.length() >= 3)
                premiumActivity.checkDiscountCode();
            else premiumActivity.showDialog();
        }
    }

}
