/*
 * Runs a dialog-sized login screen that reads a mobile number and password, checks them locally
 * and hands a filled RegistrationData to a SignInRequestTask on a new thread. submitLogin drives
 * the flow: it swaps the form for the loading panel, runs validateInputs, then either calls
 * collectDeviceInfo and startLoginThread or shows the collected errors through showLoginForm.
 * onLoginSuccess and showLoginForm are the two exits: one stores the login and opens ActivityRoot,
 * the other restores the editable form. hasErrors and errorMessage are shared between submitLogin
 * and validateInputs, and back presses are ignored while the form is hidden.
 */
package user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import torlelia.ActivityWebView;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import modules.AppInfo;
import modules.AssetCopier;
import modules.TypefaceApplier;

import project.ActivityRoot;

/**
 * وارد کردن اطلاعات کاربر
 */
public class ActivityUserLogin extends ActivityEnhanced {

    TextView subtitleText;
    TextView statusText;
    TextView mobileLabel;
    TextView passwordLabel;
    TextView linkText;
    TextView helpText;
    TextView titleText;
    TextView hintText;
    Button closeButton;
    Button submitButton;
    EditText mobileInput;
    EditText passwordInput;
    ViewGroup loginForm;
    ViewGroup loadingPanel;
    ViewGroup forgotPanel;
    ViewGroup signupPanel;
    ViewGroup activationPanel;
    ViewGroup hiddenPanel;

    /**
     * validateInputs fills hasErrors and errorMessage, and submitLogin clears them first, so
     * appendLine never receives null and messages from an earlier attempt are not carried over.
     */
    private boolean hasErrors;
    private String errorMessage;

    private int timeoutMs = 10000;
    private int retryCount = 0;

    private final int stateIdle = 8;
    private final int stateChecking = 6;
    private final int stateLoading = 7;
    private final int stateFailed = 3;
    private final int stateSuccess = 4;
    private final int stateCancelled = 1;
    private final int stateExpired = 5;

    private final int requestLogin = 101;
    private final int requestActivation = 102;

    /**
     * Adds a newline only after existing text, so each message starts on its own line: "" stays
     * "", "A" becomes "A\n", and adding a second message gives "A\nB".
     */
    private String appendLine(String str) {
        return (!str.equals("")) ? (str + "\n") : str;
    }

    ProgressBar progressBar;

    /**
     * One RegistrationData is reused for every attempt; validateInputs overwrites mobile and
     * password, and collectDeviceInfo overwrites the device fields, before each request starts.
     */
    RegistrationData request = new RegistrationData();

