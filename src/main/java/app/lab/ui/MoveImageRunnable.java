package app.lab.ui;

import java.io.File;

import modules.StreamUtils;

/**
 * Moves a downloaded file into the image folder, then redraws the list.
 */
class MoveImageRunnable implements Runnable {
    final DownloadCallback owner;
    final String path;

    MoveImageRunnable(DownloadCallback callback, String path) {
        owner = callback;
        this.path = path;
    }

    public void run() {
        // copy the downloaded file from the temp folder to the image folder, then drop the temp copy
        StreamUtils.copyFileContents(path, path.replace("/Temp/", "/Image/"));
        new File(path).delete();
        // Rebinding makes bindHolder find the file it now has and decode it.
        owner.adapter.notifyDataSetChanged();
    }
}
