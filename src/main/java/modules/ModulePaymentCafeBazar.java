package modules;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import billing.PaymentHelper;
import billing.Purchase;

import torlelia.ActivityPremiumUser;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * Progress-screen activity that creates the shared G.iabHelper, feeds activity results to it,
 * and disposes it on destroy.
 */
public class ModulePaymentCafeBazar extends ActivityEnhanced {

    int stateOne = 1;
    int premiumRequestCode = 2;
    private int stateThree = 3;
    private int stateFour = 4;
    InventoryQueryListener inventoryQueryListener;


    // Function check if given app installed
    public static boolean isAppInstalled(String packageName) {
        // Get Context
        Context context = G.context;
        // Get package manager
        PackageManager pm = context.getPackageManager();
        // GET_ACTIVITIES is only a lookup flag here. Presence depends solely on whether
        // NameNotFoundException is thrown.
        try {
            // Get package info
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // return false if such package is not installed
            return false;
        }
    }


    // Function show toast system
    public static void showToast(String message) {
        Toast toast = Toast.makeText(G.context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public void onPaymentReady() {

    }

    boolean acknowledgePurchase(Purchase purchase) {
        purchase.acknowledge();
        return true;
    }

    // control result pay
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("PAYMENT", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Results that arrive after onDestroy has cleared the helper are ignored.
        if (G.iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!G.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);

            G.iabHelper.handleActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("PAYMENT", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_layout);

        // Check if cafe bazar installed on device or not?!
        // If cafe bazar is not installed, alert the user, notify the premium screen and finish activity
        if (!isAppInstalled("com.farsitel.bazaar")) {
            showToast("لطفا برنامه کافه بازار را بروی دستگاه گوشی نصب کنید ");
            ActivityPremiumUser.submitListener.onPurchaseResult(premiumRequestCode);
            finish();
        }else{

            ConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(this);
            inventoryQueryListener = new InventoryQueryListener(this, consumeFinishedListener);

            PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);


            // Setup failures are only printed, and the activity stays on the progress layout.
            try {
                G.iabHelper = new PaymentHelper(G.context, G.publicKey);
                G.iabHelper.startSetup(new SetupFinishedListener(this, purchaseFinishedListener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // destroy component and release resources
    @Override
    public void onDestroy() {
        // Disposing and nulling the shared helper stops later onActivityResult calls from reaching
        // a disposed helper.
        super.onDestroy();

        if (G.iabHelper != null) {
            G.iabHelper.dispose();
        }
        G.iabHelper = null;
    }

}
