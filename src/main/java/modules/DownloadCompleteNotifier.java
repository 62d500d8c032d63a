/*
 * Runnable that reports a finished download by passing the task's url and destination to the
 * task's completion listener.
 */
package modules;

class DownloadCompleteNotifier implements Runnable {
	final UrlDownloadTask downloader;

	DownloadCompleteNotifier(UrlDownloadTask downloader) {
		this.downloader = downloader;
	}
	@Override
	public void run() {
		downloader.task.completionListener.onDownloadComplete(
				downloader.task.url,
				downloader.task.destination);
	}
}
