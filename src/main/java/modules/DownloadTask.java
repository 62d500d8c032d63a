/*
 * Downloads one URL into a file on a worker thread. It updates the byte and percent counters on
 * its FileDownloader and posts ProgressUpdate and CompletionNotifier runnables to G.handler, so
 * the listeners run on that handler's thread. Any existing file at the destination is deleted
 * first. On an IOException the file name is removed from the shared downloading list.
 */
package modules;

import ir.torlelia.lab.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Streams download.url into download.destination on a worker thread and posts progress and
 * completion to G.handler.
 */
class DownloadTask implements Runnable {
    final FileDownloader download;

    DownloadTask(FileDownloader downloader) {
        download = downloader;
    }
    @Override
    public void run() {
        try {
            InputStream inputStream;
            URL downloadUrl = new URL(download.url);
            HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            // getContentLength returns -1 when the server sends no length. This is why percent is
            // computed only when the total is positive.
            download.totalBytes = urlConnection.getContentLength();
            File destinationFile = new File(download.destination);
            if (destinationFile.exists()) destinationFile.delete();
            FileOutputStream destinationStream = new FileOutputStream(download.destination);
            inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            // The loop ends when read returns -1 at the end of the stream.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                destinationStream.write(buffer, 0, bytesRead);
                download.downloadedBytes = download.downloadedBytes + bytesRead;
                // Example: 4096 of 16384 bytes gives 4096*100/16384 = 25. The float multiply
                // avoids int overflow for large byte counts.
                if (download.totalBytes > 0) download.percent = (int) (download.downloadedBytes * 100f / download.totalBytes);
                if (download.progressListener != null) {
                    // Each chunk posts its own runnable carrying the byte count at that moment.
                    G.handler.post(new ProgressUpdate(this, download.downloadedBytes));
                }
            }
            // Posted only after the whole body was read. No completion is posted when an exception
            // is thrown.
            if (download.completionListener != null) G.handler.post(new CompletionNotifier(this));
            destinationStream.close();
            inputStream.close();
            urlConnection.disconnect();
        } catch (MalformedURLException error) {
            error.printStackTrace();
        } catch (IOException error) {
            error.printStackTrace();
            // A failed name leaves the list, so a later request starts the transfer again.
            FileDownloader.downloading.remove(download.destination.replace(G.tempDir, ""));
        }
    }
}
