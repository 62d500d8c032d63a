/*
 * Shows a modal dialog with a title, a heading in an accent colour and up to six caption-and-value
 * rows. The setters only store texts. show inflates the layout and looks up each view, then fills
 * in the title. For each row it either sets the text and shows the row, or hides the whole row
 * when the text is null or empty. The caption and heading views only get their fonts here, and the
 * dialog is sized to 90 percent of the screen width.
 */
package modules;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class InfoDialog {
    /**
     * The empty defaults mean every row is hidden unless its setter is called. accentColor is
     * passed to Color.parseColor in show.
     */
    String titleText = "", line1Text = "", line2Text = "", line3Text = "", line4Text = "", line5Text = "",
            line6Text = "", accentColor = "#33B5E5";
    boolean cancelable = true;
    /**
     * Null until show runs. Each show replaces it with a new Dialog.
     */
    Dialog dialog = null;
    TextView titleView, line1View, line2View, line3View, line4View, line5View, line6View, headingView, caption1View,
            caption2View, caption3View, caption4View, caption5View, caption6View;
    ViewGroup line1Row, line2Row, line3Row, line4Row, line5Row, line6Row;

    /**
     * Setters called after this do not change the dialog already shown.
     */
    public InfoDialog show(Activity activity) {
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.modal_info);
        titleView = dialog.findViewById(R.id.title);

        line1View = dialog.findViewById(R.id.line_1_content);
        line2View = dialog.findViewById(R.id.line_2_content);
        line3View = dialog.findViewById(R.id.line_3_content);
        line4View = dialog.findViewById(R.id.line_4_content);
        line5View = dialog.findViewById(R.id.line_5_content);
        line6View = dialog.findViewById(R.id.line_6_content);

        headingView = dialog.findViewById(R.id.heading);

        caption1View = dialog.findViewById(R.id.line_1_caption);
        caption2View = dialog.findViewById(R.id.line_2_caption);
        caption3View = dialog.findViewById(R.id.line_3_caption);
        caption4View = dialog.findViewById(R.id.line_4_caption);
        caption5View = dialog.findViewById(R.id.line_5_caption);
        caption6View = dialog.findViewById(R.id.line_6_caption);

        line1Row = dialog.findViewById(R.id.line_1_container);
        line2Row = dialog.findViewById(R.id.line_2_container);
        line3Row = dialog.findViewById(R.id.line_3_container);
        line4Row = dialog.findViewById(R.id.line_4_container);
        line5Row = dialog.findViewById(R.id.line_5_container);
        line6Row = dialog.findViewById(R.id.line_6_container);

        titleView.setTypeface(G.regularFont);
        titleView.setText(titleText);

        // Hiding the container rather than the text view also hides the caption. GONE frees the
        // row's space, so the later rows move up.
        if (line1Text != null && line1Text.length() > 0) {
            line1View.setTypeface(G.lightFont);
            line1View.setText(line1Text);
            line1Row.setVisibility(View.VISIBLE);
        } else line1Row.setVisibility(View.GONE);

        if (line2Text != null && line2Text.length() > 0) {
            line2View.setTypeface(G.lightFont);
            line2View.setText(line2Text);
            line2Row.setVisibility(View.VISIBLE);
        } else line2Row.setVisibility(View.GONE);

        if (line3Text != null && line3Text.length() > 0) {
            line3View.setTypeface(G.lightFont);
            line3View.setText(line3Text);
            line3Row.setVisibility(View.VISIBLE);
        } else line3Row.setVisibility(View.GONE);

        if (line4Text != null && line4Text.length() > 0) {
            line4View.setTypeface(G.lightFont);
            line4View.setText(line4Text);
            line4Row.setVisibility(View.VISIBLE);
        } else line4Row.setVisibility(View.GONE);

        if (line5Text != null && line5Text.length() > 0) {
            line5View.setTypeface(G.lightFont);
            line5View.setText(line5Text);
            line5Row.setVisibility(View.VISIBLE);
        } else line5Row.setVisibility(View.GONE);
        if (line6Text != null && line6Text.length() > 0) {
            line6View.setTypeface(G.lightFont);
            line6View.setText(line6Text);
            line6Row.setVisibility(View.VISIBLE);
        } else line6Row.setVisibility(View.GONE);

        // The heading uses the icon font at 20 sp. An accentColor that cannot be parsed throws
        // IllegalArgumentException.
        headingView.setTypeface(G.iconFont);
        headingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        headingView.setTextColor(Color.parseColor(accentColor));

        caption1View.setTypeface(G.iconFont);
        caption2View.setTypeface(G.iconFont);
        caption3View.setTypeface(G.iconFont);
        caption4View.setTypeface(G.iconFont);
        caption5View.setTypeface(G.iconFont);
        caption6View.setTypeface(G.iconFont);
        // When true, the back key and taps outside the dialog close it. This class has no setter
        // for it.
        dialog.setCancelable(cancelable);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 90 percent of the display width, truncated to an int: 720 px gives 648 px.
        layoutParams.width = (int) (0.90 * G.context.getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        return this;
    }

    public InfoDialog setTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public InfoDialog setLine1Text(String line1Text) {
        this.line1Text = line1Text;
        return this;
    }

    public InfoDialog setLine2Text(String line2Text) {
        this.line2Text = line2Text;
        return this;
    }

    public InfoDialog setLine3Text(String line3Text) {
        this.line3Text = line3Text;
        return this;
    }

    public InfoDialog setLine4Text(String line4Text) {
        this.line4Text = line4Text;
        return this;
    }

    public InfoDialog setLine5Text(String line5Text) {
        this.line5Text = line5Text;
        return this;
    }

    public InfoDialog setLine6Text(String line6Text) {
        this.line6Text = line6Text;
        return this;
    }
}
