package modules;

import java.io.File;

/**
 * Copies the finished temp file to the matching /Image/ path, then deletes the temp copy.
 */
final class ImageMover implements Callbacks.DownloadListener {
    @Override
    public void onDownloadComplete(String url, String destination) {
        StreamUtils.copyFileContents(destination,
                destination.replace("/Temp/", "/Image/"));
        new File(destination).delete();
    }
}
