/*
 * Builds an article screen from a text asset under Articles/. The file is scanned for bracketed
 * [Tag=...] blocks and for angle-bracketed <Tag=...> markup, and each piece becomes a TextView
 * added at runtime. onCreate takes the file name and toolbar title from the intent extras, binds
 * the containers and computes the density factor. parseArticle then adds one clickable index entry
 * per [Tag=Main ...] block plus any text lying outside brackets, and renderTag("Body1") appends
 * the first body block. Each index entry carries a view tag "BodyN" that matches a [Tag=BodyN ...]
 * block, and that entry is handed to its ArticleTagClickListener.
 */
package torlelia;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import custom.TextViewJustified;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import modules.AssetCopier;
import modules.TypefaceApplier;

public class ActivityArticlesShow extends ActivityEnhanced {
    /**
     * Counts the index entries added so far; addBodyText increments it before use, so the first
     * entry is tagged Body1, the second Body2, and so on.
     */
    int bodyCount = 0;
    /**
     * Whole pixels per dp, set in setupScroll; it stays 0 until then, which would make every
     * margin, padding and index width computed from it zero.
     */
    private int density;
    private ViewGroup headerContainer;
    private ViewGroup bodyContainer;
    ViewGroup contentContainer;
    HorizontalScrollView scrollView;
    private int bodyLimit = 20;
    /**
     * Asset read from the Articles folder when the intent carries no ARTICLE_FILE_NAME extra.
     */
    private String articleFileName = "ObserversGuide_Article0.txt";

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  setContentView(R.layout.activity_activity_article_show);

        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_text_view); // get the reference of TextView

        // Get passed data
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ARTICLE_FILE_NAME")) {
                articleFileName = bundle.getString("ARTICLE_FILE_NAME");
            }
        }

        String pageName;
        // The title falls back to the article string resource when the extra is missing; the "" +
        // concatenation turns a null extra value into the text null.
        if (bundle == null || !bundle.containsKey("PAGE_NAME"))
            pageName = G.context.getResources().getString(R.string.article);
        else
            pageName = "" + bundle.getString("PAGE_NAME");

        // Order matters: bindViews and setupScroll must both run before parsing, since the add
        // methods write into the bound containers and size everything with density.
        toolbarTitle.setText(pageName);  bindViews();

        // Initialize density and scroller
        setupScroll();

        // Parse
        parseArticle();

        // Show first chapter
        renderTag("Body1");

    }

    private void bindViews() {  // Bind views
        headerContainer = (ViewGroup) findViewById(R.id.topIndexContainer);
        bodyContainer = (ViewGroup) findViewById(R.id.articleTopIndexes);
        contentContainer = (ViewGroup) findViewById(R.id.articleContentContainer);
    }

    private void setupScroll() {
        // Rounds the display density to the nearest whole number of pixels per dp: 1.5 gives (int)
        // 2.0 = 2, 2.75 gives 3, 0.75 gives 1. Sizes below are a dp count times this value, e.g.
        // the 48 dp index width becomes 96 px at density 2.
        density = (int) (1 * this.getResources().getDisplayMetrics().density + 0.5f);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroller);
        // The runnable is posted with a 100 ms delay, so it runs on the UI thread after onCreate
        // has returned and the index entries added during parsing are already inside the scroller.
        scrollView.postDelayed(new ArticleScrollToEndRunnable(this), 100L /* Delay time in milliseconds */);
    }

    /**
     * Reads the whole asset into memory with a newline after every line, then scans it once. A
     * block whose header contains Tag=Main becomes an index entry with that marker removed, e.g.
     * [Tag=Main 1] adds an entry reading 1 tagged Body1. Other blocks such as [Tag=Body1 ...] are
     * skipped here and shown only by renderTag. If the asset cannot be opened, the exception is
     * printed and the scan runs over an empty string, adding nothing.
     */
    private void parseArticle() {
        StringBuilder text = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(G.context.getAssets().open("Articles/" + articleFileName), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                text.append(mLine).append('\n');
            }
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                }
            }
        }

        String content = text.toString() + '[';

        int tagStart = 0;
        boolean tagStarted = false;
        int contentStart = 0;

        for(int i = 0; i < content.length(); i++) {
            // A block opens only at a '[' followed by the three characters Tag with at least four
            // characters after it, so a lone '[' in ordinary text is kept as text. Before opening,
            // the text since the previous block's ']' is passed to parseContent.
            if (content.charAt(i) == '[' && i<(content.length() - 4) && content.substring(i+1, i+4).contains("Tag")) {
                if (!content.substring(contentStart, i).equals("")) {
                    parseContent(content.substring(contentStart, i));
                }
                tagStarted = true; tagStart = i;
            }

            // Only a ']' after an opened block closes it; contentStart then moves past it, so the
            // block header is never rendered as text.
            if (content.charAt(i) == ']' && tagStarted) {
                if (!content.substring((tagStart+1), i).equals("")) {
                    String tagHeader = content.substring((tagStart+1), i);

                    // Body
                    if (tagHeader.contains("Tag=Main")) {
                        // Removes the marker and the surrounding whitespace, so [Tag=Main  Intro ]
                        // gives an entry reading Intro.
                        tagHeader = tagHeader.replace("Tag=Main","").trim();
                        addBodyText(tagHeader);  // Add Tag Index
                    }
                }

                tagStarted = false; // Tag ended

                contentStart = i + 1; // reset pointer for new tag
            }
        }
    }

    /**
     * Splits one run of text into plain segments and <...> markup. Plain text goes to
     * addStyledText in black. A markup header is routed by the first marker it contains, checked
     * in the order Title, SubTitle, Image, TextRed, TextGreen, TextYellow, with the marker removed
     * and the rest trimmed, e.g. <Tag=TextRed Warning> adds Warning in red. A header with none of
     * these markers is shown verbatim in black, and an empty <> adds nothing.
     */
    private void parseContent(String pContent) {
        // The trailing '<' makes the loop flush any plain text after the last '>' before it ends,
        // so "a<Tag=Title T>b" still adds b.
        String content = pContent + '<';

        int tagStart = 0;
        boolean tagStarted = false;
        int contentStart = 0;

        for(int i = 0; i < content.length(); i++) {
            // Every '<' flushes the text since the last '>', before it is known whether a matching
            // '>' follows.
            if (content.charAt(i) == '<') {
                if (!content.substring(contentStart, i).equals("")) {
                    addStyledText(content.substring(contentStart, i), R.color.Black);
                }
                tagStarted = true; tagStart = i;
            }

            // A '>' closes a tag only after a '<' opened one, so a stray '>' is treated as text.
            if (content.charAt(i) == '>' && tagStarted) {
                if (!content.substring((tagStart+1), i).equals("")) {
                    String tagHeader = content.substring((tagStart+1), i);

                    // Title
                    if (tagHeader.contains("Tag=Title")) {
                        tagHeader = tagHeader.replace("Tag=Title","").trim();
                        addTitle(tagHeader);
                    }
                    // SubHeader
                    else if (tagHeader.contains("Tag=SubTitle")) {
                        tagHeader = tagHeader.replace("Tag=SubTitle","").trim();
                        addSubtitle(tagHeader);
                    }
                    // Image
                    else if (tagHeader.contains("Tag=Image")) {
                        tagHeader = tagHeader.replace("Tag=Image","").trim();
                        addImage(tagHeader);
                    }
                    // TextRed
                    else if (tagHeader.contains("Tag=TextRed")) {
                        tagHeader = tagHeader.replace("Tag=TextRed","").trim();
                        addStyledText(tagHeader, R.color.Red);
                    }
                    // TextGreen
                    else if (tagHeader.contains("Tag=TextGreen")) {
                        tagHeader = tagHeader.replace("Tag=TextGreen","").trim();
                        addStyledText(tagHeader, R.color.Green);
                    }
                    // TextYellow
                    else if (tagHeader.contains("Tag=TextYellow")) {
                        tagHeader = tagHeader.replace("Tag=TextYellow","").trim();
                        addStyledText(tagHeader, R.color.Yellow);
                    }
                    // Default
                    else {
                        addStyledText(tagHeader, R.color.Black);
                    }
                }

                // Loop control
                tagStarted = false;
                // Moving contentStart past the '>' keeps the markup header out of the next
                // plain-text flush.
                contentStart = i + 1; // reset pointer for new tag
            }
        }
    }

    /**
     * Re-reads the asset and renders every [Tag=<pTag> ...] block through parseContent, appending
     * to contentContainer in file order; views already in the container are left in place.
     */
    final void renderTag(String pTag) {
        StringBuilder text = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(G.context.getAssets().open("Articles/" + articleFileName), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                text.append(mLine).append('\n');
            }
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                }
            }
        }

        String content = text.toString();

        int tagStart = 0;
        boolean tagStarted = false;

        for(int i = 0; i < content.length(); i++) {
            // The character right after Tag=<pTag> must not be a digit, so Body1 does not match
            // Body10: for [Tag=Body12 x], index i+5+5 = i+10 holds 2. The space appended to
            // content keeps that index in range when a tag name ends the file. Any other '['
            // cancels a block that is still open.
            if (content.charAt(i) == '[')
                if (content.startsWith("Tag=" + pTag, i + 1) && !Character.isDigit((content + " ").charAt(i + 5 + pTag.length()))) {
                    tagStarted = true; tagStart = i;
                } else {
                    tagStarted = false; tagStart = i;
                }

            if (tagStarted && content.charAt(i) == ']') {
                // The marker is removed and the rest trimmed, so [Tag=Body1 <Tag=Title Intro>text]
                // passes "<Tag=Title Intro>text" to parseContent; a body therefore cannot contain
                // ']'.
                String tagContent = content.substring((tagStart+1), i).replace("Tag=" + pTag,"").trim();

                // Add content
                parseContent(tagContent);
                tagStarted = false;
            }
        }
    }

    /**
     * Adds one 48 dp wide index entry to bodyContainer, tagged Body plus the updated counter,
     * which is the pTag renderTag needs for that chapter. Entries are inserted at index 0, so each
     * new one goes before the previous: after three Main blocks the order is Body3, Body2, Body1.
     */
    private void addBodyText(String text) {
        bodyCount++;

        String persianNums = AssetCopier.formatText(text);

        // Textview
        TextView myTitle = new TextView(this);

        // Layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(density*48, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(density*4, density*4, density*4, density*4);

        // Set Paddings
        myTitle.setPadding(0, density*2, density*2, 0);

        // Direction of text && padding
        myTitle.setGravity(Gravity.CENTER);

        myTitle.setBackgroundResource(R.drawable.rounded_box_letter);

        // Text
        myTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        myTitle.setTextColor(G.context.getResources().getColor(R.color.Solarized));
        myTitle.setTypeface(G.headerTypeface);

        // Content
        myTitle.setText(persianNums);

        // Clickable Tag Bodies
        myTitle.setClickable(true);
        myTitle.setTag("Body" + bodyCount);
        // The listener receives this activity and the entry itself, whose view tag names the block
        // to show.
        myTitle.setOnClickListener(new ArticleTagClickListener(this, myTitle)); // View Content regarding tag

        // Append Starts
        bodyContainer.addView(myTitle, 0, params);
    }

    /**
     * Appends a full-width heading in the article_title color with the header typeface; the text
     * passes through AssetCopier.formatText first.
     */
    private void addTitle(String text) {
        String persianNums = AssetCopier.formatText(text);

        // Textview
        TextView myTitle = new TextView(this);

        // Layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 2, 4, 6 and 0 dp for left, top, right and bottom, each multiplied by
        // density.
        params.setMargins(density*2, density*4, density*6, 0);

        // Set Paddings
        myTitle.setPadding(density*2, density*2, density*2, 0);

        // Direction of text && padding
        myTitle.setGravity(Gravity.AXIS_PULL_AFTER);

        // Text
        myTitle.setText(persianNums);
        myTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        myTitle.setTextColor(G.context.getResources().getColor(R.color.article_title));
        myTitle.setTypeface(G.headerTypeface);

        // Append Starts
        contentContainer.addView(myTitle, params );
    }

    /**
     * Same layout, padding and size as addTitle; only the article_subtitle color differs.
     */
    private void addSubtitle(String text) {
        String persianNums = AssetCopier.formatText(text);

        // Layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(density*2, density*4, density*6, 0);

        TextView mySubTitle = new TextView(this);

        // Set Paddings
        mySubTitle.setPadding(density*2, density*2, density*2, 0);

        // Direction of text && padding
        mySubTitle.setGravity(Gravity.AXIS_PULL_AFTER);

        // Text
        mySubTitle.setText(persianNums);
        mySubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mySubTitle.setTextColor(G.context.getResources().getColor(R.color.article_subtitle));
        mySubTitle.setTypeface(G.headerTypeface);

        // Append Starts
        contentContainer.addView(mySubTitle, params );
    }

    private void addImage(String text) {
    }

    /**
     * Appends a justified paragraph in the given color resource. Text of length 0 or 1 is dropped,
     * which discards a single newline left between two adjacent markup tags. Longer text loses
     * only a newline in its first position, e.g. "\nHello" becomes Hello.
     */
    private void addStyledText(String text, int color) {
        boolean hasText = text != null && text.length() > 1;
        if (hasText) {
            text = text.substring(0, 1).replace("\n", "") + text.substring(1, text.length());
        } else {
            text = "";
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(density*4, density*2, density*4, density*2);

        TextViewJustified myView = new TextViewJustified(this);

        // Content
        myView.setText(text);

        // Text
        myView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        myView.setTextColor(G.context.getResources().getColor(color));
        myView.setLineSpacing(20);

        // Set Paddings
        myView.setPadding(density*4, density*1, density*4, density*1);

        // Direction of text
        myView.setAlignment(Paint.Align.RIGHT);

        // Set Font
        myView.setTypeFace(G.bodyTypeface);

        // The view is built in every case but is attached only when hasText held.
        if (hasText)
            contentContainer.addView(myView, params );
    }
}
