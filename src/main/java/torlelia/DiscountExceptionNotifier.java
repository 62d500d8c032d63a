/*
 * Reports pendingCount to purchaseListener after a non-JSON failure, such as a bad number, which
 * DiscountResponseHandler records as 2.
 */
package torlelia;

class DiscountExceptionNotifier implements Runnable {
    final DiscountResponseHandler parent;

    DiscountExceptionNotifier(DiscountResponseHandler discountResponseHandler) {
        parent = discountResponseHandler;
    }

    @Override
    public void run() {
        parent.parent.activity.purchaseListener.onDiscountResult(parent.parent.activity.pendingCount);
    }
}
