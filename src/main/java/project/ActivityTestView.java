/*
 * Shows one lab test, held in G.currentTest, as a scrolling article built from a tagged text
 * asset. It also offers downloading, opening and sharing the test's PDF and playing its video.
 * onCreate binds the views, then setupLayout computes the dp unit, creates the image listener and
 * sets button visibility, and only then does showTestInfo parse the article, because the add
 * methods read dpUnit and addImage reads imageListener. parseArticle hands each text run or tag to
 * an add method, which appends a view to contentLayout in document order. Missing images are
 * fetched through downloadImage and later found by tag in scaleImage, while download and open both
 * pass a storage permission check answered in onRequestPermissionsResult.
 */
package project;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.callbacks.DownloadListener;

import coin.CoinPrefs;

import custom.TextViewJustified;

import torlelia.ActivityVideoFullScreen;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import katex.hourglass.in.mathlib.MathView;

import modules.AssetCopier;
import modules.FileDownloader;
import modules.ModuleShare;
import modules.TypefaceApplier;
import modules.UrlDownloader;

public class ActivityTestView extends ActivityEnhanced {

    /**
     * True once setupLayout finds the PDF in the download directory with exactly the expected
     * size.
     */
    boolean isDownloaded = false;
    /**
     * Set by startDownload when a PDF download begins.
     */
    boolean downloading = false;
    InterstitialAd interstitialAd;
    private int screenWidth;
    private int screenHeight;
    /**
     * Created in setupLayout before the article is parsed, and passed to every image download that
     * addImage starts.
     */
    private DownloadListener imageListener;

