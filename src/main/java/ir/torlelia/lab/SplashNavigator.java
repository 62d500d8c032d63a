package ir.torlelia.lab;

import android.content.Intent;
import android.view.View;

import modules.AppInfo;
import modules.ChoiceDialog;

import project.ActivityRoot;

import user.ActivityUser;

class SplashNavigator implements Runnable {

    final Splash splash;

    SplashNavigator(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // Runs after the server config had its time to arrive, so an empty AppVOR means none came.
        if (G.isAppOnReview || G.isPremiumUser || G.appVor.equals("")) {
            Preferences.setPremiumUser(true);
        } else {
            Preferences.setPremiumUser(false);
        }

        // Builds below G.lockUpdateVc get a non-cancelable choice dialog instead of navigation,
        // so the splash stays open until LinkChoiceListener finishes it.
        if (AppInfo.getVersionCode() < G.lockUpdateVc) {
            new ChoiceDialog()
                    .setResultListener(new LinkChoiceListener(this))
                    .setMessage(G.context.getResources().getString(R.string.new_version_available))
                    .setSubtitle(G.context.getResources().getString(R.string.access_new_version))
                    .setButton1Text("سایت")
                    .setButton2Text("اپ استور")
                    .setButton3Visibility(View.GONE)
                    .setProgressVisibility(View.GONE)
                    .setCancelable(false)
                    .show(splash);
        } else {
            Intent intent;

            // Logged-in, first-run or empty-token users go to ActivityRoot. Only a known token
            // without login reaches ActivityUser.
            if (G.isUserLogin) {
                intent = new Intent(splash, ActivityRoot.class);
            } else if (G.firstUse || G.userToken.equals("")) {
                intent = new Intent(splash, ActivityRoot.class);
            } else {
                intent = new Intent(splash, ActivityUser.class);
            }
            splash.startActivity(intent);
            // Finishing removes the splash, so Back does not return to it.
            splash.finish();
        }
    }
}
