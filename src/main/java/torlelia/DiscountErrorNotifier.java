/*
 * Reports pendingCount to purchaseListener after a failed discount request (code 3). The value is
 * read when this runs, not when it was posted.
 */
package torlelia;

class DiscountErrorNotifier implements  Runnable {
    final DiscountResponseHandler parent;

    DiscountErrorNotifier(DiscountResponseHandler discountResponseHandler) {
        parent = discountResponseHandler;
    }

    @Override
    public void run() {
        parent.parent.activity.purchaseListener.onDiscountResult(parent.parent.activity.pendingCount);
    }
}
