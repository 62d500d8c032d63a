// Stand-in for the Cafe Bazaar in-app billing inventory-query callback (IabHelper-style).
package billing;

public interface IabInventoryListener {

    void onInventoryResult(IabResult result, Inventory inventory);
}
