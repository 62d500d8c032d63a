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
        // G.shareText holds the text only while the intent is built and is emptied right after.
        G.shareText = new ModuleShare().buildContactInfo();

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, G.shareText);
        activity.startActivity(Intent.createChooser(emailIntent,"اشتراک گذاری  . . ."));
        G.shareText = "";
    }
}
