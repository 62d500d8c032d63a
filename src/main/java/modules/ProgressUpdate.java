/*
 * A Runnable that delivers one progress report on the handler thread. The byte count is captured
 * when it is posted, while percent and total are read when it runs.
 */
package modules;

class ProgressUpdate implements Runnable {
    final int bytes;
    final DownloadTask task;

    ProgressUpdate(DownloadTask downloadTask, int downloadedBytes) {
        this.task = downloadTask;
        this.bytes = downloadedBytes;
    }

    @Override
    public void run() {
        this.task.download.progressListener.onValues(this.task.download.percent, this.bytes, this.task.download.totalBytes);
    }
}
