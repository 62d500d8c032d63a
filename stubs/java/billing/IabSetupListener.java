// Stand-in for the Cafe Bazaar in-app billing setup callback (IabHelper-style).
package billing;

public interface IabSetupListener {

    void onSetupFinished(IabResult result);
}
