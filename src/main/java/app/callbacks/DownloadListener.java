/*
 * Callback told the source url and local path of a finished download.
 */
package app.callbacks;

public interface DownloadListener {

    void onDownloadComplete(String url, String path);
}
