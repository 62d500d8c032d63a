/*
 * Shows the loading area with its progress bar and the loading text. ShowServicesEmptyRunnable
 * keeps the same area but hides the bar.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ShowServicesLoadingRunnable implements Runnable {
    final ActivityServices activity;

    ShowServicesLoadingRunnable(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.submitView.setText(G.context.getResources().getString(R.string.loading));
    }
}
