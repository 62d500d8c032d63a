/*
 * Builds a share message from a title, a body and a detail line, then opens a chooser from the
 * application context. ModuleShare.shareTitledMessage posts it to G.handler.
 */
package modules;

import android.content.Intent;

import ir.torlelia.lab.G;

/**
 * Shares the given title, body and detail as plain text.
 */
class ShareTitledTask implements Runnable {
    final ModuleShare share;
    final String title;
    final String body;
    final String detail;

    ShareTitledTask(ModuleShare share, String title, String body, String detail) {
        this.share = share;
        this.title = title;
        this.body = body;
        this.detail = detail;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String status = AssetCopier.toEmoji(share.iconAddress) + "  " + title + "\n";
        // Unlike the other share tasks, body and detail are concatenated without an emptiness
        // check.
        status += "\n" + body + "\n";
        status += AssetCopier.toEmoji(share.iconGlobe) + "  " + detail + "\n";
        // The footer is always appended here, whatever the detail holds.
        status += share.shareFooter;
        intent.putExtra(Intent.EXTRA_TEXT, status);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(intent, "اشتراک گذاری  . . .");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        G.context.getApplicationContext().startActivity(chooser);
    }
}
