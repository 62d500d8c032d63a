/*
 * Collects a profile form (name, age, mobile, email, gender and a set of familiarity checkboxes),
 * validates it into a RegistrationData and posts it as form fields to a web service. validateForm
 * reads every input into profileData, gathers messages in errorMessages, shows them in the error
 * panel and posts a ProfileScrollDownTask. showProgress opens a non-cancelable ChoiceDialog and
 * calls sendProfile, whose HttpRequest reports to ProfileUpdateCallback; hideProgress closes that
 * dialog and posts ProfileConnectionErrorTask. resetForm must run before validateForm so gender is
 * set, and showProgress must run before hideProgress so progressDialog exists.
 */
package user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import calendar.PersianDate;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import modules.AppInfo;
import modules.AssetCopier;
import modules.ChoiceDialog;
import modules.HttpRequest;
import modules.TypefaceApplier;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityUserProfile extends ActivityEnhanced {

    ScrollView scrollView;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    /**
     * profileData is rebuilt field by field on each validateForm call and sent as it stands by
     * sendProfile; after a passing age check, age holds a birth year.
     */
    RegistrationData profileData = new RegistrationData();
    boolean hasError;
    private String errorMessages;
    private Button submitButton;
    private EditText nameInput;
    private EditText ageInput;
    private EditText mobileInput;
    private EditText emailInput;
    private EditText extraInput;
    TextView nameLabel;
    TextView femaleLabel;
    TextView maleLabel;
    TextView emailLabel;
    TextView ageLabel;
    TextView mobileLabel;
    private TextView errorText;
    private CheckBox cafeBazarCheck;
    private CheckBox friendsCheck;
    private CheckBox telegramCheck;
    private CheckBox instagramCheck;
    private CheckBox emailCheck;
    private CheckBox smsCheck;
    private CheckBox googleCheck;
    private CheckBox otherCheck;
    private ViewGroup errorPanel;
    ChoiceDialog progressDialog;

    private int timeoutMs = 10000;

    /**
     * Adds a newline only after existing text: "" stays "", while a first message gains a trailing
     * newline so the next one starts on a new line.
     */
    private String appendLine(String str) {
        return (!str.equals("") ? str + "\n" : str);
    }

    final void validateForm() {
        // Each call clears the panel, the flag and the message text first, so only problems from
        // this pass are shown.
        errorPanel.setVisibility(View.GONE);
        hasError = false;
        errorMessages = "";
        try {
            profileData.name = nameInput.getText().toString();
            // A name is rejected when empty, equal to the hint text, or shorter than 3 characters:
            // "Al" fails and "Ali" passes; any exception while reading it gives the first message.
            if (profileData.name.equals("") || profileData.name.equals(nameInput.getHint().toString())) {
                errorMessages = appendLine(errorMessages) + "نام و نام خانوادگی مناسب وارد نمایید.";
                hasError = true;
            } else {
                if (profileData.name.length() < 3) {
                    errorMessages = appendLine(errorMessages) + "نام و نام خانوادگی حداقل باید 3 کاراکتر باشد.";
                    hasError = true;
                }
            }
        } catch (Exception e) {
            errorMessages = appendLine(errorMessages) + "نام و نام خانوادگی مناسب وارد نمایید.";
            hasError = true;
        }
        try {
            // Non-numeric input throws NumberFormatException and is caught below. Accepted ages
            // are 5 to 120 inclusive; an age of 30 is stored as this Persian year minus 30.
            // Out-of-range values are left unconverted.
            profileData.age = Integer.parseInt(AssetCopier.normalize(ageInput.getText().toString()));
            if (profileData.age >= 5 && profileData.age <= 120) {
                // Convert the age to a birth year
                profileData.age = new PersianDate().setFormatType("Time").setTimeMillis(System.currentTimeMillis()).apply().getYear() - profileData.age;
            } else {
                errorMessages = appendLine(errorMessages) + "مقدار سن مناسب وارد نمایید.";
                hasError = true;
            }
        } catch (Exception e) {
            errorMessages = appendLine(errorMessages) + "مقدار سن مناسب وارد نمایید.";
            hasError = true;
        }
        try {
            // The mobile check matches the login screen: 11 characters starting with 09, or 10
            // starting with 9, which gain a leading 0; strings shorter than two characters throw
            // in charAt and land in the catch.
            profileData.mobile = AssetCopier.normalize(mobileInput.getText().toString());
            if (profileData.mobile.charAt(0) != "0".charAt(0) || profileData.mobile.charAt(1) != "9".charAt(0) || profileData.mobile.length() != 11) {
                if ((profileData.mobile.charAt(0) == "9".charAt(0)) && (profileData.mobile.length() == 10)) {
                    profileData.mobile = "0" + profileData.mobile;
                } else {
                    errorMessages = appendLine(errorMessages) + "شماره موبایل مناسب وارد نمایید.";
                    hasError = true;
                }
            }
        } catch (Exception e) {
            errorMessages = appendLine(errorMessages) + "شماره موبایل مناسب وارد نمایید.";
            hasError = true;
        }
        try {
            profileData.email = emailInput.getText().toString();
            if (!(profileData.email.contains("@")) || !(profileData.email.contains(".")) || !(profileData.email.length() >= 10)) {
                errorMessages = appendLine(errorMessages) + "پست الکترونیکی مناسب وارد نمایید.";
                hasError = true;
            }
        } catch (Exception e) {
            errorMessages = appendLine(errorMessages) + "پست الکترونیکی مناسب وارد نمایید.";
            // Only the exception path clears email; a value that fails the checks stays in
            // profileData.
            profileData.email = "";
            hasError = true;
        }
        // This runs outside any try, so gender must not be null. resetForm sets it in onCreate, and
        // here only an empty value is replaced.
        if (profileData.gender.equals("")) {
            profileData.gender = "NoSex";
        }
        // Each checked box appends " , " plus its label in the fixed order below, so a non-empty
        // result starts with the separator: Friends and Email give " , Friends , Email", and no
        // boxes give "".
        profileData.familiarity = "";
        if (cafeBazarCheck.isChecked()) {
            profileData.familiarity += " , " + "CafeBazar";
        }
        if (friendsCheck.isChecked()) {
            profileData.familiarity += " , " + "Friends";
        }
        if (telegramCheck.isChecked()) {
            profileData.familiarity += " , " + "Telegram";
        }
        if (instagramCheck.isChecked()) {
            profileData.familiarity += " , " + "Instagram";
        }
        if (emailCheck.isChecked()) {
            profileData.familiarity += " , " + "Email";
        }
        if (smsCheck.isChecked()) {
            profileData.familiarity += " , " + "Sms";
        }
        if (googleCheck.isChecked()) {
            profileData.familiarity += " , " + "Google";
        }
        if (otherCheck.isChecked()) {
            profileData.familiarity += " , " + "Other";
        }

        // favorite is always empty, and date is the current time formatted by PersianDate.
        profileData.favorite = "";
        PersianDate persianDate = new PersianDate();
        profileData.date = persianDate.format(System.currentTimeMillis(), "DateFormat", "Time");

        // The device, version and membership fields are filled even when validation failed and
        // never affect hasError; isMember is 1 when G.isUserLogin is set.
        profileData.deviceId = AppInfo.getDeviceId();
        profileData.appVersion = AppInfo.getVersionName();

        profileData.isMember = (G.isUserLogin ? 1 : 0);
        profileData.osVersion = AppInfo.getAndroidVersion();

        // With errors the joined messages go to errorText, the panel is shown and scrollToTop
        // posts the scroll task; otherwise the panel stays hidden.
        if (hasError) {
            errorText.setText(errorMessages);
            errorPanel.setVisibility(View.VISIBLE);
            scrollToTop();
        } else {
            errorPanel.setVisibility(View.GONE);
        }

    }

    final void showErrorOnUi(final String message) {
        // Posts a ProfileToastTask carrying the message to G.handler instead of touching views
        // from the caller's thread.
        G.handler.post(new ProfileToastTask(this, message));
    }

    final void showProgress() {
        // Shows a new non-cancelable ChoiceDialog with only its progress indicator and subtitle,
        // then sends profileData at once; showProgress does not run validateForm itself.
        progressDialog = new ChoiceDialog();
        progressDialog.setMessage(G.context.getResources().getString(R.string.profile_activity1))
                .setSubtitle(G.context.getResources().getString(R.string.util_login1))
                .setContainerVisibility(View.GONE)
                .setProgressVisibility(View.VISIBLE)
                .setTitleVisibility(View.GONE)
                .setCancelable(false)
                .setResultListener(null)
                .show(this);

        sendProfile(profileData);
    }

    final void hideProgress() {
        // progressDialog is assigned only in showProgress, so calling this first throws a
        // NullPointerException; after dismissing, ProfileConnectionErrorTask is posted to
        // G.handler.
        progressDialog.dismiss();
        G.handler.post(new ProfileConnectionErrorTask(this));
    }

    private void bindViews() {
        scrollView = findViewById(R.id.UProfile_ScrollView_Root);
        errorPanel = findViewById(R.id.UProfile_ViewGroup_Error);
        maleRadio = findViewById(R.id.UProfile_RadioButton_Male);
        femaleRadio = findViewById(R.id.UProfile_RadioButton_Female);
        submitButton = findViewById(R.id.UProfile_Button_Submit);
        nameInput = findViewById(R.id.UProfile_EditText_Name);
        ageInput = findViewById(R.id.UProfile_EditText_Age);
        mobileInput = findViewById(R.id.EditText_Mobile);
        emailInput = findViewById(R.id.UProfile_EditText_Email);
        extraInput = findViewById(R.id.UProfile_EditText_Extra);
        nameLabel = findViewById(R.id.UProfile_TextView_Name);
        femaleLabel = findViewById(R.id.UProfile_TextView_Age);
        maleLabel = findViewById(R.id.UProfile_TextView_Mobile);
        emailLabel = findViewById(R.id.UProfile_TextView_Email);
        ageLabel = findViewById(R.id.TextView_Description);
        mobileLabel = findViewById(R.id.UProfile_TextView_Source);
        errorText = findViewById(R.id.UProfile_TextView_ErrorHeader);
        cafeBazarCheck = findViewById(R.id.UProfile_CheckBox_CafeBazar);
        friendsCheck = findViewById(R.id.UProfile_CheckBox_Friends);
        telegramCheck = findViewById(R.id.UProfile_CheckBox_Telegram);
        instagramCheck = findViewById(R.id.UProfile_CheckBox_Instagram);
        emailCheck = findViewById(R.id.UProfile_CheckBox_Email);
        smsCheck = findViewById(R.id.UProfile_CheckBox_Sms);
        googleCheck = findViewById(R.id.UProfile_CheckBox_Google);
        otherCheck = findViewById(R.id.UProfile_CheckBox_Other);
    }

    private void resetForm() {
        nameInput.requestFocus();
        // Clearing both radios and setting gender here keeps it non-null before validateForm first reads
        // it.
        maleRadio.setChecked(false);
        femaleRadio.setChecked(false);
        profileData.gender = "NoSex";
        errorPanel.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        // Posting to the ScrollView runs ProfileScrollDownTask later from the view's queue instead
        // of inline inside validateForm.
        scrollView.post(new ProfileScrollDownTask(this));
    }

    public void sendProfile(RegistrationData profileData) {
        // Each value is turned into text with + "", so a null field is sent as "null"; age carries
        // the birth year computed in validateForm.
        HttpRequest httpRequest = new HttpRequest();
        ProfileUpdateCallback profileUpdateCallback = new ProfileUpdateCallback(this);
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceId", profileData.deviceId + ""));
        params.add(new BasicNameValuePair("name", profileData.name + ""));
        params.add(new BasicNameValuePair("email", profileData.email + ""));
        params.add(new BasicNameValuePair("mobile", profileData.mobile + ""));
        params.add(new BasicNameValuePair("sex", profileData.gender + ""));
        params.add(new BasicNameValuePair("age", profileData.age + ""));
        params.add(new BasicNameValuePair("appVersion", profileData.appVersion + ""));
        params.add(new BasicNameValuePair("osVersion", profileData.osVersion + ""));
        params.add(new BasicNameValuePair("date", profileData.date + ""));
        params.add(new BasicNameValuePair("favorite", profileData.favorite + ""));
        params.add(new BasicNameValuePair("familiarity", profileData.familiarity + ""));

        // Connect and read timeouts are 2000 ms each, and the outcome goes to
        // ProfileUpdateCallback rather than being returned.
        httpRequest.setUrl("https://site.example/api/service-lab.php?action=addUser")
                .setParams(params)
                .setCallback(profileUpdateCallback)
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView utilTitle = findViewById(R.id.util_title);
        utilTitle.setText(G.context.getResources().getString(R.string.profile_activity1));
        bindViews();
        // resetForm runs before any listener is attached, so its setChecked(false) calls reach no
        // radio listener and gender is already "NoSex" when the listeners start.
        resetForm();
        submitButton.setOnClickListener(new ProfileSaveClickListener(this));
        maleRadio.setOnCheckedChangeListener(new ProfileMaleCheckListener(this));
        femaleRadio.setOnCheckedChangeListener(new ProfileFemaleCheckListener(this));
        nameInput.setOnFocusChangeListener(new ProfileNameFocusListener(this));
        ageInput.setOnFocusChangeListener(new ProfileAgeFocusListener(this));
        mobileInput.setOnFocusChangeListener(new ProfileMobileFocusListener(this));
        emailInput.setOnFocusChangeListener(new ProfileEmailFocusListener(this));
    }

}
