package project;

import java.io.File;

import app.callbacks.DownloadListener;

import modules.StreamUtils;

/**
 * An article image has been downloaded into the temp folder (the call comes on the main thread): it
 * is copied into the image folder, the temp copy is dropped and ActivityTestView shows it.
 */
class ImageDownloadCallback implements DownloadListener {
    final ActivityTestView activity;

    ImageDownloadCallback(ActivityTestView activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete(String url, String path) {
        StreamUtils.copyFileContents(path, path.replace("/Temp/", "/Image/"));
        new File(path).delete();
        activity.scaleImage(new File(path).getName());
    }
}
