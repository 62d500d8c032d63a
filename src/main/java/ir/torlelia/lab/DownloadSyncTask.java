/*
 * Reconciles the Tests table with the files on disk, on a background thread. Each row is marked
 * done (fileDone 1) when its file exists with the recorded size, and not done (0) otherwise.
 * Afterwards it closes the progress dialog passed in by UpdateClickListener and posts
 * SyncDoneToast to the main-thread handler.
 */
package ir.torlelia.lab;

import android.database.Cursor;

import java.io.File;

import app.model.ItemDetail;
import modules.ChoiceDialog;

class DownloadSyncTask implements Runnable {

    final UpdateClickListener parent;
    final ChoiceDialog dialog;

    DownloadSyncTask(UpdateClickListener parent, ChoiceDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Cursor cursor = G.database.rawQuery("SELECT * FROM 'Tests' ORDER BY 'id'", null);
        while (cursor.moveToNext()) {
            ItemDetail itemDetail = new ItemDetail();
            itemDetail.rowId = cursor.getInt(cursor.getColumnIndex ("id"));
            itemDetail.rowLabel = cursor.getString(cursor.getColumnIndex ("file"));
            itemDetail.rowTime = cursor.getLong(cursor.getColumnIndex ("fileSize"));
            itemDetail.rowKind = cursor.getInt(cursor.getColumnIndex ("fileDone"));

            File file = new File(G.downloadDir + itemDetail.rowLabel);
            // A row counts as downloaded only if the file is present and its length equals
            // fileSize exactly. A partial file of 400 bytes against a recorded 1000 is treated as
            // missing.
            if (file.exists() && file.length() == itemDetail.rowTime) {
                // Only rows whose flag differs from the disk state are written, so unchanged rows
                // cause no update.
                if (itemDetail.rowKind == 0) {
                    G.database.execSQL("UPDATE 'Tests' SET 'fileDone'=1 WHERE id=" + itemDetail.rowId);
                }
            } else {
                if (itemDetail.rowKind == 1) {
                    G.database.execSQL("UPDATE 'Tests' SET 'fileDone'=0 WHERE id=" + itemDetail.rowId);
                }
            }
        }

        cursor.close();
        dialog.dismiss();
        G.handler.post(new SyncDoneToast(this));
        parent.preferences.doNothing();
    }
}
