package callbacks;

/**
 * Result of a discount-code check: 1 reply parsed, 2 malformed reply, 3 request failed.
 */
public interface PurchaseCallback {

    void onDiscountResult(int result);
}
