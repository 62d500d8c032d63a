/*
 * User hub screen that applies typefaces and starts a background user-info fetch when it is
 * created. Taps are routed to login, registration, profile, password recovery, email, website and
 * dialer screens. savePreferences copies the global G.user into Preferences and the coins into
 * CoinPrefs, while clearPreferences resets the login fields. Back needs two presses, tracked by
 * backPressedOnce.
 */
package user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import torlelia.ActivityWebView;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import modules.TypefaceApplier;

import coin.CoinPrefs;

import callbacks.UserInfoCallback;

public class ActivityUser extends ActivityEnhanced {

    /**
     * Set by the first back press; while it is true, the next press exits instead of showing the
     * toast.
     */
    boolean backPressedOnce = false;
    private final int ID_ACTION_LOGIN = 8;
    private final int ID_ACTION_REGISTER = 6;
    private final int ID_ACTION_BANNER = 3;
    private final int ID_ACTION_EMAIL = 4;
    private final int ID_ACTION_CALL = 1;
    private final int ID_ACTION_WEB = 5;

    private final int ID_ACTION_LOGOUT = 15;
    private final int REQUEST_CODE_A = 101;
    private final int REQUEST_CODE_B = 102;
    private int delayMillis = 10000;

    private void initViews() {

    }
    private void initData() {


    }
    /**
     * Resets the login, identity, token and premium fields to empty or zero. Email, picture,
     * barcode and expiry date written by savePreferences are left as they are.
     */
    final void clearPreferences() {
        Preferences.setUserLogin(false);
        Preferences.setUserId("");
        Preferences.setUserToken("");
        Preferences.setUserMobile("");
        Preferences.setUserName("");
        Preferences.setPremiumUser(false);
        Preferences.setUserIsPremium(0);
        Preferences.setUserLifeTime(0);
    }
    /**
     * FetchUserInfoTask runs on a plain new thread, so this returns at once, and anything the task
     * does to views must be sent to the UI thread.
     */
    public void startLoad() {
        FetchUserInfoTask workerThread = new FetchUserInfoTask(this);
        Thread t = new Thread(workerThread);
        t.start();
    }
    /**
     * Threading is the same as in startLoad, but RefreshUserInfoTask also receives the caller's
     * callback.
     */
    public void loadWithItem(final UserInfoCallback itemCallback) {
        RefreshUserInfoTask workerThread = new RefreshUserInfoTask(this,itemCallback);
        Thread t = new Thread(workerThread);
        t.start();
    }
    /**
     * Reads G.user, so it must be filled before this runs; a null G.user throws
     * NullPointerException.
     */
    protected void savePreferences() {
        Preferences.setUserName(G.user.name);
        Preferences.setUserMobile(G.user.mobile);
        Preferences.setUserEmail(G.user.email);
        Preferences.setUserId(G.user.userId);
        Preferences.setUserPicture(G.user.picture);
        Preferences.setUserBarcode(G.user.barcode);
        Preferences.setUserExpireDate(G.user.expireDate);
        Preferences.setUserIsPremium(G.user.laPremium);
        Preferences.setUserLifeTime(G.user.lifeTime);
        // Premium is stored as true when the flag is 1 or G.coinsActiveUntil is still in the future.
        // It is stored as false only when the flag is 0. Any other flag value combined with an
        // expired coinsActiveUntil leaves the stored premium setting unchanged.
        if (G.user.laPremium == 1 || G.coinsActiveUntil > System.currentTimeMillis()) {
            Preferences.setPremiumUser(true);
        } else if (G.user.laPremium == 0) {
            Preferences.setPremiumUser(false);
        }
        CoinPrefs.setCoins(G.coins);
    }
    @Override
    public void onBackPressed() {
        // a second press within two seconds leaves the app
        if (backPressedOnce) {
            try {
                // finishAffinity closes this activity and those below it in the same task; it
                // exists from API 16, so older versions finish only this one.
                if (Build.VERSION.SDK_INT >= 16) finishAffinity();
                else
                    finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the finish call threw, since that exception is only printed.
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "برای خروج یکبار دیگر بازگشت را بزنید.", Toast.LENGTH_SHORT).show();
            G.handler.postDelayed(new ActivityUserFlagReset(this), 2000);
        }
    }
    public void onClick(View v) {
        Intent intent2 = null;
        // Each case matches a view id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.frgLayoutForget:
                try {
                    // Started from G.currentActivity rather than this, with the page address
                    // passed in the URL extra; any exception is ignored.
                    intent2 = new Intent(G.currentActivity, ActivityWebView.class);
                    intent2.putExtra("URL", "http://members.company.example/ForgotPasswordMobile/FPM/");
                    G.currentActivity.startActivity(intent2);
                } catch (Exception e) {
                }
                break;
            case R.id.frgLayoutEmail:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","support@company.example", null));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                // The chooser lets the user pick an email app, with the support address set in
                // both the mailto URI and EXTRA_EMAIL.
                Intent emailChooser = Intent.createChooser(emailIntent, "Send Email...");
                startActivity(emailChooser);
                break;
            case R.id.frgImgWeb:
                Intent viewIntent = null;
                try {
                    viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://company.example/"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.frgLayoutTelephone:
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02155550100"));
                startActivity(dialIntent);
                break;
            case R.id.frgLblRegister:
                intent2 = new Intent(G.currentActivity, ActivityUserRegistration.class);
                G.currentActivity.startActivity(intent2);
                break;
            case R.id.frgLblProfile:
                startActivity(new Intent(this, ActivityUserProfile.class));
                break;
            case R.id.frgLblLogin:
                intent2 = new Intent(G.currentActivity, ActivityUserLogin.class);
                G.currentActivity.startActivity(intent2);
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Runs after setContentView so that the inflated views exist when typefaces are applied.
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        initViews();
        initData();
        startLoad();
    }
}
