/*
 * Downloads a URL into the app's files directory as temp.apk under an ongoing notification, then
 * cancels it and opens the system package installer on the file. From API 24 the file goes out
 * through PusheProvider as a content URI with a read grant; earlier versions write it
 * world-readable and pass a file URI. The transfer runs on the caller's thread, and any failure is
 * logged and the notification removed.
 */
package co.ronash.pushe.a.a;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ir.torlelia.lab.R;
import co.ronash.pushe.provider.PusheProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class l {

    /**
     * Stays null if posting the notification fails, which every cancel call checks.
     */
    private NotificationManager notificationManager;
    private int notificationId;

    public void a(Context context, String apkUrl) {
        File apkFile;
        apkFile = new File(context.getFilesDir().getAbsolutePath() + "/temp.apk");
        try {
            // An existing temp.apk is removed first; openFileOutput below recreates the file in
            // either case.
            if (apkFile.exists())
                apkFile.delete();
            else
                apkFile.createNewFile();

            // Notification errors are caught on their own so the download still proceeds.
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_file_download);
                builder.setContentTitle(context.getString(R.string.pushe_starting_apk_download_title));
                builder.setContentText(context.getString(R.string.pushe_starting_apk_download));
                builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), 0));
                builder.setAutoCancel(false);
                // Indeterminate bar; the shown code never updates its max or value.
                builder.setProgress(100, 10, true);
                builder.setOngoing(true);
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationId = co.ronash.pushe.i.b_2.a();
                notificationManager.notify(notificationId, builder.build());
            } catch (Exception e) {
                co.ronash.pushe.internal.log.g.c("Can't show download started notification. " + e.getLocalizedMessage());
            }

            URL url = new URL(apkUrl);
            URLConnection urlc = url.openConnection();
            urlc.setUseCaches(false);
            urlc.connect();
            InputStream in = new BufferedInputStream(urlc.getInputStream());

            // From API level 24 (Android 7.0) the file is shared through a content URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                FileOutputStream fos = context.openFileOutput("temp.apk", Context.MODE_PRIVATE);

                byte[] buff = new byte[1024];
                int read;

                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((read = in.read(buff)) > 0) {
                    fos.write(buff, 0, read);
                }

                fos.close();
                in.close();
                // The notification is cleared before the installer opens.
                if (notificationManager != null) notificationManager.cancel(notificationId);

                File filesDir = new File(context.getFilesDir().getAbsolutePath());
                File newFile = new File(filesDir, "temp.apk");

                // The authority must match the provider declared for this package, built from the
                // package name plus a fixed suffix.
                Uri contentUri = PusheProvider.getUriForFile(context, context.getPackageName() + ".co.ronash.pushe.pusheprovider", newFile);

                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                // The read grant lets the installer open the private file; NEW_TASK is needed
                // because context may not be an activity.
                intent.setData(contentUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                FileOutputStream fos = context.openFileOutput("temp.apk", Context.MODE_WORLD_READABLE);

                byte[] buff = new byte[1024];
                int read;

                while ((read = in.read(buff)) > 0) {
                    fos.write(buff, 0, read);
                }

                fos.close();
                in.close();

                if (notificationManager != null) notificationManager.cancel(notificationId);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // apkFile is the same path openFileOutput wrote, getFilesDir()/temp.apk.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Covers bad URLs, I/O errors and a missing installer activity alike.
            co.ronash.pushe.internal.log.g.c("Error in executing download action", e);
            if (notificationManager != null) notificationManager.cancel(notificationId);
        }
    }
}
