package modules;

import java.util.ArrayList;

import app.callbacks.DownloadListener;
import app.callbacks.TripleIntListener;

/**
 * Same fields as FileDownloader, but the caller supplies both the url and the destination.
 */
public class UrlDownloader {
    public static ArrayList activeDownloads = new ArrayList();
    int percent, downloadedBytes, totalBytes, progress;
    String url, destination;
    TripleIntListener progressListener;
    DownloadListener completionListener;

    /**
     * Hands this object to UrlDownloadTask on a new thread and returns at once, so listeners
     * should be set before this call.
     */
    public UrlDownloader startDownload() {
        new Thread(new UrlDownloadTask(this)).start();
        return this;
    }

    public UrlDownloader setProgressListener(TripleIntListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public UrlDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public UrlDownloader setDestination(String destination) {
        this.destination = destination;
        return this;
    }
}
