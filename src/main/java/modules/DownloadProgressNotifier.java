package modules;

class DownloadProgressNotifier implements Runnable {
	final FileDownloader2 downloader;
	final int progress;

	DownloadProgressNotifier(FileDownloader2 downloader, int progress) {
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
