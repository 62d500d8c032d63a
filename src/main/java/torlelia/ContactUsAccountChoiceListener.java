/*
 * Routes the answer from the contact screen's account prompt: choice 1 opens the login screen,
 * choice 2 opens the registration screen, and any other value does nothing. Both screens are
 * started from G.currentActivity; the stored contact activity is never read.
 */
package torlelia;

import android.content.Intent;

import ir.torlelia.lab.G;

import app.callbacks.ChoiceResultListener;

import user.ActivityUserLogin;
import user.ActivityUserRegistration;

class ContactUsAccountChoiceListener implements ChoiceResultListener {

    final ActivityContactUs contactUsActivity;

    ContactUsAccountChoiceListener(ActivityContactUs contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void onChoice(int choice) {
        Intent intent;
        switch (choice) {
            case 1:
                intent = new Intent(G.currentActivity, ActivityUserLogin.class);
                G.currentActivity.startActivity(intent);
                break;

            case 2:
                intent = new Intent(G.currentActivity, ActivityUserRegistration.class);
                G.currentActivity.startActivity(intent);
                break;
        }
    }

}
