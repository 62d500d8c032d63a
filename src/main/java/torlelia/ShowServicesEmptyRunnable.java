/*
 * Shows the loading area with its progress bar hidden and the imagesEmpty text, so the area
 * becomes an empty-list notice.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ShowServicesEmptyRunnable implements Runnable {
    final ActivityServices activity;

    ShowServicesEmptyRunnable(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingBar.setVisibility(View.GONE);
        activity.submitView.setText(G.context.getResources().getString(R.string.imagesEmpty));
    }
}
