/*
 * Runs a contact form that checks the entered fields and then posts them, with device and app
 * details, to a server; it also has buttons that open web pages, a dialer, an email chooser or a
 * Telegram link. onCreate binds the views, hides the error and status views, may prefill the
 * subject and message from a QuizError extra, and attaches the send listener and one focus
 * listener per field. validateForm fills userName, userEmail, subject and messageBody and sets
 * hasError. submitForm sends subject and messageBody, so it depends on validateForm having run
 * first. The server reply goes to ContactUsSendResultListener, and showLoginDialog opens a
 * three-button choice handled by ContactUsAccountChoiceListener.
 */
package torlelia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import calendar.PersianDate;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

import modules.AppInfo;
import modules.ChoiceDialog;
import modules.HttpRequest;
import modules.TypefaceApplier;

import org.apache.http.message.BasicNameValuePair;

public class ActivityContactUs extends ActivityEnhanced {
    /**
     * Set by validateForm: true when at least one field check failed.
     */
    boolean hasError;
    private String userName;
    private String userEmail;
    private String messageBody;
    private String subject;
    /**
     * Error lines joined by newlines, rebuilt from empty on each validateForm call.
     */
    private String errorMessage;
    /**
     * Filled by submitForm from AppInfo and PersianDate just before posting; if that lookup
     * throws, they keep their earlier values, null at first.
     */
    private String mobileInfo;
    private String osVersion;
    private String appVersion;
    private String insertDate;

    private TextView errorView;
    private Button sendButton;
    TextView titleView;
    TextView subtitleView;
    TextView labelView;
    TextView hintView;
    TextView statusView;
    private EditText nameInput;
    private EditText emailInput;
    EditText messageInput;
    EditText subjectInput;

    /**
     * Adds a newline only after existing text, so messages stack one per line with no blank first
     * line: "" stays "", and "A" becomes "A\n" before the next message is appended.
     */
    private String appendLine(String text) {
        if (!text.equals(""))
            text += "\n";

        return text;
    }

    /**
     * Each field is checked in its own try block, so an exception on one field (for example a null
     * hint) records that field's message and the remaining fields are still checked. All messages
     * are collected and shown together at the end.
     */
    final void validateForm() {
        hasError = false;  errorMessage = "";

        try {
            userName = nameInput.getText().toString();

            if ((!userName.equals("") && (!userName.equals(nameInput.getHint().toString())  ) ) ) {
                // no error
            }
        }
        catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.";
            hasError = true;
        }

