/*
 * Settings screen that wires four rows to click listeners: syncing the download list, requesting
 * storage permissions, checking for an app update and buying the app through the store. The
 * purchase path runs showBillingDialog, then an inventory query whose InventoryListener may call
 * fetchBazarUpdate. Each step shares the dialog field so a later callback can close it. The class
 * also holds static setters; each writes one value to G.sharedPreferences and mirrors it into the
 * matching G field, keeping the stored and in-memory copies in step.
 */
package ir.torlelia.lab;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import modules.AppInfo;
import modules.AssetCopier;
import modules.ChoiceDialog;
import modules.TypefaceApplier;

public class Preferences extends ActivityEnhanced {

    private ViewGroup storagePermissionView;
    private ViewGroup updateView;
    private ViewGroup versionCheckView;
    private ViewGroup purchaseView;

    private TextView currentVersionView;
    private TextView latestVersionView;

    /**
     * Package-visible so InventoryListener and BazarUpdateResponseListener can dismiss it. It is
     * replaced on each showBillingDialog call and is null before the first one.
     */
    ChoiceDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences);
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());

        // Views must be bound before showVersions writes into them.
        bindViews();
        showVersions();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.activity_title)).setText(G.context.getResources().getString(R.string.preferences));

        // Each listener keeps this activity so it can call the package-visible methods below.
        updateView.setOnClickListener(new UpdateClickListener(this));
        storagePermissionView.setOnClickListener(new StoragePermissionClickListener(this));
        versionCheckView.setOnClickListener(new VersionCheckClickListener(this));
        purchaseView.setOnClickListener(new PurchaseClickListener(this));
    }

    /**
     * The request is skipped only when both storage permissions are already granted. If either is
     * missing, both are requested under code 123, which onRequestPermissionsResult matches.
     */
    final void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(G.context, "دسترسی های مورد نیاز برنامه فعال می باشند", Toast.LENGTH_LONG).show();
        } else {
            // The rationale toast appears only when the system reports an earlier denial, and the
            // request below is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(G.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(G.currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(G.context, "دسترسی های مورد نیاز را لطفا تایید فرمایید.", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(G.currentActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 123) {
            // Success needs at least two results with both granted, in the order the permissions
            // were requested. An empty result array from a cancelled request falls to the failure
            // toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.i("LOG", "Activate Permission");
                Toast.makeText(G.context, "لطفا برنامه را ببندید و مجددا راه اندازی نمایید", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(G.context, "برنامه به طور کامل اجرا نخواهد شد", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void bindViews() {
        updateView = findViewById(R.id.download_list_sync);
        storagePermissionView = findViewById(R.id.permission);
        versionCheckView = findViewById(R.id.version_check);
        purchaseView = findViewById(R.id.buy_application);
        currentVersionView = findViewById(R.id.current_version);
        latestVersionView = findViewById(R.id.latest_version);
    }

    private void showVersions() {
        // Any exception from the version lookups is printed, and the texts stay as laid out.
        try {
            currentVersionView.setText("نسخه فعلی :   " + AppInfo.getVersionName());
            latestVersionView.setText("آخرین نسخه :   " + G.appVersionNameAvailable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body; DownloadSyncTask calls it as its last step.
     */
    final void doNothing() {
    }

    /**
     * Shows a non-cancelable dialog with only the second button visible, then starts the store
     * check. The dialog is created first because the check and its callbacks dismiss it.
     */
    final void showBillingDialog() {
        dialog = new ChoiceDialog();
        dialog.setResultListener(new ProgressListener(this))
                .setMessage(G.context.getResources().getString(R.string.updating))
                .setSubtitle(G.context.getResources().getString(R.string.update_informations))
                .setButton3Visibility(View.GONE)
                .setButton1Visibility(View.GONE)
                .setButton2Text(G.context.getResources().getString(R.string.cancel))
                .setCancelable(false)
                .show(this);

        checkBazaarAndQueryPurchases();
    }

    private void checkBazaarAndQueryPurchases() {
        // Without the store app installed, the dialog is closed at once and a message is shown, so
        // no inventory query is made.
        if (!isPackageInstalled("com.farsitel.bazaar")) {
            dialog.dismiss();
            AssetCopier.showMessage("لطفا برنامه کافه بازار را بروی دستگاه گوشی نصب کنید ");
        } else {
            // InventoryListener continues the flow when the inventory result arrives.
            G.queryInventory(true, new InventoryListener(this));
        }
    }

    final void fetchBazarUpdate() {
        // BazarUpdateRequest runs on a new thread instead of the UI thread.
        Thread t = new Thread(new BazarUpdateRequest(this));
        t.start();
    }

    final void checkForUpdate() {
        // An update is offered only when the installed version name does not match the available
        // one and the installed code is lower. Installed code 10 against available 12, with
        // differing names, opens the update page; equal codes never do.
        if (!AppInfo.getVersionName().matches(G.appVersionNameAvailable) && AppInfo.getVersionCode() < G.appVersionCodeAvailable) {
            try {
                // The stored available name is refreshed from G.versionInfo before the update link
                // is opened. An exception from either step shows the connection toast instead.
                Preferences.setAppVersionNameAvailable(G.versionInfo.itemName);
                Intent goToUpdatePage = new Intent(Intent.ACTION_VIEW);
                goToUpdatePage.setData(Uri.parse(G.updateUrl));
                startActivity(goToUpdatePage);
            } catch (Exception e) {
                Toast.makeText(G.context, G.context.getResources().getString(R.string.not_connect_update), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(G.context, "نسخه شما نهایی می باشد", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks the package up in the package manager and treats NameNotFoundException as not
     * installed.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = G.context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each setter in this class writes one key with apply, which saves to disk asynchronously,
     * then assigns the G field so readers see the new value at once.
     */
    public static void setAppVersionCodeAvailable(int appVersionCodeAvailable) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("APP_VERSION_CODE_AVAILABLE", appVersionCodeAvailable);
        editor.apply();
        G.appVersionCodeAvailable = appVersionCodeAvailable;
    }

    public static void setAppVersionNameAvailable(String appVersionNameAvailable) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("appVersionNameAvailable", appVersionNameAvailable);
        editor.apply();
        G.appVersionNameAvailable = appVersionNameAvailable;
    }

    public static void setLockUpdateVc(int lockUpdateVc) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("LockUpdateVC", lockUpdateVc);
        editor.apply();
        G.lockUpdateVc = lockUpdateVc;
    }

    public static void setPosNewsRss(int posNewsRss) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("PosNewsRss", posNewsRss);
        editor.apply();
        G.posNewsRss = posNewsRss;
    }

    public static void setLastEventsUpdateMs(long lastEventsUpdateMs) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putLong("LastEventsUpdateMS", lastEventsUpdateMs);
        editor.apply();
        G.lastEventsUpdateMs = lastEventsUpdateMs;
    }

    /**
     * Splash calls this with false on every start.
     */
    public static void setNewVersionNotice(boolean newVersionNotice) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("NEW_VERSION_NOTICE", newVersionNotice);
        editor.apply();
        G.newVersionNotice = newVersionNotice;
    }

    public static void setNewVersionAvailable(boolean newVersionAvailable) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("NEW_VERSION_AVAILABLE", newVersionAvailable);
        editor.apply();
        G.newVersionAvailable = newVersionAvailable;
    }

    public static void setFirstUse(boolean firstUse) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("FIRST_USE", firstUse);
        editor.apply();
        G.firstUse = firstUse;
    }

    public static void setAppVor(String appVor) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("AppVOR", appVor);
        editor.apply();
        G.appVor = appVor;
    }

    public static void setAppOnReview(boolean aisAppOnReview) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("isAppOnReview", aisAppOnReview);
        editor.apply();
        G.isAppOnReview = aisAppOnReview;
    }

    /**
     * The flag is persisted as a string under isPremiumUserStr: one fixed marker for true and NO
     * for false. G.isPremiumUser keeps the boolean.
     */
    public static void setPremiumUser(boolean aisPremiumUser) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        if (aisPremiumUser)
            editor.putString("isPremiumUserStr", "EP@Active.JaneDoe");
        else
            editor.putString("isPremiumUserStr", "NO");
        editor.apply();
        G.isPremiumUser = aisPremiumUser;
    }

    public static void setBigNewsNo(int BigNewsNo) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("BIG_NEWS_NO", BigNewsNo);
        editor.apply();
        G.bigNewsNo = BigNewsNo;
    }

    public static void setDataBaseVersion(int DataBaseVersion) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("DataBaseVersion", DataBaseVersion);
        editor.apply();
        G.dataBaseVersion = DataBaseVersion;
    }

    //Bazar Settings

    public static void setBazarGetData(boolean bazarGetData) {
        // Set to true after a successful inventory query; Splash skips its own query while
        // G.bazarGetData is true.
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("bazarGetData", bazarGetData);
        editor.apply();
        G.bazarGetData = bazarGetData;
    }

    /**
     * InventoryListener reads G.bazarPremiumUser right after setting it to choose its next step.
     */
    public static void setBazarPremiumUser(boolean bazarPremiumUser) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("bazarPremiumUser", bazarPremiumUser);
        editor.apply();
        G.bazarPremiumUser = bazarPremiumUser;
    }

    /**
     * Receives an empty string when no listed product is owned. BazarUpdateRequest sends
     * G.bazarToken as its eaActive parameter.
     */
    public static void setBazarToken(String bazarToken) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("bazarToken", bazarToken);
        editor.apply();
        G.bazarToken = bazarToken;
    }

    public static void setUserLogin(boolean isUserLogin) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putBoolean("isUserLogin", isUserLogin);
        editor.apply();
        G.isUserLogin = isUserLogin;
    }

    public static void setUserName(String userName) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_NAME", userName);
        editor.apply();
        G.userName = userName;
    }

    public static void setUserEmail(String userEmail) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_EMAIL", userEmail);
        editor.apply();
        G.userEmail = userEmail;
    }

    public static void setUserMobile(String userMobile) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_MOBILE", userMobile);
        editor.apply();
        G.userMobile = userMobile;
    }

    /**
     * Splash treats the user as logged in only when G.userId contains EPM.
     */
    public static void setUserId(String userId) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_ID", userId);
        editor.apply();
        G.userId = userId;
    }

    /**
     * Splash also requires G.userToken to be longer than 7 characters for a login.
     * BazarUpdateRequest sends it as userToken.
     */
    public static void setUserToken(String userToken) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_TOKEN", userToken);
        editor.apply();
        G.userToken = userToken;
    }

    public static void setUserExpireDate(String userExpireDate) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_EXPIRE_DATE", userExpireDate);
        editor.apply();
        G.userExpireDate = userExpireDate;
    }

    public static void setUserBarcode(String userBarcode) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_BARCODE", userBarcode);
        editor.apply();
        G.userBarcode = userBarcode;
    }

    public static void setUserPicture(String userPicture) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("USER_PICTURE", userPicture);
        editor.apply();
        G.userPicture = userPicture;
    }

    /**
     * Stored as an int, unlike the boolean premium flags above.
     */
    public static void setUserIsPremium(int userIsPremium) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("USER_IS_PREMIUM", userIsPremium);
        editor.apply();
        G.userIsPremium = userIsPremium;
    }

    public static void setUserLifeTime(int userLifeTime) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putInt("USER_LIFE_TIME", userLifeTime);
        editor.apply();
        G.userLifeTime = userLifeTime;
    }

    public static void setUrlStore(String urlStore) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("urlStore", urlStore);
        editor.apply();
        G.urlStore = urlStore;
    }

    public static void setUrlMaterials(String urlMaterials) {
        SharedPreferences.Editor editor = G.sharedPreferences.edit();
        editor.putString("urlMaterials", urlMaterials);
        editor.apply();
        G.urlMaterials = urlMaterials;
    }
}
