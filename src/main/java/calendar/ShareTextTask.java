/*
 * Builds share text with ModuleShare and sends it through a plain-text ACTION_SEND chooser started
 * from the event activity. It then clears G.shareText.
 */
package calendar;

import android.content.Intent;

import ir.torlelia.lab.G;

import modules.ModuleShare;

/**
 * Opens a chooser to share the event text.
 */
class ShareTextTask implements Runnable {
    final ActivityEventView activity;

    ShareTextTask(ActivityEventView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        G.shareText = new ModuleShare().buildContactInfo();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, G.shareText);
        activity.startActivity(Intent.createChooser(shareIntent,"اشتراک گذاری  . . ."));
        // Strings are immutable, so reassigning G.shareText leaves the text already put in the
        // intent unchanged.
        G.shareText = "";
    }
}
