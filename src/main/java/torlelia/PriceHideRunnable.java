/*
 * Hides the premium screen's price title when the price request itself reports an error.
 */
package torlelia;

import android.view.View;

class PriceHideRunnable implements Runnable {
    final PriceResponseHandler parent;

    PriceHideRunnable(PriceResponseHandler priceResponseHandler) {
        parent = priceResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.titleView.setVisibility(View.GONE);
    }
}
