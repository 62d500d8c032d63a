/*
 * Runnable that hands the progress value fixed at construction, with the task's downloaded byte
 * count and its own progress field, to the task's progress listener.
 */
package modules;

class DownloadProgressNotifier implements Runnable {
	final UrlDownloadTask downloader;
	final int progress;

	DownloadProgressNotifier(UrlDownloadTask downloader, int progress) {
		this.downloader = downloader;
		this.progress = progress;
	}
	@Override
	public void run() {
		downloader.task.progressListener
				.onValues(downloader.task.downloadedBytes, progress,
						downloader.task.progress);
	}
}
