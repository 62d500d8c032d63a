/*
 * A Runnable posted to G.handler that passes the finished download's url and destination to its
 * completion listener.
 */
package modules;

class CompletionNotifier implements Runnable {
    final DownloadTask task;
    CompletionNotifier(DownloadTask downloadTask) {
        this.task = downloadTask;
    }
    @Override
    public void run() {
        this.task.download.completionListener.onDownloadComplete(this.task.download.url, this.task.download.destination);
    }
}
