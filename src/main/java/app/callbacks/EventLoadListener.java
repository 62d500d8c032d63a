/*
 * Callback that receives one int result code.
 */
package app.callbacks;

public interface EventLoadListener {

    void onResult(int code);
}
