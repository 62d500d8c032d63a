/*
 * Callback that receives a chosen option as an int.
 */
package app.callbacks;

public interface ChoiceResultListener {

    void onChoice(int choice);
}
