/*
 * One-method callback that delivers three int values in a single call.
 */
package app.callbacks;

public interface TripleIntListener {
    void onValues(int first, int second, int third);
}
