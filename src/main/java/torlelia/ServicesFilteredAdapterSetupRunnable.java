/*
 * Binds filteredServices to servicesList through a new ImageListAdapter. Unlike
 * ServicesAdapterSetupRunnable, it leaves loadingView as it is. Each run replaces activity.adapter
 * with a fresh instance.
 */
package torlelia;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.lab.ui.ImageListAdapter;

import ir.torlelia.lab.G;

class ServicesFilteredAdapterSetupRunnable implements Runnable {
    final ActivityServices activity;

    ServicesFilteredAdapterSetupRunnable(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void run() {
        activity.servicesList.setHasFixedSize(true);
        activity.adapter = new ImageListAdapter(G.context, activity.filteredServices);
        activity.servicesList.setAdapter(activity.adapter);
        activity.servicesList.setLayoutManager(new LinearLayoutManager(G.context));
        activity.adapter.notifyDataSetChanged();
    }
}