        try {
            userEmail = emailInput.getText().toString();

            // An email is rejected only when it is non-empty, differs from the hint and has no @.
            // An empty email passes, and a@b passes while ab.c fails.
            if ((!userEmail.equals("") && (!userEmail.equals(emailInput.getHint().toString())  ) ) &&
                    (!userEmail.equals("") && (!userEmail.contains("@")) ) ) {
                errorMessage = appendLine(errorMessage) + "\u067e\u0633\u062a \u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9\u06cc \u0645\u0646\u0627\u0633\u0628 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.";
                hasError = true;
            }
        }
        catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "\u067e\u0633\u062a \u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9\u06cc \u0645\u0646\u0627\u0633\u0628 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.";
            hasError = true;
        }

        try {
            subject = "" + subjectInput.getText().toString();

            // A subject longer than one character gets a label prefix, so a one-character subject
            // is sent bare. The result is what submitForm puts before the message body.
            if ((subject.length() > 1)) {
                subject = "\u0639\u0646\u0648\u0627\u0646 : " + subject;
            }
        }
        catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "\u0639\u0646\u0648\u0627\u0646 \u0645\u0646\u0627\u0633\u0628 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.";
            hasError = true;
        }

        try {
            messageBody = messageInput.getText().toString();

            // The message is the one field that must be filled: empty text, or text equal to the
            // hint, is an error.
            if ((messageBody.equals("") || (messageBody.equals(messageInput.getHint().toString()) ) ) ) {
                errorMessage = appendLine(errorMessage) + "\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.";
                hasError = true;
            }
        }
        catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.";
            hasError = true;
        }

        // errorView is shown only when some check failed and hidden otherwise, so a successful
        // retry clears earlier errors.
        if (hasError) {
            errorView.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        // Bind views
        errorView = (TextView) findViewById(R.id.error_view);
        statusView = (TextView) findViewById(R.id.status_view);

        titleView = (TextView) findViewById(R.id.title_view);
        subtitleView = (TextView) findViewById(R.id.subtitle_view);
        labelView = (TextView) findViewById(R.id.message_label_view);
        hintView = (TextView) findViewById(R.id.form_hint_view);

        sendButton = (Button) findViewById(R.id.send_form_button);

        // Editors
        nameInput = (EditText) findViewById(R.id.name_input);
        emailInput = (EditText) findViewById(R.id.email_input);
        messageInput = (EditText) findViewById(R.id.message_input);
        subjectInput = (EditText) findViewById(R.id.subject_input);
    }

    /**
     * Needs bindViews to have run, since both views are looked up there.
     */
    final void hideErrors() {
        // hide errors and status views
        errorView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * Each browser, dialer and Telegram launch is wrapped in try, so a device with no app for the
     * intent only prints the exception. For Telegram the user gets a toast instead.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.website_url_button_help:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/help/"));
                    startActivity(browserIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.website_url_button: {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(G.websiteUrl));
                    startActivity(browserIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.contact_button_telegram: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://t.me/example_support"));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(G.context, G.context.getResources().getString(R.string.msg_telegram), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.website_home_button: {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/"));
                    startActivity(browserIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.phone_us_button: {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent_phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02100000000"));
                try {
                    startActivity(intent_phone);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.email_us_button: {
                // ACTION_SENDTO with a mailto URI restricts the matching apps to email handlers,
                // and the chooser below lists them.
                Intent intent_email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@app-site.example", null));
                intent_email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-site.example"});

                // Create intent to show chooser
                Intent chooser = Intent.createChooser(intent_email, "Send Email...");

                // Try to invoke the intent.
                startActivity(chooser);
                break;
            }
        }
    }

    @Override  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  setContentView(R.layout.activity_activity_contact_us);

        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());

        // bindViews must come before hideErrors and everything below, which all use the bound
        // fields.
        bindViews();
        hideErrors();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_text_view); // get the reference of TextView
        toolbarTitle.setText(G.context.getResources().getString(R.string.support));

        // Get passed data
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With a QuizError extra, the subject is prefilled with a fixed label followed by the
            // extra's value, and the message with a fixed label for the user to complete.
            if (bundle.containsKey("QuizError")) {
                subjectInput.setText("\u062e\u0637\u0627 \u062f\u0631 \u0633\u0648\u0627\u0644 \u0628\u0627 \u0634\u0646\u0627\u0633\u0647 : " + bundle.getString("QuizError"));
                messageInput.setText("\u062a\u0648\u0636\u06cc\u062d\u0627\u062a : ");
            }
        }

        sendButton.setOnClickListener(new ContactUsSendClickListener(this));

        // Each input gets its own focus listener object holding this activity.
        ContactUsNameFocusListener nameListener = new ContactUsNameFocusListener(this);
        nameInput.setOnFocusChangeListener(nameListener);

        ContactUsEmailFocusListener emailListener = new ContactUsEmailFocusListener(this);
        emailInput.setOnFocusChangeListener(emailListener);

        ContactUsSubjectFocusListener subjectListener = new ContactUsSubjectFocusListener(this);
        subjectInput.setOnFocusChangeListener(subjectListener);

        ContactUsMessageFocusListener messageListener = new ContactUsMessageFocusListener(this);
        messageInput.setOnFocusChangeListener(messageListener);
    }

    /**
     * Gathers version, device, OS and a formatted local date, then posts the form as name-value
     * pairs. It sends subject and messageBody as stored by validateForm, joined by a newline. If
     * validateForm has not run, both are null and are sent as the text null.
     */
    final void submitForm() {
        try {
            // Get application version
            appVersion = AppInfo.getVersionName();
            mobileInfo = AppInfo.getDeviceName();
            osVersion = AppInfo.getAndroidVersion();

            PersianDate currentCalendar = new PersianDate();
            String currentDate = currentCalendar.format(System.currentTimeMillis(), "DateFullFormat", "Time");
            insertDate = currentDate;
        } catch (Exception e) {
            // A failed lookup is only printed; the post below still goes out.
            e.printStackTrace();
        }

        HttpRequest sendRequest = new HttpRequest();

        // setCallback returns the request itself, so the post can be chained onto it; the reply is
        // delivered to sendListener.
        ContactUsSendResultListener sendListener = new ContactUsSendResultListener(this);

        final String url = "https://app-site.example/api/service-lab.php?action=insertContactUs";

        ArrayList params = new ArrayList<>();
        // "" + turns each value into a string, so a null field is sent as the text null.
        params.add(new BasicNameValuePair("userid", "" + G.userId));
        params.add(new BasicNameValuePair("body", subject + '\n' + messageBody));
        params.add(new BasicNameValuePair("app", "LA"));
        params.add(new BasicNameValuePair("app_version", "" + appVersion));
        params.add(new BasicNameValuePair("mobile_info", "" + mobileInfo));
        params.add(new BasicNameValuePair("os", "Android"));
        params.add(new BasicNameValuePair("os_version", "" + osVersion));
        // date carries the epoch milliseconds at posting time, while datetime_insert carries the
        // PersianDate string formatted earlier; the two are read at slightly different moments.
        params.add(new BasicNameValuePair("date", "" + System.currentTimeMillis()));
        params.add(new BasicNameValuePair("seen", "0"));

        params.add(new BasicNameValuePair("datetime_insert", "" + insertDate));

        // Post request to server
        sendRequest.setCallback(sendListener).post(url, params);
    }

    /**
     * Shows a ChoiceDialog with three buttons labelled from string resources, no progress
     * indicator, and marked cancelable. The choice goes to ContactUsAccountChoiceListener, and the
     * dialog is shown on G.currentActivity rather than on this instance.
     */
    final void showLoginDialog() {
        ContactUsAccountChoiceListener choiceListener = new ContactUsAccountChoiceListener(this);
        new ChoiceDialog()
                .setResultListener(choiceListener)
                .setMessage(G.context.getResources().getString(R.string.msg_signup_or_login))
                .setSubtitle(G.context.getResources().getString(R.string.msg_without_reg))
                .setButton1Text(G.context.getResources().getString(R.string.msg_sign_or_login))
                .setButton2Text(G.context.getResources().getString(R.string.action_sign_up))
                .setButton3Text(G.context.getResources().getString(R.string.discard))
                .setProgressVisibility(View.GONE)
                .setTitle(G.context.getResources().getString(R.string.attention))
                .setAccentColor("#757575")
                .setCancelable(true)
                .show(G.currentActivity);
    }

}
