/*
 * Builds and shows a modal dialog with a title, a message, a subtitle, a progress bar and up to
 * three buttons. The setters only store values in fields. show then inflates the layout, finds
 * each view and copies the stored texts, visibilities, fonts and colour onto them, so a setter
 * called after show has no effect until the next show. Each button gets a listener that closes the
 * dialog and reports 1, 2 or 3 to the result listener. The dismiss method and the button listeners
 * use the same Dialog through the dialog field.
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.ChoiceResultListener;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ChoiceDialog {
    /**
     * Default texts are read from string resources through G.context when the object is created,
     * so G.context must already be set. accentColor must be a string that Color.parseColor
     * accepts, or show throws IllegalArgumentException.
     */
    String messageText = "", subtitleText = "", titleText = G.context.getResources().getString(R.string.app_name),
            button1Text = G.context.getResources().getString(R.string.Yes),
            button2Text = G.context.getResources().getString(R.string.No),
            button3Text = G.context.getResources().getString(R.string.Cancel),
            accentColor = "#FADE00";
    /**
     * Every part starts visible. Callers hide a part by passing View.GONE or View.INVISIBLE to its
     * setter before show.
     */
    int messageVisibility = View.VISIBLE, subtitleVisibility = View.VISIBLE, button1Visibility = View.VISIBLE,
            button2Visibility = View.VISIBLE, button3Visibility = View.VISIBLE, progressVisibility = View.VISIBLE,
            containerVisibility = View.VISIBLE, titleVisibility = View.VISIBLE;
    boolean cancelable = true;
    /**
     * Stays null until show runs, so calling dismiss before the first show throws
     * NullPointerException.
     */
    Dialog dialog = null;
    /**
     * Must be set before any button can be clicked, because each button listener calls it without
     * a null check.
     */
    ChoiceResultListener resultListener;
    ViewGroup buttonsContainer;
    Button button1, button2, button3;
    ProgressBar progressBar;
    TextView messageView, subtitleView, titleView;

    public ChoiceDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Creates a new Dialog on every call and replaces the one in the field, so a later dismiss or
     * button click only acts on the latest dialog.
     */
    public ChoiceDialog show(Activity activity) {
        dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView, or Android throws. The
        // layout supplies its own title view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.modal_choice);
        button1 = dialog.findViewById(R.id.option_1);
        button2 = dialog.findViewById(R.id.option_2);
        button3 = dialog.findViewById(R.id.option_3);
        messageView = dialog.findViewById(R.id.message);
        subtitleView = dialog.findViewById(R.id.subtitle);
        titleView = dialog.findViewById(R.id.choice_title);
        buttonsContainer = dialog.findViewById(R.id.buttons_container);
        progressBar = dialog.findViewById(R.id.progress_bar);

        messageView.setVisibility(messageVisibility);
        subtitleView.setVisibility(subtitleVisibility);
        titleView.setVisibility(titleVisibility);
        button1.setVisibility(button1Visibility);
        button2.setVisibility(button2Visibility);
        button3.setVisibility(button3Visibility);
        progressBar.setVisibility(progressVisibility);
        buttonsContainer.setVisibility(containerVisibility);

        messageView.setTypeface(G.regularFont);
        messageView.setText(messageText);
        subtitleView.setTypeface(G.lightFont);
        subtitleView.setText(subtitleText);

        button1.setText(button1Text);
        button1.setTypeface(G.lightFont);
        button2.setText(button2Text);
        button2.setTypeface(G.lightFont);
        button3.setText(button3Text);
        button3.setTypeface(G.lightFont);
        // The title uses the icon font at 20 sp, in the accent colour.
        titleView.setTypeface(G.iconFont);
        titleView.setText(titleText);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.parseColor(accentColor));

        // The listeners receive this object rather than the Dialog, so they read dialog and
        // resultListener at click time.
        button1.setOnClickListener(new OptionOneClickListener(this));
        button2.setOnClickListener(new OptionTwoClickListener(this));
        button3.setOnClickListener(new OptionThreeClickListener(this));

        dialog.setCancelable(cancelable);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 90 percent of the screen width, truncated to an int: 1080 px gives 972 px.
        // The height follows the content.
        layoutParams.width = (int) (0.90 * G.context.getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        return this;
    }

    public ChoiceDialog setResultListener(ChoiceResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public ChoiceDialog setMessage(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public ChoiceDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ChoiceDialog setSubtitle(String subtitleText) {
        this.subtitleText = subtitleText;
        return this;
    }

    public ChoiceDialog setTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ChoiceDialog setButton1Text(String button1Text) {
        this.button1Text = button1Text;
        return this;
    }

    public ChoiceDialog setButton2Text(String button2Text) {
        this.button2Text = button2Text;
        return this;
    }

    public ChoiceDialog setButton3Text(String button3Text) {
        this.button3Text = button3Text;
        return this;
    }

    public ChoiceDialog setAccentColor(String accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public ChoiceDialog setButton1Visibility(int button1Visibility) {
        this.button1Visibility = button1Visibility;
        return this;
    }

    public ChoiceDialog setButton2Visibility(int button2Visibility) {
        this.button2Visibility = button2Visibility;
        return this;
    }

    public ChoiceDialog setButton3Visibility(int button3Visibility) {
        this.button3Visibility = button3Visibility;
        return this;
    }

    public ChoiceDialog setProgressVisibility(int progressVisibility) {
        this.progressVisibility = progressVisibility;
        return this;
    }

    public ChoiceDialog setContainerVisibility(int containerVisibility) {
        this.containerVisibility = containerVisibility;
        return this;
    }

    public ChoiceDialog setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
        return this;
    }
}
