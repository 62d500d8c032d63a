/*
 * Shows the long success toast once the download-list sync ends. DownloadSyncTask posts it to
 * G.handler so the toast is made on the handler's thread, not the worker thread.
 */
package ir.torlelia.lab;

import android.widget.Toast;

class SyncDoneToast implements Runnable {

    final DownloadSyncTask parent;

    SyncDoneToast(DownloadSyncTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(G.context, "به روز رسانی لیست با موفقیت انجام شد.", Toast.LENGTH_LONG).show();
    }
}
