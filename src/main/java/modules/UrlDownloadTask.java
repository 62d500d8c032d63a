/*
 * Downloads task.url with a GET into task.destination on the thread that runs it. It writes its
 * progress into the fields of the UrlDownloader it was built with. For each chunk received, it
 * posts a progress notifier to the main thread through G.handler. After the last chunk it posts a
 * completion notifier. Failures are only printed.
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

class UrlDownloadTask implements Runnable {

	/**
	 * The running totals live in this shared object, and the posted notifiers read them through
	 * this task.
	 */
	final UrlDownloader task;

	UrlDownloadTask(UrlDownloader urlDownloader) {
		task = urlDownloader;
	}

	@Override
	public void run() {
		int count;
		try {
			URL url = new URL(task.url);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			// this will be useful so that you can show a typical 0-100% progress bar
			task.progress = urlConnection.getContentLength();

			//Delete Before Download
			File destinationFile = new File(task.destination);
			// Any earlier file at the destination is deleted before writing, so a shorter download
			// leaves no old bytes behind.
			if (destinationFile.exists()) {
				destinationFile.delete();
			}

			FileOutputStream os = new FileOutputStream(task.destination);
			InputStream is = urlConnection.getInputStream();

			byte data[] = new byte[8192];
			while ((count = is.read(data)) > 0) {
				os.write(data, 0, count);
				task.totalBytes += count;
				// The percentage is bytes so far times 100, divided by the content length stored
				// in task.progress. For example, 4096 bytes of 8192 gives 50.
				task.downloadedBytes = (int) ((task.totalBytes * 100.0f) / task.progress);
				if (task.progressListener != null) {
					// A new notifier is posted for every chunk, and each one carries the running
					// byte total at the time it was posted.
					G.handler.post(new DownloadProgressNotifier(this, task.totalBytes));
				}
			}
			//Notify File Download Completed
            if (task.completionListener != null) {
				// Completion is posted before the streams are closed.
				G.handler.post(new DownloadCompleteNotifier(this));
			}
			os.close();
			is.close();
			urlConnection.disconnect();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
