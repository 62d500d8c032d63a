/*
 * Builds a share message from a name, an activity, a phone and an address captured at
 * construction, then opens a chooser from the application context.
 * ModuleShare.shareDetailedMessage posts it to G.handler, and the icons come from that ModuleShare
 * instance.
 */
package modules;

import android.content.Intent;

import ir.torlelia.lab.G;

/**
 * Shares the given contact information as plain text.
 */
class ShareDetailedTask implements Runnable {
    final ModuleShare share;
    final String title;
    final String activity;
    final String phone;
    final String site;

    ShareDetailedTask(ModuleShare share, String name, String activity, String phone, String address) {
        this.share = share;
        this.title = name;
        this.activity = activity;
        this.phone = phone;
        // The caller's address argument is stored as site and is shown with the globe icon.
        this.site = address;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The title line is always present. The lines below are skipped when their value is null
        // or empty.
        String status = AssetCopier.toEmoji(share.iconBuilding) + "  " + title + "\n";
        status += "\n";
        if (activity != null && activity.length() > 0) status += "فعالیت : " + activity + "\n";
        if (phone != null && phone.length() > 0) status += AssetCopier.toEmoji(share.iconPhone) + "  " + phone + "\n";
        // shareFooter is appended only inside this branch, so a message without an address ends
        // after the phone line.
        if (site != null && site.length() > 0) {
            status += AssetCopier.toEmoji(share.iconGlobe) + "  " + site + "\n";
            status += share.shareFooter;
        }
        intent.putExtra(Intent.EXTRA_TEXT, status);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(intent, "اشتراک گذاری  . . .");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        G.context.getApplicationContext().startActivity(chooser);
    }
}
