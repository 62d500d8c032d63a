/*
 * Shows the event held in G.currentEvent on one detail screen. onCreate sets the layout, binds the
 * views, writes the raw field texts, starts an image download and shows any image already stored,
 * then calls applyData. applyData replaces or hides views for empty fields and hides the whole
 * links section when no contact field is set. onClick turns taps on the date line, the phone rows,
 * the email row and the web row into share, dial, mail or browse actions. G.currentEvent must be
 * non-null before onCreate runs, because every step dereferences it.
 */
package calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.DownloadListener;
import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import modules.FileDownloader;
import modules.TypefaceApplier;

import java.io.File;
import java.io.IOException;

public class ActivityEventView extends ActivityEnhanced {
    ImageView eventImage;
    ScrollView scrollView;
    /**
     * Reset to false at the start of each applyData run and set true by any non-empty tel, mobile,
     * email, website or address; it decides whether linksSection stays visible.
     */
    private boolean hasContactInfo;

    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView dateView;
    private TextView noteView;
    private TextView phone1View;
    private TextView phone2View;
    private TextView emailView;
    private TextView websiteView;
    private TextView locationView;
    private TextView durationView;
    private TextView capacityView;
    private TextView otherLinkView;
    private TextView footerView;
    private TextView categoryView;
    private TextView organizerView;
    private TextView hostView;
    private TextView speakerView;
    private TextView sponsorView;
    private TextView roomView;
    private TextView startView;
    private TextView endView;
    private TextView mainTitleView;
    private TextView ratingView;
    private TextView dateLineView;
    private TextView timeView;

    private ViewGroup subtitleRow;
    private ViewGroup descriptionRow;
    private ViewGroup detailsRow;
    private ViewGroup linksSection;
    private ViewGroup mapSection;
    private ViewGroup extraRow;
    private ViewGroup noteRow;
    private ViewGroup priceRow;
    private ViewGroup ratingRow;
    private ViewGroup phoneRow1;
    private ViewGroup phoneRow2;
    private ViewGroup emailRow;
    private ViewGroup websiteRow;
    private ViewGroup addressRow;

    private String ensureHttpPrefix(String url) {
        if(url.contains("http://") || url.contains("https://"))
            return url;
        return "http://"+url;
    }

    /**
     * Applied to the main title when the event has no title.
     */
    private void markEmpty(TextView tv, CalendarEvent event) {
        tv.setText(R.string.no_data_available);
        tv.setBackgroundColor(G.context.getResources().getColor(R.color.background_purple));
    }

