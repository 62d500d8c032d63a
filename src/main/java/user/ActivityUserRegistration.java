/*
 * Runs the sign-up screen. onCreate binds the views and gives every input its own label-colouring
 * focus listener and restyling text watcher. A sign-up click runs submitRegistration, which checks
 * connectivity, swaps the form for a progress view and validates each field into registrationData,
 * collecting one message per failure. It then either shows those messages or sends a POST through
 * HttpRequest. RegistrationCallback turns the reply into a code, and showResult posts a
 * RegistrationResultTask to G.handler, which either calls enableForm or onRegistrationSuccess.
 * Many view fields are package-private because those helper classes read and change them directly.
 */
package user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import java.util.ArrayList;

import modules.AppInfo;
import modules.AssetCopier;
import modules.HttpRequest;
import modules.TypefaceApplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityUserRegistration extends ActivityEnhanced {

    /**
     * Labels, inputs, statusText, progressBar and loginLinkContainer are package-private so the
     * listener, watcher and result classes in this package can change them directly.
     */
    TextView nameLabel;
    TextView mobileLabel;
    TextView emailLabel;
    private TextView titleLabel;
    TextView passwordLabel;
    TextView repeatPasswordLabel;
    TextView statusText;

    ProgressBar progressBar;

    EditText nameInput;
    EditText mobileInput;
    EditText emailInput;
    EditText passwordInput;
    EditText repeatPasswordInput;

    private ViewGroup formContainer;
    private ViewGroup progressContainer;
    ViewGroup loginLinkContainer;

    /**
     * hasError and errorMessage are reset at the start of each submission, and only validateFields
     * adds to them, so each failing field contributes exactly one line.
     */
    private boolean hasError;
    private String errorMessage;
    /**
     * Created once per activity, so values from a failed attempt remain until validateFields
     * overwrites them; prepareRegistrationData, sendSignUpRequest and onRegistrationSuccess all
     * read this same object.
     */
    private RegistrationData registrationData = new RegistrationData();
    private int retryCount = 0;
    private int timeoutMillis = 10000;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_registration);

        // Window width is 95% of the screen width in pixels, e.g. 0.95 × 1080 = 1026 after the int
        // cast truncates; height follows the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int)(0.95 * G.context.getResources().getDisplayMetrics().widthPixels);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        TypefaceApplier.applyTypefaces(root);

        // bindViews must run before setupInitialState and the listener setup below, since both
        // dereference the fields it assigns.
        bindViews();
        setupInitialState();

        // Each input gets a focus listener that recolours its own label and a text watcher that
        // switches the input's text size and alignment between the empty and filled states.
        mobileInput.setOnFocusChangeListener(new RegistrationMobileLabelFocusListener(this));
        mobileInput.addTextChangedListener(new RegistrationMobileTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new RegistrationPasswordLabelFocusListener(this));
        passwordInput.addTextChangedListener(new RegistrationPasswordTextWatcher(this));
        repeatPasswordInput.setOnFocusChangeListener(new RegistrationRepeatLabelFocusListener(this));
        repeatPasswordInput.addTextChangedListener(new RegistrationRepeatPasswordTextWatcher(this));
        nameInput.setOnFocusChangeListener(new RegistrationNameLabelFocusListener(this));
        nameInput.addTextChangedListener(new RegistrationNameTextWatcher(this));
        emailInput.setOnFocusChangeListener(new RegistrationEmailLabelFocusListener(this));
        emailInput.addTextChangedListener(new RegistrationEmailTextWatcher(this));
    }

    private void bindViews() {
        nameLabel = findViewById(R.id.activity_user_register_name_label);
        mobileLabel = findViewById(R.id.activity_user_register_mobile_label);
        emailLabel = findViewById(R.id.activity_user_register_email_label);
        titleLabel = findViewById(R.id.activity_user_register_title);
        passwordLabel = findViewById(R.id.activity_user_register_password_label);
        repeatPasswordLabel = findViewById(R.id.activity_user_register_repeat_password_label);
        statusText = findViewById(R.id.activity_user_register_status_text);
        progressBar = findViewById(R.id.activity_user_register_progress_bar);
        formContainer = findViewById(R.id.activity_user_register_form_group);
        progressContainer = findViewById(R.id.activity_user_register_progress_group);
        loginLinkContainer = findViewById(R.id.activity_user_register_login_group);

        nameInput = findViewById(R.id.activity_user_register_name_input);
        mobileInput = findViewById(R.id.activity_user_register_mobile_input);
        emailInput = findViewById(R.id.activity_user_register_email_input);
        passwordInput = findViewById(R.id.activity_user_register_password_input);
        repeatPasswordInput = findViewById(R.id.activity_user_register_repeat_password_input);
    }

    private void setupInitialState() {
        // Touching outside the window does not close it, so the screen ends only through back, the
        // close button, the login link or a successful sign-up.
        setFinishOnTouchOutside(false);
        // The progress group and login link start hidden; RegistrationResultTask shows the login
        // link only for server code 11.
        progressContainer.setVisibility(View.GONE);
        loginLinkContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The form is hidden from the start of submitRegistration until enableForm runs, so back
        // is ignored while a submission is being validated or sent.
        if (formContainer.getVisibility() == View.GONE) {
            return;
        }
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_user_register_close_button:
                finish();
                break;
            case R.id.activity_user_register_login_group:
                // The login screen is launched from G.currentActivity and this screen then
                // finishes, so it does not stay in the back stack under the login screen.
                Intent intent = new Intent(G.currentActivity, ActivityUserLogin.class);
                G.currentActivity.startActivity(intent);
                finish();
                break;
            case R.id.activity_user_register_sign_up_button:
                submitRegistration();
                break;
        }
    }

    private void submitRegistration() {

        // A checkConnection result below 2 ends the submission here with a toast, before any view
        // has been hidden or disabled.
        if (AssetCopier.checkConnection() < 2) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            return;
        }

        // The progress state is entered before validation, so even a purely local validation
        // failure passes through it before enableForm restores the form.
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        formContainer.setVisibility(View.GONE);
        loginLinkContainer.setVisibility(View.GONE);
        nameInput.setEnabled(false);
        mobileInput.setEnabled(false);
        emailInput.setEnabled(false);
        passwordInput.setEnabled(false);
        statusText.setTextColor(this.getResources().getColor(R.color.color_white_0));
        // Error state must be cleared here because validateFields only appends to it; without
        // this, messages from the previous attempt would carry over.
        hasError = false;
        errorMessage = "";
        statusText.setText(R.string.sign_up_status_text);

        validateFields();

        // Only a fully valid form is prepared and sent; otherwise every collected message appears
        // together in statusText and the form is re-enabled.
        if (!hasError) {
            prepareRegistrationData();
            sendSignUpRequest();
        } else {
            statusText.setText(errorMessage);
            enableForm();
        }
    }

    /**
     * Adds a newline only when messages already exist, so messages end up one per line with none
     * leading: "" stays "", while "A" becomes "A\n" before "B" is appended.
     */
    private String appendLine(String existing) {
        if (!existing.equals("")) {
            return existing + "\n";
        }
        return existing;
    }

    /**
     * Checks the inputs in a fixed order, storing each value in registrationData. Every field has
     * its own try block, so an exception while reading one field still records that field's
     * message and lets the remaining fields be checked.
     */
    private void validateFields() {

        try {
            registrationData.name = nameInput.getText().toString();
            // Text equal to the hint counts as empty, and names shorter than 3 characters are
            // rejected, e.g. "Al" fails and "Ali" passes.
            if (registrationData.name.equals("") || registrationData.name.equals(nameInput.getHint().toString())) {
                errorMessage = appendLine(errorMessage) + "نام و نام خانوادگی مناسب وارد نمایید.";
                hasError = true;
            } else if (registrationData.name.length() < 3) {
                errorMessage = appendLine(errorMessage) + "نام و نام خانوادگی حداقل باید 3 کاراکتر باشد.";
                hasError = true;
            }
        } catch (Exception ex) {
            errorMessage = appendLine(errorMessage) + "نام و نام خانوادگی مناسب وارد نمایید.";
            hasError = true;
        }

        try {
            // After normalising, two forms pass: 11 characters starting "09" are kept as is, and
            // 10 characters starting "9" get a leading 0, so "9123456789" becomes "09123456789".
            // Anything else is rejected; an empty or one-character value makes charAt throw, and
            // the catch reports the same message.
            registrationData.mobile = AssetCopier.normalize(mobileInput.getText().toString());
            String startZero = "0";
            String startNine = "9";

            if (registrationData.mobile.charAt(0) == startZero.charAt(0)
                    && registrationData.mobile.charAt(1) == startNine.charAt(0)
                    && registrationData.mobile.length() == 11) {
            } else if (registrationData.mobile.charAt(0) == startNine.charAt(0)
                    && registrationData.mobile.length() == 10) {
                registrationData.mobile = startZero + registrationData.mobile;
            } else {
                errorMessage = appendLine(errorMessage) + "شماره موبایل مناسب وارد نمایید.";
                hasError = true;
            }
        } catch (Exception ex) {
            errorMessage = appendLine(errorMessage) + "شماره موبایل مناسب وارد نمایید.";
            hasError = true;
        }

        try {
            registrationData.email = AssetCopier.normalize(emailInput.getText().toString());
            if (!registrationData.email.contains("@")
                    || !registrationData.email.contains(".")
                    || registrationData.email.length() < 10) {
                errorMessage = appendLine(errorMessage) + "پست الکترونیکی مناسب وارد نمایید.";
                hasError = true;
            }
        } catch (Exception ex) {
            errorMessage = appendLine(errorMessage) + "پست الکترونیکی مناسب وارد نمایید.";
            registrationData.email = "";
            hasError = true;
        }

        try {
            registrationData.password = passwordInput.getText().toString();
            // With an optional password only the minimum length is checked
            if ((!registrationData.password.equals("") && !registrationData.password.equals(passwordInput.getHint().toString()))
                    || G.passwordOptional) {
                // Lengths 1 to 7 fail; a length of 0 only reaches this check when
                // G.passwordOptional is set, and it passes.
                if (registrationData.password.length() > 0 && registrationData.password.length() < 8) {
                    errorMessage = appendLine(errorMessage) + "رمز عبور حداقل باید 8 کاراکتر باشد.";
                    hasError = true;
                }
            } else {
                // Reached for an empty or hint-valued password when G.passwordOptional is false.
                errorMessage = appendLine(errorMessage) + "رمز عبور مناسب وارد نمایید.";
                hasError = true;
            }
        } catch (Exception ex) {
            errorMessage = appendLine(errorMessage) + "رمز عبور مناسب وارد نمایید.";
            hasError = true;
        }

        try {
            String checkValuePassword = repeatPasswordInput.getText().toString();
            // A blank or hint-valued repeat is an error unless the password is optional and left
            // empty; otherwise the repeat must equal the password exactly, so with
            // G.passwordOptional an empty password and empty repeat both pass because "" equals
            // "".
            if ((checkValuePassword.equals("") || checkValuePassword.equals(repeatPasswordInput.getHint().toString()))
                    && !(G.passwordOptional && registrationData.password.equals(""))) {
                errorMessage = appendLine(errorMessage) + "تکرار رمز عبور را وارد نمایید.";
                hasError = true;
            } else if (!registrationData.password.equals(checkValuePassword)) {
                errorMessage = appendLine(errorMessage) + "رمز عبور وارد شده مشابه نمی باشد.";
                hasError = true;
            }
        } catch (Exception ex) {
            errorMessage = appendLine(errorMessage) + "تکرار رمز عبور مناسب وارد نمایید.";
            hasError = true;
        }
    }

    /**
     * Fills platform, device and app details into registrationData. smsFlag is 1 when
     * G.isPremiumUser is set and 0 otherwise, and the mobile is saved to Preferences before the
     * request is sent.
     */
    private void prepareRegistrationData() {
        registrationData.platformId = Integer.parseInt("3");
        registrationData.deviceId = AppInfo.getDeviceId();
        registrationData.appVersion = AppInfo.getVersionName();
        registrationData.mobileInfo = AppInfo.getDeviceName();
        registrationData.platformType = Integer.parseInt("4");
        registrationData.osVersion = AppInfo.getAndroidVersion();
        registrationData.smsFlag = G.isPremiumUser ? 1 : 0;
        registrationData.eaActive = G.bazarToken;
        Preferences.setUserMobile(registrationData.mobile);
    }

    /**
     * Builds the sign-up POST fields. smsActivation is added only when G.user holds a value of at
     * least two characters, which RegistrationCallback stores after a code 13 reply. Connect and
     * read timeouts are 2000 ms each, and RegistrationCallback receives the outcome.
     */
    private void sendSignUpRequest() {
        HttpRequest httpRequest = new HttpRequest();
        RegistrationCallback callback = new RegistrationCallback(this);
        ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
        postData.add(new BasicNameValuePair("name", "" + registrationData.name));
        postData.add(new BasicNameValuePair("email", "" + registrationData.email));
        postData.add(new BasicNameValuePair("mobile", "" + registrationData.mobile));
        postData.add(new BasicNameValuePair("password", "" + registrationData.password));
        if (G.user.smsActivation != null && G.user.smsActivation.length() > 1) {
            postData.add(new BasicNameValuePair("smsActivation", "" + G.user.smsActivation));
        }
        postData.add(new BasicNameValuePair("eaActive", "" + G.bazarToken));
        postData.add(new BasicNameValuePair("laActive", ""));
        postData.add(new BasicNameValuePair("aaActive", ""));

        httpRequest.setUrl("https://members.example/api/SignUp/")
                .setParams(postData)
                .setCallback(callback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }

    private final int codeZero = 0;
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;
    private final int codeSix = 6;
    private final int codeSeven = 7;
    private final int codeEight = 8;
    private final int codeNine = 9;
    private final int codeTen = 10;
    private final int codeEleven = 11;
    private final int codeTwelve = 12;
    private final int codeThirteen = 13;
    private final int codeFourteen = 14;
    private final int codeFifteen = 15;
    private final int codeSixteen = 16;
    private final int codeSeventeen = 17;
    private final int codeEighteen = 18;
    private final int codeNineteen = 19;
    private final int codeTwenty = 20;
    private final int codeTwentyOne = 21;
    private final int codeTwentyTwo = 22;
    private final int codeTwentyThree = 23;
    private final int codeTwentyFour = 24;
    /**
     * 101 and 102 match the codes RegistrationCallback passes to showResult for an unparseable
     * reply and for a failed request.
     */
    private final int parseErrorCode = 101;
    private final int failureCode = 102;

    /**
     * Called by RegistrationResultTask for code 13: opens the activation screen, saves name,
     * mobile and email to Preferences, then closes this screen.
     */
    void onRegistrationSuccess() {
        Intent intent = new Intent(G.context, ActivityUserActivation.class);
        startActivity(intent);
        Preferences.setUserName(registrationData.name);
        Preferences.setUserMobile(registrationData.mobile);
        Preferences.setUserEmail(registrationData.email);
        finish();
    }

    /**
     * Reverses the disabling done in submitRegistration and shows the form again, which also lets
     * back work again; statusText switches from the white used during the request to the status
     * colour.
     */
    void enableForm() {
        formContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setTextColor(this.getResources().getColor(R.color.color_status_text));
        nameInput.setEnabled(true);
        mobileInput.setEnabled(true);
        emailInput.setEnabled(true);
        passwordInput.setEnabled(true);
    }

    /**
     * Results are posted to G.handler as a RegistrationResultTask rather than applied directly, so
     * view changes run from that handler instead of from the HTTP callback.
     */
    void showResult(int resultCode) {
        G.handler.post(new RegistrationResultTask(this, resultCode));
    }
}
