package callbacks;

/**
 * Result of a store purchase: 1 on success, 2 on failure.
 */
public interface ActionCallback {

    void onPurchaseResult(int result);
}
