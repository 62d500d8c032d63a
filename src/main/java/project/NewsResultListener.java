package project;

import app.callbacks.ChoiceResultListener;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

/**
 * News dialog of ActivityRoot (one button): stores the news id as seen, so it is shown once.
 */
class NewsResultListener implements ChoiceResultListener {
    final ActivityRoot activity;

    NewsResultListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        Preferences.setBigNewsNo(G.versionInfo.itemType);
    }
}
