package project;

import android.view.View;

import app.callbacks.TripleIntListener;

/**
 * Progress of ActivityTestView's file download. At 100 percent the file is there: the progress
 * hides and Open replaces Download.
 */
class FileDownloadCallback implements TripleIntListener {
    final ActivityTestView activity;

    FileDownloadCallback(ActivityTestView activity) {
        this.activity = activity;
    }

    @Override
    public void onValues(int percent, int bytes, int total) {
        activity.progressBar.setProgress(percent);
        if (percent >= 100) {
            activity.downloading = false;
            activity.isDownloaded = true;
            activity.progressLayout.setVisibility(View.GONE);
            activity.downloadButton.setVisibility(View.GONE);
            activity.openButton.setVisibility(View.VISIBLE);
        }
    }
}
