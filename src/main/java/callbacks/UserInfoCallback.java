package callbacks;

/**
 * Answer of a user-info refresh: true when the signed-in user is premium.
 */
public interface UserInfoCallback {

    void onPaymentResult(boolean result);
}
