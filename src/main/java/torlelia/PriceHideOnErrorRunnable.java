/*
 * Hides the premium screen's price title when the price reply could not be parsed.
 */
package torlelia;

import android.view.View;

class PriceHideOnErrorRunnable implements Runnable {
    final PriceResponseHandler parent;

    PriceHideOnErrorRunnable(PriceResponseHandler priceResponseHandler) {
        parent = priceResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.titleView.setVisibility(View.GONE);
    }
}
