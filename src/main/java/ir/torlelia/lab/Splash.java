/*
 * Launch activity that shows the app version and starts several one-time tasks: loading version
 * info on a thread, playing an intro sound and querying store purchases when needed. It also
 * decides the login state, copies assets, loads an ad and fills the shared date fields in G. A
 * SplashNavigator is posted to run after delayMillis, and the back key is swallowed meanwhile.
 */
package ir.torlelia.lab;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import calendar.DateConverter;
import calendar.HijriDate;
import calendar.PersianDate;

import modules.AdLoader;
import modules.AppInfo;
import modules.AssetCopier;
import modules.VersionLoader;

import user.ActivityUser;

public class Splash extends Activity {

    private TextView versionView;
    /**
     * Delay in milliseconds before SplashNavigator runs.
     */
    private final int delayMillis = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        versionView = findViewById(R.id.version);

        initSplash();
        // The Handler is created on the main thread in onCreate, so SplashNavigator runs there
        // after the delay.
        new Handler().postDelayed(new SplashNavigator(this), delayMillis);
    }

    private void initSplash() {
        versionView.setText("نسخه : " + AppInfo.getVersionName());
        new Thread(new VersionLoader()).start();

        playIntroSound();
        queryBazaarPurchases();

        Preferences.setNewVersionNotice(false);

        // A user counts as logged in only when G.userId contains EPM and G.userToken has more than
        // 7 characters; a null in either means logged out. The result is set on G directly and is
        // not persisted.
        if (G.userId != null && G.userId.contains("EPM") && G.userToken != null && G.userToken.length() > 7)
            G.isUserLogin = true;
        else
            G.isUserLogin = false;
        // Must follow the login decision above, since it reads G.isUserLogin.
        openUserActivity();

        AssetCopier.copyAssets();
        new AdLoader().setPlacement("Ads").load();

        initTimeData();
    }

    private void initTimeData() {
        PersianDate pdate = new PersianDate();
        pdate.setFormatType("Time")
                .setTimeMillis(System.currentTimeMillis())
                .apply();

        G.nowTime.year = pdate.getYear();
        G.nowTime.month = pdate.getMonth();
        G.nowTime.day = pdate.getDay();
        G.nowTime.hour = pdate.getHour();
        G.nowTime.minute = pdate.getMinute();
        G.nowTime.weekDay = pdate.getWeekDay();
        // nowTime keeps the real current millis, while today's millis are computed by
        // PersianDate.toMillis from year, month and day only.
        G.nowTime.timeMillis = System.currentTimeMillis();
        G.today.year = G.nowTime.year;
        G.today.month = G.nowTime.month;
        G.today.day = G.nowTime.day;
        G.today.hour = G.nowTime.hour;
        G.today.minute = G.nowTime.minute;
        G.today.weekDay = G.nowTime.weekDay;
        G.today.timeMillis = PersianDate.toMillis(G.today.year, G.today.month, G.today.day, "Date");

        // The offset is computed once from today and reused for selectedDate below.
        int offset = HijriDate.persianOffset(G.today, 1);
        G.today = DateConverter.convertDate(G.today, 1, offset);

        // selectedDate is copied from today after today's conversion, then converted again with
        // the same arguments.
        G.selectedDate.year = G.today.year;
        G.selectedDate.month = G.today.month;
        G.selectedDate.day = G.today.day;
        G.selectedDate.timeMillis = G.today.timeMillis;
        G.selectedDate = DateConverter.convertDate(G.selectedDate, 1, offset);
    }

    private void playIntroSound() {
        try {
            // MediaPlayer.create returns null when the sound cannot be prepared; the catch absorbs
            // the resulting exception as well as any other.
            MediaPlayer player = MediaPlayer.create(getBaseContext(), R.raw.intro_sound);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * Skipped when the store app is absent, or when G.bazarGetData shows an earlier inventory
     * query succeeded.
     */
    private void queryBazaarPurchases() {
        if (!isPackageInstalled("com.farsitel.bazaar"))
            return;

        if (G.bazarGetData)
            return;

        G.queryInventory(true, new PurchaseCheckListener(this));
    }

    private void openUserActivity() {
        if (G.isUserLogin) {
            new ActivityUser().startLoad();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the splash cannot be closed before the
        // navigator runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
