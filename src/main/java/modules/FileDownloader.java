/*
 * Starts background downloads of named files into the temp directory. A static list of names in
 * flight stops the same name from being requested twice. download rejects a name that is already
 * queued, already present in the image directory, null, or that resolves outside either directory.
 * Otherwise it builds an instance with the url, the destination and the shared completion
 * callback, and hands it to a DownloadTask thread. The instance fields hold the per-download state
 * that DownloadTask writes and the posted runnables read.
 */
package modules;

import app.callbacks.DownloadListener;
import app.callbacks.TripleIntListener;
import ir.torlelia.lab.G;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileDownloader {
    public static DownloadListener completionCallback;
    public static ArrayList downloading = new ArrayList();
    int percent, downloadedBytes, totalBytes;
    String url, destination;
    TripleIntListener progressListener;
    DownloadListener completionListener;

    /**
     * Must be called before download. Otherwise downloads start with a null completion listener,
     * and DownloadTask posts nothing when they finish.
     */
    public static void initCallback() {
        completionCallback = new ImageMover();
    }

    public static void download(String filename) {
        if (downloading.contains(filename)) return;
        if (new File(G.imageDir + filename).exists()) return;
        if (filename == null) return;
        // Canonical paths resolve ".." segments, so a name such as "../x" lands outside the base
        // directory and is refused.
        if (!isInsideDir(G.tempDir, filename) || !isInsideDir(G.imageDir, filename)) return;
        downloading.add(filename);
        final FileDownloader fileDownloader = new FileDownloader();
        fileDownloader.setUrl("http://www.app-backend.example/WebService/" + filename).setDestination(G.tempDir + filename).setCompletionListener(completionCallback);
        fileDownloader.startDownload();
    }

    private static boolean isInsideDir(String baseDir, String filename) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String targetPath = new File(baseDir + filename).getCanonicalPath();
            // The separator is appended so that a sibling folder whose name starts with the base
            // name does not count as inside it.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public FileDownloader startDownload() {
        new Thread(new DownloadTask(this)).start();
        return this;
    }

    public FileDownloader setCompletionListener(DownloadListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public FileDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public FileDownloader setDestination(String destination) {
        this.destination = destination;
        return this;
    }
}
