package modules;

import java.util.ArrayList;

/**
 * Same fields as FileDownloader, but the caller supplies both the url and the destination.
 */
public class UrlDownloader extends AbstractDownloader {
    public static ArrayList activeDownloads = new ArrayList();
    int percent, downloadedBytes, totalBytes;
    String url, destination;
    Callbacks.TripleIntListener progressListener;
    Callbacks.DownloadListener completionListener;

    /**
     * Hands this object to FileDownloader2 on a new thread and returns at once, so listeners
     * should be set before this call.
     */
    public UrlDownloader startDownload() {
        new Thread(new FileDownloader2(this)).start();
        return this;
    }

    public UrlDownloader setProgressListener(Callbacks.TripleIntListener progressListener) {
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
