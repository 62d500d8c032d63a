// Stand-in for the Cafe Bazaar in-app billing consume callback (IabHelper-style).
package billing;

public interface IabConsumeListener {

    void onConsumeFinished(Purchase purchase, IabResult result);
}
