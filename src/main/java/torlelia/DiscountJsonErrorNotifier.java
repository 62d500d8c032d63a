/*
 * Reports pendingCount to purchaseListener after the discount reply failed to parse as JSON, which
 * is recorded as 2.
 */
package torlelia;

class DiscountJsonErrorNotifier implements Runnable {
    final DiscountResponseHandler parent;

    DiscountJsonErrorNotifier(DiscountResponseHandler responseHandler) {
        parent = responseHandler;
    }

    @Override
    public void run() {
        parent.parent.activity.purchaseListener.onDiscountResult(parent.parent.activity.pendingCount);
    }
}
