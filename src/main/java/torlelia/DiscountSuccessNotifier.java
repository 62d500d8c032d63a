package torlelia;

/**
 * Reports pendingCount after a parsed discount reply.
 */
class DiscountSuccessNotifier implements Runnable {
    final DiscountResponseHandler parent;

    DiscountSuccessNotifier(DiscountResponseHandler responseHandler) {
        parent = responseHandler;
    }

    @Override
    public void run() {
        // The value is read at run time.
        parent.parent.activity.purchaseListener.onDiscountResult(parent.parent.activity.pendingCount);
    }
}
