package modules;

class DownloadCompleteNotifier implements Runnable {
	final FileDownloader2 downloader;

	DownloadCompleteNotifier(FileDownloader2 downloader) {
		this.downloader = downloader;
	}
	@Override
	public void run() {
		downloader.task.completionListener.onDownloadComplete(
				downloader.task.url,
				downloader.task.destination);
	}
}
