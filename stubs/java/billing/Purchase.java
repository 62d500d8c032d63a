// Stand-in for the Cafe Bazaar in-app billing purchase (IabHelper-style): a sku and its purchase token.
package billing;

public class Purchase {

    private final String sku;
    private final String token;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /**
     * There is no store to confirm the purchase with.
     */
    public void acknowledge() {
    }
}
