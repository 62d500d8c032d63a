/*
 * Builds Persian plain-text share messages that carry emoji made from Unicode code points by
 * AssetCopier.toEmoji, and launches the system chooser from the application context. shareApp
 * builds and launches at once. The three share*Message methods post ShareTextTask, ShareTitledTask
 * or ShareDetailedTask to G.handler. Those tasks read this instance's package-private icon fields
 * and shareFooter. buildShareText and buildContactInfo only return text, and the latter draws
 * every field from G.currentEvent.
 */
package modules;

import android.app.Dialog;
import android.content.Intent;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ModuleShare extends ActivityEnhanced {

    Dialog dialog = null;
    /**
     * Evaluated when the instance is constructed, so G.context must already be set. The app name
     * is read once per instance.
     */
    String shareFooter = "\n" + AssetCopier.toEmoji(0x1F4F1) + " اپلیکیشن " + G.context.getResources().getString(R.string.app_name) + "\nwww.appmaker.example\n";

    /**
     * Each icon field holds a code point passed to AssetCopier.toEmoji. The package-private ones
     * are read directly by the share task classes in this package.
     */
    private int iconApp = 0x1F4F1; // Smart Phone
    private int iconDownload = 0x1F4F2; // Mobile phone with arrow
    private int iconReferral = 0x1F477; // Construction worker
    private int iconGroup = 0x25AA; // Black Small square

    private int iconDate = 0x1F4C5;
    private int iconAnnounce = 0x1F514; // bell
    private int iconNote = 0x1F4CC; // pushpin
    private int iconNone = 0;
    private int iconFile = 0x1F4DD; // memo
    private int iconTime = 0x23F0; // Alarm clock
    int iconGlobe = 0x1F310; // Globe with meridians
    int iconPhone = 0x260E; // Black Telephone
    private int iconEmail = 0x1F4E7; // E-mail Symbol
    private int iconDocument = 0x1F4CC; // Pushpin
    private int iconLink = 0x1F4CE; // Paperclip
    int iconAddress = 0x1F4F0; // Newspaper
    private int iconMoney = 0x1F4B5; // Dollar banknote
    private int iconParty = 0x1F38A; // Confetti ball
    private int iconTag = 0x1F3F7; // Label
    int iconBuilding = 0x1F3E2; // Office Building
    private int iconFlag = 0x1F3DA; // Derelict house
    int iconChart = 0x1F4D1; // Bookmark tabs
    private int iconSun = 0x2600;      // Sun
    private int iconUnused1 = 0;
    private int iconUnused2 = 0;
    private int iconUnused3 = 0;
    private int iconBook = 0x1F4C8;
    private int iconUnused4 = 0;
    private int iconUnused5 = 0;
    private int iconCoins = 0x1F4B5;
    private int iconBag = 0x1F4B6;
    private int iconSpeech = 0x1F539;
    private int iconSpade = 0x2663;
    private int iconGame = 0x1F004;

    /**
     * Builds the same text as buildShareText, except for the space before the app name. It
     * includes G.userId as the referral line and G.downloadUrl.
     */
    public void shareApp() {

        String status = "";

        status += AssetCopier.toEmoji(iconApp) + " اپلیکیشن " + G.context.getResources().getString(R.string.app_name) + "\n";
        status += "بزرگترین اپلیکیشن تخصصی حوزه آزمایشگاه مهندسی\n";
        status += "\n" + AssetCopier.toEmoji(iconReferral) + " کد معرف: " + G.userId + "\n";
        status += "\n" + AssetCopier.toEmoji(iconDownload) + " دانلود اپ: " + G.downloadUrl + "\n";
        status += "\n" + AssetCopier.toEmoji(iconGroup) + " گروه نمونه";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, status);
        // The activity is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK. The flag is set on the chooser as well, because the chooser is
        // the intent actually launched.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent shareIntent = Intent.createChooser(sendIntent, "اشتراک گذاری  . . .");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        G.context.getApplicationContext().startActivity(shareIntent);
    }

    public void shareMessage(String title, String body) {
        // Posting to G.handler moves message building and the launch onto that handler's thread.
        // The arguments are captured now.
        G.handler.post(new ShareTextTask(this, title, body));
    }

    public void shareTitledMessage(String title, String body, String address) {
        // The address argument becomes the task's detail line.
        G.handler.post(new ShareTitledTask(this, title, body, address));
    }

    public void shareDetailedMessage(String name, String activity, String phone, String address) {
        G.handler.post(new ShareDetailedTask(this, name, activity, phone, address));
    }

    /**
     * Returns the referral text without launching anything, for callers that share it themselves.
     */
    public String buildShareText() {
        String status = "";
        status += AssetCopier.toEmoji(iconApp) + " اپلیکیشن" + G.context.getResources().getString(R.string.app_name) + "\n";
        status += "بزرگترین اپلیکیشن تخصصی حوزه آزمایشگاه مهندسی\n";
        status += "\n" + AssetCopier.toEmoji(iconReferral) + " کد معرف: " + G.userId + "\n";
        status += "\n" + AssetCopier.toEmoji(iconDownload) + " دانلود اپ: " + G.downloadUrl + "\n";
        status += "\n" + AssetCopier.toEmoji(iconGroup) + " گروه نمونه";
        return status;
    }

    /**
     * Each field of G.currentEvent is appended only when it is non-null and non-empty, in a fixed
     * order. Example: only title "Expo" and tel "123" set gives a date-icon line with "Expo", then
     * the contact header, then the phone line with "123", then shareFooter.
     */
    public String buildContactInfo() {
        String info = "";
        if (G.currentEvent.title != null && !G.currentEvent.title.isEmpty())
            info += AssetCopier.toEmoji(iconDate) + "  " + G.currentEvent.title + "\n";

        if (G.currentEvent.note != null && !G.currentEvent.note.isEmpty())
            info += AssetCopier.toEmoji(iconSpeech) + "  یادداشت : " + G.currentEvent.note + "\n";

        if (G.currentEvent.description != null && !G.currentEvent.description.isEmpty())
            info += AssetCopier.toEmoji(iconSpeech) + "  توضیح : " + G.currentEvent.description + "\n";

        if (G.currentEvent.startDate != null && !G.currentEvent.startDate.isEmpty())
            info += AssetCopier.toEmoji(iconTime) + "  تاریخ شروع : " + G.currentEvent.startDate + "\n";

        if (G.currentEvent.finishDate != null && !G.currentEvent.finishDate.isEmpty())
            info += AssetCopier.toEmoji(iconTime) + "  تاریخ اتمام : " + G.currentEvent.finishDate + "\n";

        // hasContact becomes true when any of the five contact fields has text, so the header
        // appears at most once.
        boolean hasContact = false;
        if (G.currentEvent.tel != null && !G.currentEvent.tel.isEmpty()) hasContact = true;
        if (G.currentEvent.mobile != null && !G.currentEvent.mobile.isEmpty()) hasContact = true;
        if (G.currentEvent.email != null && !G.currentEvent.email.isEmpty()) hasContact = true;
        if (G.currentEvent.website != null && !G.currentEvent.website.isEmpty()) hasContact = true;
        if (G.currentEvent.address != null && !G.currentEvent.address.isEmpty()) hasContact = true;
        if (hasContact)
            info += "\n" + AssetCopier.toEmoji(iconGlobe) + "  اطلاعات تماس :\n";
        {
            // This block runs unconditionally, but each line has its own guard. Contact lines
            // therefore appear only when hasContact added the header above them.
            if (G.currentEvent.tel != null && !G.currentEvent.tel.isEmpty())
                info += "تلفن : " + G.currentEvent.tel + "\n";

            if (G.currentEvent.mobile != null && !G.currentEvent.mobile.isEmpty())
                info += "موبایل : " + G.currentEvent.mobile + "\n";

            if (G.currentEvent.email != null && !G.currentEvent.email.isEmpty())
                info += "ایمیل : " + G.currentEvent.email + "\n";

            if (G.currentEvent.website != null && !G.currentEvent.website.isEmpty())
                info += "وب سایت : " + G.currentEvent.website + "\n";

            if (G.currentEvent.address != null && !G.currentEvent.address.isEmpty())
                info += "آدرس : " + G.currentEvent.address + "\n";
        }
        // The footer is always appended, so an empty currentEvent still yields the footer alone.
        info += shareFooter;
        return info;
    }

}
