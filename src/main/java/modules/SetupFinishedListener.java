/*
 * Continues the payment flow after billing setup completes. If setup failed, it shows a toast and
 * finishes the activity. Otherwise it starts an asynchronous inventory query with the activity's
 * inventory listener and then launches the purchase flow for G.sku with the stored purchase
 * listener. If either call throws, it reports premiumRequestCode and finishes.
 */
package modules;

import android.util.Log;

import torlelia.ActivityPremiumUser;

import ir.torlelia.lab.G;

/** Starts the purchase flow once the billing setup is finished. */
class SetupFinishedListener implements billing.IabSetupListener {
    final ModulePaymentCafeBazar activity;
    final billing.IabPurchaseListener listener;

    SetupFinishedListener(ModulePaymentCafeBazar activity,
                          billing.IabPurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSetupFinished(billing.IabResult result) {


        if (!result.isSuccess()) {
            Log.d("PAYMENT", "Problem setting up In-app Billing: " + result);
            ModulePaymentCafeBazar.showToast("ارتباط با کافه بازار برقرار نشد. لطفا مجددا سعی فرمایید.");
            activity.finish();
            return;
        }

            // The inventory query is only started, not awaited, so the purchase flow is launched
            // right after it on the same helper.
            try
            {
                // Billing is set up. Consume an owned item, then start the purchase flow.
                G.iabHelper.queryInventoryAsync(activity.inventoryQueryListener);
                G.iabHelper.launchPurchaseFlow(activity,G.sku,0,listener,"EngineerAssistant");

            }catch (Exception e)
            {
                e.printStackTrace();

                ModulePaymentCafeBazar.showToast("مشکلی در پرداخت کافه بازار بوجود آمد لطفا بعدا امتحان کنید ");
                ActivityPremiumUser.submitListener.onPurchaseResult(activity.premiumRequestCode);
                activity.finish();
            }


        // The billing helper is gone.
        if (G.iabHelper == null)
        {
            // This check runs after the try block as well, so a helper that is null at this point
            // also shows the toast and closes the activity.
            ModulePaymentCafeBazar.showToast("ارتباط با کافه بازار برقرار نشد. لطفا مجددا سعی فرمایید.");
            activity.finish();

        }

    }
}
