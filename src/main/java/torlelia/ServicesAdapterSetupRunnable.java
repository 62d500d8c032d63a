/*
 * Hides the loading view and binds the full services list to servicesList through a new
 * ImageListAdapter with a vertical LinearLayoutManager. setHasFixedSize(true) lets RecyclerView
 * skip re-measuring itself when items change.
 */
package torlelia;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.lab.ui.ImageListAdapter;

import ir.torlelia.lab.G;

class ServicesAdapterSetupRunnable implements Runnable {
    final ActivityServices activity;

    ServicesAdapterSetupRunnable(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.GONE);
        activity.servicesList.setHasFixedSize(true);
        activity.adapter = new ImageListAdapter(G.context, activity.services);
        activity.servicesList.setAdapter(activity.adapter);
        activity.servicesList.setLayoutManager(new LinearLayoutManager(G.context));
        activity.adapter.notifyDataSetChanged();
    }
}