    /**
     * Both paths are resolved canonically, and the target must lie strictly below the base plus a
     * separator. For example, base /data/img with name ../x resolves to /data/x, which does not
     * start with /data/img/, so the result is false. The target is built by plain string
     * concatenation, so baseFolder is expected to end with a separator. A null or empty base is
     * treated as the current directory for the prefix. A null name or an IOException during
     * resolution yields false.
     */
    private static boolean isInsideFolder(String baseFolder, String name) {
        if (name == null) return false;
        try {
            String base = new File(baseFolder == null || baseFolder.isEmpty() ? "." : baseFolder).getCanonicalPath();
            String target = new File(baseFolder + name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts an asynchronous download into G.tempDir and reports completion to the listener.
     * When the file already exists or the name is rejected, the listener is never called.
     */
    public static void downloadImage(final String imageName, final DownloadListener listener)
    {
        // Already on disk? No download needed.
        File localFile = new File(G.imageDir + imageName);
        if (localFile.exists() == true) {
            return;
        }
        if(imageName == null)return;
        // The name must resolve inside both the image folder and the temp folder, otherwise
        // nothing is fetched.
        if(!isInsideFolder(G.imageDir, imageName) || !isInsideFolder(G.tempDir, imageName))return;

        FileDownloader downloader = new FileDownloader();
        // The remote address is a fixed web-service base followed by the raw name, and the file is
        // written under G.tempDir with the same name.
        downloader.setUrl("http://www.files-host.example/WebService/" + imageName)
                .setDestination(G.tempDir +imageName)
                .setCompletionListener(listener);
        downloader.startDownload();
    }

    /**
     * Must run after setContentView, because each lookup targets the activity_activity layout. An
     * id missing from that layout leaves its field null, which then fails in onCreate or
     * applyData.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.activityTitleView);
        subtitleView = (TextView) findViewById(R.id.activitySubView);
        descriptionView = (TextView) findViewById(R.id.activityDescView);
        dateView = (TextView) findViewById(R.id.dateView);
        noteView = (TextView) findViewById(R.id.activityNoteView);
        phone1View = (TextView) findViewById(R.id.activityPhone1);
        phone2View = (TextView) findViewById(R.id.activityPhone2View);
        emailView = (TextView) findViewById(R.id.activityEmailView);
        websiteView = (TextView) findViewById(R.id.activityWebView);
        otherLinkView = (TextView) findViewById(R.id.activityOLView);
        footerView = (TextView) findViewById(R.id.activityFooterView);
        ratingView = (TextView) findViewById(R.id.activityRView);
        locationView = (TextView) findViewById(R.id.activityPlaceView);
        capacityView = (TextView) findViewById(R.id.itemCapacityView);
        mainTitleView = (TextView) findViewById(R.id.activitiEventtLabel);
        organizerView = (TextView) findViewById(R.id.itemOrganizerView);
        startView = (TextView) findViewById(R.id.itemStartView);
        endView = (TextView) findViewById(R.id.itemEndView);
        durationView = (TextView) findViewById(R.id.itemDurationView);
        speakerView = (TextView) findViewById(R.id.itemSpeakerView);
        roomView = (TextView) findViewById(R.id.itemRoomView);
        sponsorView = (TextView) findViewById(R.id.itemSponsorView);
        hostView = (TextView) findViewById(R.id.itemHostView);
        categoryView = (TextView) findViewById(R.id.itemCategoryView);
        timeView = (TextView) findViewById(R.id.timeView);
        // This view also acts as the share trigger in onClick.
        dateLineView = (TextView) findViewById(R.id.activitiEventtDateView);
        eventImage = (ImageView) findViewById(R.id.activityImageView);

        subtitleRow = (ViewGroup) findViewById(R.id.activitySubtitleRoot);
        descriptionRow = (ViewGroup) findViewById(R.id.activityDescRoot);
        detailsRow = (ViewGroup) findViewById(R.id.activityDetailsRoot);
        linksSection = (ViewGroup) findViewById(R.id.activityLinksRoot);
        mapSection = (ViewGroup) findViewById(R.id.activityMapRoot);
        extraRow = (ViewGroup) findViewById(R.id.activityExtraRoot);
        noteRow = (ViewGroup) findViewById(R.id.activityNoteRoot);
        priceRow = (ViewGroup) findViewById(R.id.activityPriceRoot);
        ratingRow = (ViewGroup) findViewById(R.id.activityRatingRoot);
        phoneRow1 = (ViewGroup) findViewById(R.id.activityPhoneRoot1);
        phoneRow2 = (ViewGroup) findViewById(R.id.activityPhoneRoot2);
        emailRow = (ViewGroup) findViewById(R.id.activityEmailRoot);
        websiteRow = (ViewGroup) findViewById(R.id.activityWebRoot);
        addressRow = (ViewGroup) findViewById(R.id.activityAddressRoot);

        // scrollToTop posts to this view, so it must be bound before applyData runs.
        scrollView =  (ScrollView) findViewById(R.id.scrollView);
    }

    /**
     * Runs after onCreate has written the raw texts, so it only overrides texts or hides views. It
     * never sets a view back to VISIBLE, so rows hidden for one event stay hidden if it is called
     * again.
     */
    private void applyData() {
        // Price, rating, time and map are hidden for every event, whatever its data.
        priceRow.setVisibility(View.GONE);
        ratingRow.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        mapSection.setVisibility(View.GONE);

        hasContactInfo = false;

        // Base text sizes in sp
        float titleSize = 22f;
        float otherTextSize = 14f;
        // Sizes use scaled pixels so they follow the user's font-size setting: 22 for the title,
        // 14 for the detail labels, and 16 for the time and date lines.
        mainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        organizerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        startView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        endView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        speakerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        roomView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        sponsorView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        hostView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        categoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP,otherTextSize);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        dateLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        // onCreate wrote a null title as the text "null"; markEmpty replaces that text with the
        // no-data string.
        if (G.currentEvent.title == null || G.currentEvent.title.equals("")) {
            markEmpty(mainTitleView, G.currentEvent);
        }

        // Only the text view is hidden; subtitleRow itself stays visible.
        if (G.currentEvent.subtitle == null || G.currentEvent.subtitle.equals("")) {
            subtitleView.setVisibility(View.GONE);
        }

        if (G.currentEvent.description == null || G.currentEvent.description.equals("")) {
            // A fixed placeholder text replaces the "null" or empty text that onCreate wrote.
            descriptionView.setText("توضیحات ندارد");
        }

        if (G.currentEvent.note == null || G.currentEvent.note.equals("")) {
            noteRow.setVisibility(View.GONE);
        }

        if (G.currentEvent.price == 0) {
            priceRow.setVisibility(View.GONE);
        }

        // Contact rows
        if (G.currentEvent.tel == null || G.currentEvent.tel.equals("")) {
            // An empty field hides only its own row; the section-wide decision is made after all
            // five fields have been checked.
            phoneRow1.setVisibility(View.GONE);
        }
        else
        {
            // One non-empty contact field is enough to keep linksSection visible.
            hasContactInfo = true;
        }
        if (G.currentEvent.mobile == null || G.currentEvent.mobile.equals("")) {
            phoneRow2.setVisibility(View.GONE);
        }
        else
        {
            hasContactInfo = true;
        }
        if (G.currentEvent.email == null || G.currentEvent.email.equals("")) {
            emailRow.setVisibility(View.GONE);
        }
        else
        {
            hasContactInfo = true;
        }
        if (G.currentEvent.website == null || G.currentEvent.website.equals("")) {
            websiteRow.setVisibility(View.GONE);
        }
        else
        {
            hasContactInfo = true;
        }
        if (G.currentEvent.address == null || G.currentEvent.address.equals("")) {
            addressRow.setVisibility(View.GONE);
        }
        else
        {
            hasContactInfo = true;
        }
        if(!hasContactInfo)
        {
            // With all five contact fields empty, the whole section disappears, so the visibility
            // of its individual rows no longer matters.
            linksSection.setVisibility(View.GONE);
        }


        // Posting defers the scroll until the UI thread has processed the visibility changes
        // above.
        scrollToTop();
    }

    /**
     * The ShareTextTask is queued on G.handler; any exception while posting is printed and
     * swallowed, so the screen stays as it is.
     */
    private void shareEvent() {
        try {
            G.handler.post(new ShareTextTask(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void scrollToTop() {
        scrollView.post(new ScrollToTopTask(this));
    }

    /**
     * Dispatches on the clicked view's id. Views set to GONE receive no clicks, so the dial, mail
     * and web actions only fire for fields that applyData left visible.
     */
    public void onClick(View v)
    {
        Intent intent;

        switch(v.getId())
        {
            case R.id.activitiEventtDateView:
                shareEvent();
                break;
            case R.id.activityPhoneRoot1:
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + G.currentEvent.tel));
                startActivity(intent);
                break;

            case R.id.activityPhoneRoot2:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + G.currentEvent.mobile));
                startActivity(intent);
                break;
            case R.id.activityEmailRoot:
                // Uri.fromParts encodes the address into a mailto URI. The same address is also
                // passed in EXTRA_EMAIL, and the chooser lets the user pick the mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", G.currentEvent.email, null));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{G.currentEvent.email});
                intent = Intent.createChooser(emailIntent, "Send Email...");
                startActivity(intent);
                break;
            case R.id.activityWebRoot:
                try {
                    // If no app can open the URI, startActivity throws ActivityNotFoundException;
                    // the catch prints it instead of closing the screen.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + ensureHttpPrefix(G.currentEvent.website)));
                    startActivity(intent);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before TypefaceApplier and bindViews run, since both depend on
        // the inflated views.
        setContentView(R.layout.activity_activity);
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar_general);
        setSupportActionBar(toolbar);

        TextView headerTitle = (TextView) findViewById(R.id.lblPageHeader);
        headerTitle.setText(G.context.getResources().getString(R.string.event_details_title));

        // The views must be bound before any text is written or applyData runs.
        bindViews();

        // Concatenating with an empty string turns a null field into the literal text "null".
        // applyData later overrides this for the title and description, and hides subtitle and
        // note when they are empty.
        titleView.setText(""+G.currentEvent.title);
        subtitleView.setText(""+G.currentEvent.subtitle);
        descriptionView.setText(""+G.currentEvent.description);
        dateView.setText(""+G.currentEvent.startDate);
        noteView.setText(""+G.currentEvent.note);
        // ================= IMAGE =================
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        params.setMargins(0, 0, 0, 0);

        // The width fills the parent and the height wraps the content. With adjustViewBounds and
        // FIT_CENTER, the height follows the bitmap's aspect ratio.
        eventImage.setLayoutParams(params);
        eventImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        eventImage.setAdjustViewBounds(true);

        ImageReadyHandler imageListener=new ImageReadyHandler(
                this
        );

        // Returns at once. If the image is not yet in G.imageDir, it is fetched in the background
        // and imageListener hears when it finishes.
        downloadImage(G.currentEvent.image, imageListener);

        Bitmap bmp = null;
        // Only a name that resolves inside G.imageDir is decoded. decodeFile returns null for a
        // missing or undecodable file, which leaves the ImageView empty.
        if (isInsideFolder(G.imageDir, G.currentEvent.image)) {
            bmp = BitmapFactory.decodeFile(G.imageDir + G.currentEvent.image);
        }
        if(bmp!=null)
        {
            eventImage.setImageBitmap(bmp);
        }
        // =========================================

        phone1View.setText(""+G.currentEvent.tel);
        phone2View.setText(""+G.currentEvent.mobile);
        emailView.setText(""+G.currentEvent.email);
        websiteView.setText(""+G.currentEvent.website);
        otherLinkView.setText(""+G.currentEvent.address);

        // Must run last, because it overrides texts set above and hides rows based on the same
        // fields.
        applyData();
    }



}
