package calendar;

import app.callbacks.DownloadListener;

import ir.torlelia.lab.G;

/**
 * Hands a finished image download over to the main handler.
 */
class ImageReadyHandler implements DownloadListener {
    final ActivityEventView activity;

    ImageReadyHandler(ActivityEventView activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete(String url, String filePath) {
        // The url is ignored; only the file path reaches ImageLoadTask, which runs on G.handler.
        G.handler.post(new ImageLoadTask(this,filePath));
    }
}
