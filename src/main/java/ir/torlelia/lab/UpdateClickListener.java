/*
 * Starts the download-list sync. It shows a non-cancelable progress dialog on the Preferences
 * activity, then runs DownloadSyncTask on a new thread. That task checks every Tests row against
 * the disk and dismisses the dialog when done.
 */
package ir.torlelia.lab;

import android.view.View;

import modules.ChoiceDialog;

class UpdateClickListener implements View.OnClickListener {

    final Preferences preferences;

    UpdateClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        final ChoiceDialog dialog = new ChoiceDialog();
        dialog.setMessage("بروزرسانی")
                .setSubtitle("در حال بروز رسانی لیست فایل های دانلود شده.")
                .setContainerVisibility(View.GONE)
                .setProgressVisibility(View.VISIBLE)
                .setCancelable(false)
                .show(preferences);


        // The dialog is shown first and handed to the task, which is responsible for closing it.
        Thread t = new Thread(new DownloadSyncTask(this, dialog));
        t.start();
    }
}