    /**
     * Goes ahead only when AssetCopier.checkConnection() is at least 2. Otherwise it shows a toast
     * and leaves every view as it is.
     */
    private void submitLogin() {
        if (AssetCopier.checkConnection() >= 2) {
            // Hides the form and disables both inputs while a request runs; onBackPressed checks
            // the form's visibility, so back does nothing until showLoginForm shows it again.
            loadingPanel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            loginForm.setVisibility(View.GONE);
            forgotPanel.setVisibility(View.GONE);
            hiddenPanel.setVisibility(View.GONE);
            mobileInput.setEnabled(false);
            passwordInput.setEnabled(false);
            statusText.setTextColor(getResources().getColor(R.color.utilLoginText));
            hasErrors = false;
            errorMessage = "";
            statusText.setText(R.string.util_login1);
            validateInputs();
            if (!hasErrors) {
                collectDeviceInfo();
                startLoginThread();
            } else {
                // On failure the collected messages replace the status text, and showLoginForm
                // restores the form and switches that text to the error color; loadingPanel is not
                // hidden again.
                statusText.setText(errorMessage);
                showLoginForm();
            }
        } else {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.toast_user_login1), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps the step in a LoginMessageUpdater bound to this activity and posts it to G.handler, so
     * the update runs from that handler's queue rather than on the caller's thread.
     */
    void postStep(final int step) {
        G.handler.post(new LoginMessageUpdater(this, step));
    }

    private void validateInputs() {
        try {
            // The number is normalized, then must be 11 characters starting with 09; a
            // 10-character number starting with 9 is accepted by prefixing 0, e.g. 9123456789
            // becomes 09123456789, while 0912345678 fails on length.
            request.mobile = AssetCopier.normalize(mobileInput.getText().toString());
            // charAt throws for strings shorter than two characters, such as "" or "0", and the
            // catch below records the same mobile error for them.
            if (request.mobile.charAt(0) != "0".charAt(0) || request.mobile.charAt(1) != "9".charAt(0) || request.mobile.length() != 11) {
                if ((request.mobile.charAt(0) == "9".charAt(0)) && (request.mobile.length() == 10)) {
                    request.mobile = "0" + request.mobile;
                } else {
                    errorMessage = appendLine(errorMessage) + "شماره موبایل مناسب وارد نمایید.";
                    hasErrors = true;
                }
            }
        } catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "شماره موبایل مناسب وارد نمایید.";
            hasErrors = true;
        }
        try {
            request.password = passwordInput.getText().toString();
            // An empty password, or one equal to the hint text, is rejected; any exception while
            // reading it is treated the same way.
            if (request.password.equals("") || request.password.equals(passwordInput.getHint().toString())) {
                errorMessage = appendLine(errorMessage) + "رمز عبور مناسب وارد نمایید.";
                hasErrors = true;
            }
        } catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "رمز عبور مناسب وارد نمایید.";
            hasErrors = true;
        }
    }

    private void collectDeviceInfo() {
        // platformId and platformType are fixed values; the other fields come from AppInfo and
        // from the global flags in G, with smsFlag 1 for a premium user and 0 otherwise.
        request.platformId = Integer.parseInt("3");
        request.deviceId = AppInfo.getDeviceId();
        request.appVersion = AppInfo.getVersionName();
        request.mobileInfo = AppInfo.getDeviceName();
        request.platformType = Integer.parseInt("4");
        request.osVersion = AppInfo.getAndroidVersion();
        request.smsFlag = G.isPremiumUser ? 1 : 0;
        request.eaActive = G.bazarToken;
    }

    private void startLoginThread() {
        // The request runs on a new thread, and SignInRequestTask receives this activity rather
        // than a result being returned here.
        new Thread(new SignInRequestTask(this)).start();
    }

    final void onLoginSuccess() {
        // The login flag is stored in Preferences before the user load starts and ActivityRoot
        // opens.
        Preferences.setUserLogin(true);
        new ActivityUser().startLoad();
        startActivity(new Intent(G.context, ActivityRoot.class));
    }

    final void showLoginForm() {
        // Undoes what submitLogin hid or disabled, except loadingPanel, and marks the user as
        // logged out in Preferences; statusText keeps its text but turns to the error color.
        Preferences.setUserLogin(false);
        loginForm.setVisibility(View.VISIBLE);
        forgotPanel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusText.setTextColor(getResources().getColor(R.color.utilLoginError));
        mobileInput.setEnabled(true);
        passwordInput.setEnabled(true);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.ULLogin_Button_Login);
        submitButton = findViewById(R.id.ULLogin_Button_Signup);
        mobileInput = findViewById(R.id.EditText_Mobile);
        passwordInput = findViewById(R.id.ULLogin_EditText_Password);
        loginForm = findViewById(R.id.ULLogin_ViewGroup_LoginForm);
        forgotPanel = findViewById(R.id.ULLogin_ViewGroup_Forgot);
        loadingPanel = findViewById(R.id.ULLogin_ViewGroup_LoadingPanel);
        hiddenPanel = findViewById(R.id.ULLogin_ViewGroup_Hidden);
        signupPanel = findViewById(R.id.ULLogin_ViewGroup_Signup);
        activationPanel = findViewById(R.id.ULLogin_ViewGroup_Activation);
        subtitleText = findViewById(R.id.ULLogin_TextView_Subtitle);
        statusText = findViewById(R.id.ULLogin_TextView_Status);
        mobileLabel = findViewById(R.id.TextView_Description);
        passwordLabel = findViewById(R.id.ULLogin_TextView_Footer);
        linkText = findViewById(R.id.ULLogin_TextView_Link);
        helpText = findViewById(R.id.ULLogin_TextView_Help);
        titleText = findViewById(R.id.ULLogin_TextView_Title);
        hintText = findViewById(R.id.ULLogin_TextView_Hint);
        progressBar = findViewById(R.id.ULLogin_ProgressBar_1);
    }

    private void hideInitialPanels() {
        // Touches outside the window do not close this activity; the hidden and loading panels
        // start hidden until submitLogin shows the loading one.
        setFinishOnTouchOutside(false);
        hiddenPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only while loginForm is not GONE; while submitLogin has it GONE
        // for a request, back does nothing.
        if (loginForm.getVisibility() != View.GONE) {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {

        // Chooses the action by view id: the Login-id button closes, the Signup-id button submits,
        // the hidden panel opens activation in resend mode and the forgot panel opens a web page.
        switch (view.getId()) {
            case R.id.ULLogin_Button_Login:
                finish();
                break;
            case R.id.ULLogin_Button_Signup:
                submitLogin();
                break;
            case R.id.ULLogin_ViewGroup_Hidden:
                // Starts the activation screen from G.currentActivity with Activation set to
                // ReSend, then closes this one.
                Intent intent2 = new Intent(G.currentActivity, ActivityUserActivation.class);
                intent2.putExtra("Activation", "ReSend");
                G.currentActivity.startActivity(intent2);
                finish();
                break;
            case R.id.ULLogin_ViewGroup_Forgot:
                // Any exception while starting the web view is swallowed, so the tap then does
                // nothing.
                try {
                    Intent intent = new Intent(G.currentActivity, ActivityWebView.class);
                    intent.putExtra("URL", "https://members.site.example/ForgotPasswordMobile/FP/");
                    G.currentActivity.startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets the window width to 95% of the screen width with the height wrapping its content; a
        // 1080-pixel screen gives 1080 * 0.95 = 1026 pixels.
        double screenWidth = G.context.getResources().getDisplayMetrics().widthPixels;
        screenWidth = screenWidth * 0.95;
        params.width = (int) screenWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Typefaces are applied to the whole decor view before bindViews runs and the listeners
        // are attached, and each listener receives this activity.
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        bindViews();
        hideInitialPanels();
        mobileInput.setOnFocusChangeListener(new LoginMobileFocusListener(this));
        mobileInput.addTextChangedListener(new LoginMobileTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        passwordInput.addTextChangedListener(new LoginPasswordTextWatcher(this));
    }

}
