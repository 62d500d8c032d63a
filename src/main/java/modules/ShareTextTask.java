/*
 * Builds a share message from a title and an optional body, then opens a chooser from the
 * application context. ModuleShare.shareMessage posts it to G.handler.
 */
package modules;

import android.content.Intent;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * Shares the given title and body as plain text.
 */
class ShareTextTask implements Runnable {
    final ModuleShare share;
    final String title;
    final String body;

    ShareTextTask(ModuleShare share, String title, String body) {
        this.share = share;
        this.title = title;
        this.body = body;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String status = AssetCopier.toEmoji(share.iconChart) + "  " + title + "\n";
        // The body line is skipped when null or empty. The title line and the closing lines are
        // always added.
        if (body != null && body.length() > 0) status += body + "\n";
        status += "را در اپلیکیشن آزمایشگاه مهندس مطالعه کنید.\n";
        // Ends with a fixed download link rather than shareFooter. The code point matches
        // ModuleShare's iconApp value.
        status += "\n" + AssetCopier.toEmoji(0x1F4F1)+ " دانلود اپلیکیشن " + G.context.getResources().getString(R.string.app_name) + "\nhttps://applink.example/Lab\n";
        intent.putExtra(Intent.EXTRA_TEXT, status);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(intent, "اشتراک گذاری  . . .");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        G.context.getApplicationContext().startActivity(chooser);
    }
}
