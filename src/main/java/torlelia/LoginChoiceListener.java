/*
 * Opens the login screen for choice 1 or the registration screen for choice 2. Any other value
 * does nothing.
 */
package torlelia;

import android.content.Intent;

import ir.torlelia.lab.G;

import app.callbacks.ChoiceResultListener;

import user.ActivityUserLogin;
import user.ActivityUserRegistration;

class LoginChoiceListener implements  ChoiceResultListener {
    final ActivityPremiumUser activity;

    LoginChoiceListener(ActivityPremiumUser premiumUser) {
        activity = premiumUser;
    }

    @Override
    public void onChoice(int choice) {
        switch (choice) {
            case 1:
                // Both intents are built and started from G.currentActivity. The stored activity
                // field is never read.
                Intent intentLogin = new Intent(G.currentActivity, ActivityUserLogin.class);
                G.currentActivity.startActivity(intentLogin);
                break;
            case 2:
                Intent intentRegistration = new Intent(G.currentActivity, ActivityUserRegistration.class);
                G.currentActivity.startActivity(intentRegistration);
                break;
        }
    }
}
