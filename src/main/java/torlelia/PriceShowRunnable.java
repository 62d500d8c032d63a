/*
 * Makes the price title visible, sets it to discountStatus followed by a fixed currency suffix,
 * and checks lifetimeSwitch.
 */
package torlelia;

import android.view.View;

class PriceShowRunnable implements Runnable {
    final PriceResponseHandler parent;

    PriceShowRunnable(PriceResponseHandler priceResponseHandler) {
        parent = priceResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.titleView.setVisibility(View.VISIBLE);
        parent.activity.titleView.setText(parent.activity.discountStatus + "  تومان");
        parent.activity.lifetimeSwitch.setChecked(true);
    }
}
