/*
 * Activation screen, shown as a window 95% of the screen wide, where the user enters the code sent
 * to their mobile. Activate validates the code, fills the shared RegistrationData request and runs
 * ActivationRequestTask on a worker thread. Resend restarts a 180000 ms countdown and runs
 * ResendCodeTask. postMessage lets code off the UI thread pass an error code through G.handler,
 * and goToRoot marks the user logged in and opens ActivityRoot.
 */
package user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import custom.EditTextPersian;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import modules.AppInfo;
import modules.AssetCopier;
import modules.TypefaceApplier;

import project.ActivityRoot;

public class ActivityUserActivation extends ActivityEnhanced {
    ProgressBar progressBar;
    TextView tvHeader;
    TextView tvStatus;
    TextView tvCountdown;
    TextView tvMessage;
    TextView tvCountdownLabel;
    TextView tvHint;
    TextView tvCodeLabel;
    EditTextPersian inputPhone;
    EditTextPersian inputCode;
    ViewGroup layoutForm;
    ViewGroup layoutProgress;
    ViewGroup layoutResend;
    ViewGroup layoutSupport;
    ViewGroup layoutAction;
    ViewGroup layoutSms;
    ViewGroup layoutRetry;
    /**
     * Normalized activation code, set by checkCode before the request thread starts.
     */
    String code;
    /**
     * One object reused by every request; fillSessionInfo overwrites its device and session fields
     * each time.
     */
    RegistrationData request = new RegistrationData();
    /**
     * Starts null and is reset to an empty string in requestActivationCode; appendLine needs that
     * reset, since calling equals on null throws.
     */
    private String errorMessage;
    private int timeOutMillis = 300000;
    private int retryDelayMillis = 10000;
    private boolean hasError;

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

    private final int REQUEST_CODE_A = 101;
    private final int REQUEST_CODE_B = 102;

