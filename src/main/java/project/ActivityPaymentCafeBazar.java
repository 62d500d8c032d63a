/*
 * Activity that shows a non-cancelable waiting dialog, starts an inventory query through G and,
 * ten seconds later, runs LoadRunnable with the dialog and a purchase listener. onActivityResult
 * first offers results to the shared helper G.iabHelper. onDestroy disposes of that helper and
 * clears it, and the billing listeners check for that to stop early. isPackageInstalled reports
 * whether a given package is present on the device.
 */
package project;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ActivityPaymentCafeBazar extends ActivityEnhanced {


    /**
     * @param uri package name to look up
     * @return It will return true if this package has installed on the phone
     */
    public static boolean isPackageInstalled(String uri) {
        PackageManager pm = G.context.getPackageManager();
        try {
            // GET_ACTIVITIES also asks for the package's activity list, but the only thing checked
            // here is whether the lookup throws.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("PAYMENT", "onActivityResult(" + requestCode + "," + resultCode + "," + data);


        // Check with our IAB util to see if the result is for a query/purchase.
        if (G.iabHelper == null || !G.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // If not, handle normally.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("PAYMENT", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cafebazar);

        Dialog dialog = new Dialog(this);
        // requestFeature must come before setContentView on the dialog window, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_details);
        // The user cannot dismiss the dialog, so it stays up until code that holds it closes it;
        // it is passed to LoadRunnable below.
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView content = (TextView) dialog.findViewById(R.id.txt_dialog_content);
        ViewGroup panelOne = (ViewGroup) dialog.findViewById(R.id.panel_buttons);
        ProgressBar balkanPogase = (ProgressBar) dialog.findViewById(R.id.pbar);
        balkanPogase.setVisibility(View.VISIBLE);
        panelOne.setVisibility(View.GONE);


        title.setText("فعال سازی");
        content.setText("لطفا تا زمان اتصال به کافه بازار صبر نمایید");
        dialog.show();


        G.queryInventory(false, null);

        PurchaseResultListener listener = new PurchaseResultListener(this);

        // 10 * 1000 ms is 10 seconds. The Handler is bound to the looper of the thread running
        // onCreate, so the runnable runs on the UI thread.
        new Handler().postDelayed(new LoadRunnable(this, dialog, listener), 10 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (G.iabHelper != null)
            G.iabHelper.dispose();

        // The helper is cleared after dispose so that the G.iabHelper == null checks in the
        // billing listeners stop any callback that arrives later.
        G.iabHelper = null;
    }
}
