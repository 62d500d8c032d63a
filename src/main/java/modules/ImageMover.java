/*
 * When a download completes, copies the file from its Temp path to the matching Image path, then
 * deletes the temp file.
 */
package modules;

import java.io.File;

import app.callbacks.DownloadListener;

final class ImageMover implements DownloadListener {
    @Override
    public void onDownloadComplete(String url, String destination) {
        StreamUtils.copyFileContents(destination,
                destination.replace("/Temp/", "/Image/"));
        new File(destination).delete();
    }
}