    private String defaultArticle = "Aggregate-01.txt";
    /**
     * One density-independent pixel rounded to whole pixels; every margin and padding of the
     * generated views is a multiple of it.
     */
    private int dpUnit;
    TextView titleText, subtitleText, headerText;
    ImageButton downloadButton, openButton, videoButton;
    ImageButton shareButton;
    ViewGroup progressLayout;
    /**
     * Receives every view built from the article, in the order the article lists them.
     */
    private ViewGroup contentLayout;
    /**
     * File names already handed to downloadImage, so an image used twice in one article is
     * requested only once per screen.
     */
    private ArrayList requestedImages = new ArrayList();
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_testview);
        TypefaceApplier.applyTypefaces((ViewGroup) this.getWindow().getDecorView());
        Toolbar myToolbar = (Toolbar) findViewById(R.id.content_toolbar);
        setSupportActionBar(myToolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("آزمایش");
        bindViews();
        setupLayout();
        showTestInfo();
    }

    /**
     * Returns the first direct child whose tag equals the string; if none matches it returns the
     * last child, and for an empty group getChildAt(-1) yields null. Only direct children are
     * searched, which matches addImage adding its views straight to contentLayout.
     */
    private static View findChildByTag(ViewGroup parentView, String tag) {
        for (int i = 0, childCount = parentView.getChildCount(); i < childCount; i++) {
            View child = parentView.getChildAt(i);
            if (child.getTag() != null) {
                if (child.getTag().equals(tag)) {
                    return child;
                }
            }
        }
        return parentView.getChildAt(parentView.getChildCount() - 1);
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.test_name);
        subtitleText = (TextView) findViewById(R.id.test_subtitle);
        headerText = (TextView) findViewById(R.id.tab_overview);
        downloadButton = (ImageButton) findViewById(R.id.download_button);
        openButton = (ImageButton) findViewById(R.id.open_button);
        shareButton = (ImageButton) findViewById(R.id.share_button);
        videoButton = (ImageButton) findViewById(R.id.play_video);
        progressBar = (ProgressBar) findViewById(R.id.file_progress);
        progressLayout = (ViewGroup) findViewById(R.id.progress_layout);
        contentLayout = (ViewGroup) findViewById(R.id.overview_layout);
    }

    /**
     * Opens the file in an external PDF viewer through a content URI from the FileProvider
     * authority; the read grant lets the viewer open that URI, and if no installed app handles
     * PDFs a long toast is shown instead.
     */
    private void openPdf(File file) {
        Uri pdfUri = FileProvider.getUriForFile(this, "ir.torlelia.lab.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(G.currentActivity, G.context.getResources().getString(R.string.pdf_reader_not_found), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reads an article from the assets and builds its views. Text between tags is shown
     * as plain text; a tag such as {@code <Tag=Title ...>} selects the kind of view.
     */
    private void parseArticle(String fileName) {
        StringBuilder builder;
        builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Articles are UTF-8 assets under the Articles folder; each line is re-appended with a
            // newline so line breaks reach the text views. If opening or reading fails, the trace
            // is printed and whatever was read, possibly nothing, is still parsed.
            reader = new BufferedReader(new InputStreamReader(G.context.getAssets().open("Articles/" + fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String content = builder.toString();
        // Sentinel '<' so the text after the last tag is flushed by the loop like any other run;
        // for an empty article the content is just this '<' and no view is added.
        content += "<";

        // startIndex marks where the current plain-text run begins, and endIndex the last '<'
        // seen, so a tag header is the text between that '<' and the next '>'.
        int startIndex = 0;
        int endIndex = 0;

        int i = 0;
        // Example: for "Intro<Tag=Title Heat>Body\n<", the '<' at index 5 emits "Intro" as black
        // text and sets endIndex to 5; the '>' at index 20 gives the header "Tag=Title Heat",
        // which becomes the title "Heat", and startIndex moves to 21; the final sentinel then
        // emits "Body\n".
        while (i < content.length()) {
            if (content.charAt(i) == '<') {
                // Empty runs, such as between two adjacent tags, create no view.
                if (!content.substring(startIndex, i).equals("")) {
                    String text = content.substring(startIndex, i);
                    addJustifiedText(text, R.color.base_black);
                }
                endIndex = i;
            }

            if (content.charAt(i) == '>') {
                if (!content.substring(endIndex + 1, i).equals("")) {
                    String tagHeader = content.substring(endIndex + 1, i);
                    // Markers are tested in this order and may appear anywhere in the header; the
                    // marker is removed and the rest trimmed to get the payload, and a header with
                    // no known marker is shown whole as black text.
                    if (tagHeader.contains("Tag=Title"))
                        addTitle(tagHeader.replace("Tag=Title", "").trim());
                    else if (tagHeader.contains("Tag=SubTitle"))
                        addSubtitle(tagHeader.replace("Tag=SubTitle", "").trim());
                    else if (tagHeader.contains("Tag=Image")) {
                        addImage(tagHeader.replace("Tag=Image", "").trim());
                    } else if (tagHeader.contains("Tag=Equation")) {
                        addEquation(tagHeader.replace("Tag=Equation", "").trim());
                    } else if (tagHeader.contains("Tag=TextRed"))
                        addJustifiedText(tagHeader.replace("Tag=TextRed", "").trim(), R.color.Red);
                    else if (tagHeader.contains("Tag=TextGreen"))
                        addJustifiedText(tagHeader.replace("Tag=TextGreen", "").trim(), R.color.Green);
                    else if (tagHeader.contains("Tag=TextYellow"))
                        addJustifiedText(tagHeader.replace("Tag=TextYellow", "").trim(), R.color.Yellow);
                    else
                        addJustifiedText(tagHeader, R.color.base_black);
                }
                // Plain text resumes right after the '>'.
                startIndex = i + 1;
            }
            i++;
        }
    }

    /**
     * Builds a right-aligned justified text view in the given color resource, with 13sp text, 20
     * line spacing and the body typeface.
     */
    private void addJustifiedText(String textString, int color) {
        String text;
        // Only a newline in the first character is dropped, e.g. "\nBody\n" becomes "Body\n",
        // which removes the break right after a closing '>'.
        if (textString != null && textString.length() > 1)
            text = textString.substring(0, 1).replace("\n", "") + textString.substring(1, textString.length());
        else
            text = "";
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(dpUnit * 4, dpUnit * 2, dpUnit * 4, dpUnit * 2);
        TextViewJustified txt = new TextViewJustified(this);
        txt.setText(text);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt.setTextColor(G.context.getResources().getColor(color));
        txt.setLineSpacing(20);
        txt.setPadding(dpUnit * 4, dpUnit * 1, dpUnit * 4, dpUnit * 1);
        txt.setAlignment(Paint.Align.RIGHT);
        txt.setTypeFace(G.bodyTypeface);
        // Strings of length 0 or 1, such as a lone newline between tags, are not added, though the
        // view is still built.
        if (textString != null && textString.length() > 1)
            contentLayout.addView(txt, textViewParams);
    }

    /**
     * Fetches an article image into the temp directory and reports to the given listener. It
     * returns early when the file is already in the image directory or the name was already
     * requested; otherwise the name is recorded before the download starts, so later calls for
     * that name return at once even if the download fails.
     */
    private void downloadImage(String fileName, DownloadListener downloadListener) {
        boolean isInsideList = requestedImages.contains(fileName);
        File imageFile = new File(G.imageDir + fileName);
        if (imageFile.exists() || isInsideList)
            return;

        if (fileName == null)
            return;

        requestedImages.add(fileName);

        FileDownloader imageDownloader = new FileDownloader();
        imageDownloader.setUrl("https://www.contentserver.example/Images/Lab/" + fileName)
                .setDestination(G.tempDir + fileName)
                .setCompletionListener(downloadListener);

        imageDownloader.startDownload();
    }

    /**
     * Must run after bindViews, because it uses the bound views, and before parsing, because it
     * sets dpUnit and imageListener.
     */
    private void setupLayout() {
        initImageListener();
        // Example: at density 2.625, 2.625 + 0.5 = 3.125, which the cast turns into 3 pixels per
        // dp.
        dpUnit = (int) (1 * getResources().getDisplayMetrics().density + 0.5f);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        // scaleImage uses screenWidth to size images to the display.
        screenWidth = metrics.widthPixels;

        progressLayout.setVisibility(View.GONE);
        // A fileSize of 0 means the test has no downloadable file, so neither download nor open is
        // offered.
        if (G.currentTest.fileSize == 0) {
            progressLayout.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        } else {
            File testFile = new File(G.downloadDir + G.currentTest.file);
            // A file counts as downloaded only when its length equals the stored size, so a
            // partial file shows the download button again.
            if (testFile.exists() && testFile.length() == G.currentTest.fileSize) {
                downloadButton.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                isDownloaded = true;
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                openButton.setVisibility(View.GONE);
            }
        }
        // The video button keeps its layout visibility unless the video link is null or empty.
        if (G.currentTest.video == null || G.currentTest.video.equals(""))
            videoButton.setVisibility(View.GONE);
    }

    /**
     * Adds a section heading from the tag payload after AssetCopier.formatText, in 14sp base red
     * with the title typeface.
     */
    private void addTitle(String resourceString) {
        String titleText = AssetCopier.formatText(resourceString);
        TextView newTitle = new TextView(this);

        LinearLayout.LayoutParams presentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        presentLayoutParams.setMargins(dpUnit * 2, dpUnit * 4, dpUnit * 6, 0);
        newTitle.setPadding(dpUnit * 2, dpUnit * 2, dpUnit * 2, 0);
        newTitle.setGravity(Gravity.AXIS_PULL_AFTER);
        newTitle.setText(titleText);

        newTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        newTitle.setTextColor(G.context.getResources().getColor(R.color.base_red));
        newTitle.setTypeface(G.titleTypeface);
        contentLayout.addView(newTitle, presentLayoutParams);
    }

    /**
     * Fills the header from G.currentTest and builds the article from the asset named by its
     * instruction field.
     */
    private void showTestInfo() {
        titleText.setText("" + G.currentTest.title);
        // Without a description the subtitle view is hidden rather than left empty.
        if (G.currentTest.description != null)
            subtitleText.setText(G.currentTest.description);
        else
            subtitleText.setVisibility(View.GONE);
        parseArticle(G.currentTest.instruction);
    }

    /**
     * Same layout as addTitle but in base green.
     */
    private void addSubtitle(String resourceString) {
        String titleText = AssetCopier.formatText(resourceString);
        TextView newTitle = new TextView(this);
        LinearLayout.LayoutParams presentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        presentLayoutParams.setMargins(dpUnit * 2, dpUnit * 4, dpUnit * 6, 0);
        newTitle.setPadding(dpUnit * 2, dpUnit * 2, dpUnit * 2, 0);
        newTitle.setGravity(Gravity.AXIS_PULL_AFTER);
        newTitle.setText(titleText);
        newTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        newTitle.setTextColor(G.context.getResources().getColor(R.color.base_green));
        newTitle.setTypeface(G.titleTypeface);
        contentLayout.addView(newTitle, presentLayoutParams);
    }

    /**
     * Dispatches clicks by view id; ids not listed are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_button:
                checkDownloadPermission();
                break;

            case R.id.open_button:
                // The open button loads an interstitial ad before handing the PDF to a viewer.
                initAds();
                openDownloadedFile();
                break;

            case R.id.share_button:
                shareTest();
                break;

            case R.id.play_video:
                playVideo();
                break;
        }
    }

    /**
     * Launches the full-screen video activity with the test's video link and title as extras, but
     * first returns with a toast when AssetCopier.checkConnection() reports a value below 2.
     */
    private void playVideo() {
        if (AssetCopier.checkConnection() < 2) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.player_not_found), Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(G.currentActivity, ActivityVideoFullScreen.class);
        intent.putExtra("VideoLink", G.currentTest.video);
        intent.putExtra("VideoTitle", G.currentTest.title);
        G.currentActivity.startActivity(intent);
    }

    /**
     * Wraps the payload in $$ delimiters so it renders as display math, in size 14 black on the
     * window background color.
     */
    private void addEquation(String equationString) {
        MathView formulaView = new MathView(getApplicationContext());
        formulaView.setClickable(true);
        formulaView.setTextSize(14);
        formulaView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.base_black));
        formulaView.setDisplayText("$$" + equationString + "$$");
        formulaView.setViewBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.window_background));
        contentLayout.addView(formulaView);
    }

    /**
     * Opens the downloaded PDF, first asking for storage read and write permission on API levels
     * above 22, where they are granted at run time.
     */
    private void openDownloadedFile() {

        File testFile = new File(G.downloadDir + G.currentTest.file);


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            if (ContextCompat.checkSelfPermission(G.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(G.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(G.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(G.currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(G.context, "این دسترسی برای ذخیره سازی مورد نیاز می باشد.", Toast.LENGTH_LONG).show();
                }
                // Uses request code 101, the same as checkDownloadPermission, so the answer goes
                // to onRequestPermissionsResult, whose 101 case calls startDownload when both
                // permissions are granted.
                ActivityCompat.requestPermissions(G.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            } else
                openPdf(testFile);
        else
            openPdf(testFile);
    }

    /**
     * Adds an image view tagged with the file name so scaleImage can find it later. A decodable
     * file in the image directory is shown at once; a missing or undecodable file, for which
     * decodeFile returns null, starts a download instead.
     */
    private void addImage(String resourceString) {
        final ImageView photoView = new ImageView(this);
        photoView.setTag(resourceString);
        LinearLayout.LayoutParams presentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        presentLayoutParams.setMargins(dpUnit * 4, dpUnit * 4, dpUnit * 4, dpUnit * 4);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setAdjustViewBounds(true);
        photoView.setLayoutParams(presentLayoutParams);
        contentLayout.addView(photoView, presentLayoutParams);

        try {
            Bitmap myBitmap = BitmapFactory.decodeFile(G.imageDir + resourceString);
            if (myBitmap != null) {
                photoView.setImageBitmap(myBitmap);
            } else {
                downloadImage(resourceString, imageListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
            downloadImage(resourceString, imageListener);
        }
    }

    /**
     * Starts the PDF download directly when storage permissions are held or not needed; otherwise
     * it asks for them, with a toast when the system says a rationale should be shown.
     */
    private void checkDownloadPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            if (ContextCompat.checkSelfPermission(G.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(G.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(G.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(G.currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(G.context, "این دسترسی برای ذخیره سازی مورد نیاز می باشد.", Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(G.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            } else
                startDownload();
        else
            startDownload();
    }

    // Shows the downloaded image as background of its view, scaled to the screen width.
    final void scaleImage(String picFileName) {
        // Height over width times screen width gives a view height that keeps the aspect ratio: an
        // image 800 wide and 400 high on a 1080 pixel screen gives 400 / 800 * 1080 = 540. A
        // missing file makes decodeFile return null, and the resulting exception is caught and
        // printed.
        try {
            Bitmap originalSizeImage = BitmapFactory.decodeFile(G.imageDir + picFileName);
            Drawable d = new BitmapDrawable(getResources(), originalSizeImage);
            double imageHeight = originalSizeImage.getHeight();
            imageHeight = imageHeight * 1.00;
            double imageWidth = originalSizeImage.getWidth();
            imageWidth = imageHeight / imageWidth;

            imageWidth = imageWidth * screenWidth;
            // If no view carries this tag, the last child of contentLayout receives the
            // background.
            View photoView = findChildByTag(contentLayout, picFileName);
            photoView.setMinimumHeight((int) imageWidth);
            photoView.setBackground(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an ad, shows the progress area and downloads the PDF to the same path that setupLayout
     * and openDownloadedFile check; progress goes to a FileDownloadCallback that holds this
     * activity.
     */
    private void startDownload() {
        initAds();
        downloading = true;
        progressLayout.setVisibility(View.VISIBLE);
        FileDownloadCallback fileCallback = new FileDownloadCallback(this);
        UrlDownloader urlDownloader = new UrlDownloader();
        urlDownloader.setUrl("https://www.contentserver.example/DownloadsLab/" + G.currentTest.file)
                .setDestination(G.downloadDir + G.currentTest.file)
                .setProgressListener(fileCallback);


        urlDownloader.startDownload();
    }

    /**
     * Shares the test title and description as a message.
     */
    private void shareTest() {
        ModuleShare moduleShare = new ModuleShare();
        moduleShare.shareMessage(G.currentTest.title, G.currentTest.description);
    }

    private void initImageListener() {
        imageListener = new ImageDownloadCallback(this);
    }

    /**
     * Does nothing when CoinPrefs.shouldShowAd("Server") is false; otherwise it initializes the
     * ads SDK and loads a fresh interstitial whose InterstitialShowListener holds this activity.
     */
    private void initAds() {
        if (!CoinPrefs.shouldShowAd("Server"))
            return;

        MobileAds.initialize(this, G.admobAppId);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(G.interstitialAdUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialShowListener(this));
    }


    /**
     * For code 101, the download starts only when at least two results come back and both are
     * granted; an empty result array, as when the request is cancelled, counts as a refusal. A
     * long toast follows either way, with a different message for each outcome, and other codes go
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    startDownload();
                Toast.makeText(G.context, ((grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) ? "اگر دانلود انجام نشد برنامه را ببندید و مجددا باز کنید." : "دسترسی مورد نیاز برای دانلود فایل، فعال نمی باشد."), Toast.LENGTH_LONG).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
