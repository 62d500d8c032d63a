/*
 * Handles the answer of ActivityRoot's update dialog. Only choice 1 does anything: it opens
 * G.updateUrl in another app.
 */
package project;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.callbacks.ChoiceResultListener;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * Update dialog of ActivityRoot: choice 1 opens the update page, choice 2 closes the dialog.
 */
class ExpiryResultListener implements ChoiceResultListener {
    final ActivityRoot activity;

    ExpiryResultListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        // Every choice other than 1 returns without any action here.
        if (choice != 1)
            return;
        // startActivity throws when no installed app can handle the URL. The toast then asks the
        // user to try again.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(G.updateUrl));
            activity.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.alert_message_tryAgain), Toast.LENGTH_LONG).show();
        }
    }
}
