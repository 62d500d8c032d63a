/*
 * Result listener for the billing dialog; onChoice has an empty body, so choices made on that
 * dialog run no code here.
 */
package ir.torlelia.lab;

import app.callbacks.ChoiceResultListener;

class ProgressListener implements ChoiceResultListener {

    final Preferences preferences;

    ProgressListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onChoice(int progress) {

    }
}
