/*
 * Handles a purchase result on the premium screen. Only when invoiceId equals selectedPlan does it
 * apply a stored discount code longer than 3 characters and then close the activity; any other id
 * is ignored.
 */
package torlelia;

import ir.torlelia.lab.G;

import callbacks.ActionCallback;

class PremiumActionCallback implements ActionCallback {

    final ActivityPremiumUser premiumActivity;

    PremiumActionCallback(ActivityPremiumUser premiumActivity) {
        this.premiumActivity = premiumActivity;
    }

    @Override
    public void onPurchaseResult(int invoiceId) {
        if (invoiceId == premiumActivity.selectedPlan) {
            if (G.discountCode != null && G.discountCode.length() > 3)
                premiumActivity.applyDiscount();
            premiumActivity.finish();
        }
    }

}
