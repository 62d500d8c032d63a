package project;

import android.content.Intent;
import android.net.Uri;

import app.callbacks.ChoiceResultListener;

/**
 * Rate dialog of ActivityRoot: choice 1 opens the app's page in the market app, as the drawer's
 * store item does.
 */
class RatingResultListener implements ChoiceResultListener {
    final ActivityRoot activity;

    RatingResultListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice != 1)
            return;
        try {
            Intent marketIntent = new Intent(Intent.ACTION_EDIT);
            marketIntent.setData(Uri.parse("bazaar://details?id=" + activity.getPackageName()));
            marketIntent.setPackage("com.farsitel.bazaar");
            activity.startActivity(marketIntent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
