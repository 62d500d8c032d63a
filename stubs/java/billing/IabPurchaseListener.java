// Stand-in for the Cafe Bazaar in-app billing purchase-flow callback (IabHelper-style).
package billing;

public interface IabPurchaseListener {

    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
