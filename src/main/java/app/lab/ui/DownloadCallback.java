/*
 * When a download finishes, posts a MoveImageRunnable with the saved path to G.handler; that
 * runnable moves the file and refreshes the owning adapter.
 */
package app.lab.ui;

import app.callbacks.DownloadListener;

import ir.torlelia.lab.G;

class DownloadCallback implements DownloadListener {
    final ImageListAdapter adapter;

    DownloadCallback(ImageListAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onDownloadComplete(String url, String path) {
        G.handler.post(new MoveImageRunnable(this, path));
    }
}