    /**
     * Adds a newline only to non-empty text, so messages join one per line: empty text gives
     * empty, and A gives A plus a newline before the next message.
     */
    private String appendLine(String originalString) {
        if (!originalString.equals("")) {
            return originalString + "\n";
        } else {
            return originalString;
        }
    }
    /**
     * Posts through G.handler so that a caller on any thread can hand an error code to the
     * handler's thread.
     */
    void postMessage(int errorCode) {
        G.handler.post(new ActivationMessageUpdater(this, errorCode));
    }
    private CountDownTimer countdown;
    private void startCountdown(long countTime) {
        // Cancelling the old timer first keeps a single countdown running when resend restarts it.
        if (countdown != null) countdown.cancel();
        countdown = new ResendCountdownTimer(this, countTime, 1000);
        countdown.start();
    }
    private void requestActivationCode() {
        // A value under 2 only shows the no-internet toast and leaves the screen untouched.
        if (AssetCopier.checkConnection() < 2) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.no_atm_internet), Toast.LENGTH_LONG).show();
        } else {
            layoutProgress.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            layoutForm.setVisibility(View.GONE);
            layoutAction.setVisibility(View.GONE);
            layoutRetry.setVisibility(View.GONE);
            inputCode.setEnabled(false);
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            // Reset before validation so that errors from an earlier attempt are not carried over.
            hasError = false;
            errorMessage = "";
            tvStatus.setText(R.string.please_wait);
            checkCode();
            // On failure layoutProgress stays visible, and the collected messages replace the
            // please-wait status.
            if (!hasError) {
                startWaitThread();
            } else {
                tvStatus.setText(errorMessage);
                showResendState();
            }
        }
    }
    private void checkCode() {
        try {
            code = AssetCopier.normalize(inputCode.getText().toString());
            // Empty input, or text equal to the hint, counts as invalid, and any exception while
            // reading or normalizing is treated the same way.
            if (code.equals("") || code.equals(inputCode.getHint().toString())) {
                errorMessage = appendLine(errorMessage) + "کد فعال سازی اشتباه می باشد.";
                hasError = true;
            }
        } catch (Exception e) {
            errorMessage = appendLine(errorMessage) + "کد فعال سازی اشتباه می باشد.";
            hasError = true;
        }
        // Runs even when the code is invalid, so request holds fresh device data after every
        // check.
        fillSessionInfo();
    }
    private void fillSessionInfo() {
        request.platformId = Integer.parseInt("3");
        request.deviceId = AppInfo.getDeviceId();
        request.appVersion = AppInfo.getVersionName();
        request.mobileInfo = AppInfo.getDeviceName();
        request.platformType = Integer.parseInt("4");
        request.osVersion = AppInfo.getAndroidVersion();
        // 1 for a premium user, 0 otherwise.
        request.smsFlag = G.isPremiumUser ? 1 : 0;
        request.eaActive = G.bazarToken;
    }
    public void startWaitThread() {
        // The task gets this activity and runs on a plain thread, so it must not touch views
        // directly.
        ActivationRequestTask workerThread = new ActivationRequestTask(this);
        Thread t = new Thread(workerThread);
        t.start();
    }
    /**
     * Restarts a 180000 ms countdown (3 minutes), clears the code and hides the progress, action and
     * SMS views before the background request.
     */
    public void resendCode() {
        startCountdown(180000);
        layoutAction.setVisibility(View.GONE);
        inputCode.setText("");
        layoutProgress.setVisibility(View.GONE);
        layoutSms.setVisibility(View.GONE);
        // Started after the views are reset, so the form is already cleared when the request goes
        // out.
        new Thread(new ResendCodeTask(this)).start();
    }
    final void goToRoot() {
        // Login is saved before the root activity starts, and finish removes this screen so that
        // back does not return to it.
        Preferences.setUserLogin(true);
        Intent intent = new Intent(G.context, ActivityRoot.class);
        startActivity(intent);
        finish();
    }
    /**
     * Failure state: the form and retry views are shown, the spinner is hidden, the status
     * turns red and the code input is enabled again.
     */
    final void showResendState() {
        layoutForm.setVisibility(View.VISIBLE);
        layoutRetry.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvStatus.setTextColor(getResources().getColor(R.color.red));
        inputCode.setEnabled(true);
    }
    private void bindViews() {
        tvHeader = findViewById(R.id.rctvHeader);
        tvStatus = findViewById(R.id.uctvStatus);
        tvHint = findViewById(R.id.uctvHint);
        tvMessage = findViewById(R.id.rmtv_main);
        tvCodeLabel = findViewById(R.id.rmtv_codeTitle);
        tvCountdownLabel = findViewById(R.id.uctvTimer);
        tvCountdown = findViewById(R.id.rctvTitle);
        inputCode = findViewById(R.id.uetpActivationCode);
        inputPhone = findViewById(R.id.uetpPhone);

        // layoutForm is bound to uctvLoading and layoutProgress to uctvLayoutInput, so visibility
        // changes on these fields act on those views.
        layoutForm = findViewById(R.id.uctvLoading);
        layoutProgress = findViewById(R.id.uctvLayoutInput);
        layoutResend = findViewById(R.id.uctvLayoutResend);
        layoutSupport = findViewById(R.id.uctvLayoutSupport);
        layoutAction = findViewById(R.id.rmcr_action);
        layoutSms = findViewById(R.id.uctvSms);
        layoutRetry = findViewById(R.id.uctvRetry);

        progressBar = findViewById(R.id.progressBar2);
    }
    private void setupInitialState() {
        // Must run after bindViews, since it touches the bound views.
        startCountdown(180000);
        setFinishOnTouchOutside(false);
        layoutProgress.setVisibility(View.GONE);
        layoutAction.setVisibility(View.GONE);
        layoutSms.setVisibility(View.GONE);
        inputPhone.setEnabled(false);
        // String concatenation turns a null mobile into the text null; only an empty value gets 16
        // sp, and anything else gets 20 sp.
        inputPhone.setText("" + G.userMobile);
        if (inputPhone.getText().length() > 0) inputPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        else
            inputPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        inputPhone.setGravity(Gravity.CENTER);
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uctvRetry:
                finish();
                // The retry path leaves this screen and starts registration over.
                Intent iRegister = new Intent(G.currentActivity, ActivityUserRegistration.class);
                G.currentActivity.startActivity(iRegister);
                break;
            case R.id.actvActivate:
                requestActivationCode();
                break;
            case R.id.rmcr_action:
                resendCode();
                break;
            case R.id.rmtv_ok:
                finish();
                break;
            case R.id.uctvSms:
                try {
                    // The SMS body carries the user's mobile; a failure to open an SMS app is
                    // ignored.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:09120000000"));
                    smsIntent.putExtra("sms_body", "" + G.userMobile);
                    startActivity(smsIntent);
                } catch (Exception e) {
                }
                break;
        }
    }
    /**
     * Only GONE blocks back: requestActivationCode sets layoutForm to GONE, and showResendState
     * makes it visible again.
     */
    @Override
    public void onBackPressed() {
        // leaving is blocked while a request is running
        if (layoutForm.getVisibility() != View.GONE) {
            super.onBackPressed();
        }
    }
    @Override
    public void onDestroy() {
        // Stops the timer so it no longer fires after the activity is destroyed.
        if (countdown != null) countdown.cancel();
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activation_test);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int screenWidth = G.context.getResources().getDisplayMetrics().widthPixels;
        // The width is 95% of the screen width, so a 1080 px screen gives 1026 px.
        lp.width = (int) (0.95 * screenWidth);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        // Views are bound before setupInitialState and the extras check, both of which use them.
        bindViews();
        setupInitialState();
        Bundle data = getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("Activation")) {
                // An Activation extra of ReSend sends a new code at once, restarting the countdown
                // that setupInitialState just started.
                if (data.getString("Activation").equals("ReSend")) {
                    resendCode();
                }
            }
        }
        // Attached after resendCode may have cleared the field, so that clearing does not reach
        // ActivationCodeWatcher.
        inputCode.setOnFocusChangeListener(new ActivationFocusListener(this));
        inputCode.addTextChangedListener(new ActivationCodeWatcher(this));
    }
}
