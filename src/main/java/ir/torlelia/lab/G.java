/*
 * Holds the app-wide state as public static fields that every screen reads and writes directly.
 * onCreate fills them in a fixed order: context, main-thread handler, inflater and preferences
 * come first, then the stored values, the storage folders, the fonts, and last the database and
 * coin settings. Values that survive restarts are read from the default SharedPreferences by
 * loadPreferences. Other fields keep their initial values until other code sets them.
 * queryInventory builds a new billing helper on each call and hands purchase results to an
 * optional listener.
 */
package ir.torlelia.lab;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;

import app.model.AdInfo;
import app.model.ItemInfo;
import app.model.OptionItem;
import billing.IabInventoryListener;
import billing.PaymentHelper;
import calendar.CalendarEvent;
import calendar.DateFields;
import calendar.DayAdapter;
import calendar.EventAdapter;
import coin.CoinPrefs;
import modules.DatabaseSetup;
import user.UserInfo;

/**
 * The application: shared state of the whole app, loaded from the stored preferences at start.
 */
public class G extends Application {

    // Android
    public static Context context;
    /**
     * Set by ActivityEnhanced in both onCreate and onResume, so it points at the screen most
     * recently created or brought back to the front.
     */
    public static Activity currentActivity;
    /**
     * Bound to the main looper; HttpRequest, UrlDownloadTask and AssetCopier post their callbacks
     * through it so that UI work runs on the main thread.
     */
    public static Handler handler;
    public static SharedPreferences sharedPreferences;
    /**
     * Not assigned in this class; AdLoader runs its queries on it.
     */
    public static SQLiteDatabase database;
    public static LayoutInflater inflater;

    // Directories, each ending in "/"
    public static String dataDir;
    public static String imageDir;
    public static String tempDir;
    public static String downloadDir;

    // Fonts
    public static Typeface regularFont;
    public static Typeface lightFont;
    public static Typeface boldFont;
    public static Typeface mediumFont;
    public static Typeface ultraLightFont;
    public static Typeface iconFont;
    public static Typeface typeface;
    public static Typeface titleTypeface;
    public static Typeface headerTypeface;
    public static Typeface bodyTypeface;
    public static Typeface accentTypeface;

    // Links
    public static String downloadUrl = "https://labapp.example/download/";
    public static String updateUrl = "https://labapp.example/update/";
    public static String websiteUrl = "https://labapp.example/";

    // Server config and stored app state
    public static ItemInfo versionInfo;
    public static boolean dataLoaded;
    public static int appVersionCodeAvailable;
    public static String appVersionNameAvailable = "";
    public static int lockUpdateVc;
    public static int posNewsRss;
    public static long lastEventsUpdateMs;
    public static boolean newVersionNotice;
    public static boolean newVersionAvailable;
    /**
     * Starts true and is overwritten from FIRST_USE with a default of true, so a fresh install
     * with no stored key counts as first use.
     */
    public static boolean firstUse = true;
    public static String appVor = "";
    public static boolean isAppOnReview;
    public static int bigNewsNo;
    public static int dataBaseVersion;
    public static String urlStore = "";
    public static String urlMaterials = "";

    // User
    public static UserInfo user = new UserInfo();
    public static boolean isUserLogin;
    public static boolean isPremiumUser;
    public static boolean passwordOptional;
    public static String userName = "";
    public static String userEmail = "";
    public static String userMobile = "";
    public static String userId = "";
    public static String userToken = "";
    public static String userExpireDate = "";
    public static String userBarcode = "";
    public static String userPicture = "";
    public static int userIsPremium;
    public static int userLifeTime;

    // Billing
    public static PaymentHelper iabHelper;
    /**
     * Passed to the PaymentHelper constructor on every queryInventory call.
     */
    public static String publicKey = "";
    /**
     * The product that LoadRunnable asks the billing helper to purchase.
     */
    public static String sku = "LAB-PU";
    public static boolean isBazaarVersion;
    public static boolean noActiveSubscription;
    public static boolean bazarGetData;
    public static boolean bazarPremiumUser;
    public static String bazarToken = "";
    public static String discountCode = "";

    // Coins and ads
    public static int coins;
    public static int coinsToActive;
    public static int coinsDailyLimit;
    public static int adEveryHour;
    public static int adCountShow;
    public static int referCoinPrize;
    public static int userCoinPrize;
    public static int noAdsLimit;
    public static int noClickToShowAds;
    public static int noAdsUserSee;
    public static long lastAdMobShowMs;
    public static double coinsActiveUntil;
    public static boolean showAd;
    public static boolean showAdMob;
    public static boolean showRefereeSubmit;
    public static boolean boostAdCount;
    public static String admobAppId = "ca-app-pub-3940256099942544~3347511713";
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static ArrayList<AdInfo> ads = new ArrayList<>();

    // Lab tests
    public static OptionItem currentTest;

    // Calendar
    public static String dateFormat = "%d/%02d/%02d";
    /**
     * Used with String.format; for example, hour 9 and minute 5 give "09:05", because %02d pads to
     * two digits.
     */
    public static String timeFormat = "%02d:%02d";
    public static String dateTimeFormat = "%d/%02d/%02d %02d:%02d";
    public static DateFields nowTime = new DateFields();
    public static DateFields today = new DateFields();
    public static DateFields selectedDate = new DateFields();
    public static DateFields displayDate = new DateFields();
    public static int dayOffset;
    public static DayAdapter dayAdapter;
    public static EventAdapter eventAdapter;
    public static ArrayList<CalendarEvent> events = new ArrayList<>();
    public static ArrayList<CalendarEvent> fetchedEvents = new ArrayList<>();
    public static CalendarEvent currentEvent;
    public static String shareText = "";

    /**
     * The order matters: loadPreferences reads sharedPreferences, and the directories need
     * context, so each step depends on the ones above it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        inflater = LayoutInflater.from(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        loadPreferences();

        // Folders live in the app's internal files directory, so no storage permission is
        // involved.
        String root = context.getFilesDir().getAbsolutePath();
        dataDir = makeDir(root + "/Data/");
        imageDir = makeDir(root + "/Image/");
        tempDir = makeDir(root + "/Temp/");
        downloadDir = makeDir(root + "/Download/");

        // Every font field gets a platform default here. The role fonts below alias the base ones,
        // so replacing regularFont later does not change typeface or bodyTypeface.
        regularFont = Typeface.DEFAULT;
        lightFont = Typeface.DEFAULT;
        mediumFont = Typeface.DEFAULT;
        ultraLightFont = Typeface.DEFAULT;
        boldFont = Typeface.DEFAULT_BOLD;
        iconFont = Typeface.DEFAULT_BOLD;
        typeface = regularFont;
        titleTypeface = boldFont;
        headerTypeface = boldFont;
        bodyTypeface = regularFont;
        accentTypeface = mediumFont;

        // These run last, after the context, preferences, folders and fonts have been set.
        DatabaseSetup.initDatabase();
        CoinPrefs.loadSettings();
    }

    /**
     * The result of mkdirs is ignored and the path is returned as given. A folder that already
     * exists and one that could not be made both yield the same string.
     */
    private static String makeDir(String path) {
        new File(path).mkdirs();
        return path;
    }

    /**
     * Each key has a default that applies when it is missing. On a fresh install, numbers are 0,
     * strings are "" and flags are false, except FIRST_USE, which is true. The key names must
     * match exactly the names used by whatever code writes them.
     */
    private static void loadPreferences() {
        SharedPreferences p = sharedPreferences;
        appVersionCodeAvailable = p.getInt("APP_VERSION_CODE_AVAILABLE", 0);
        appVersionNameAvailable = p.getString("appVersionNameAvailable", "");
        lockUpdateVc = p.getInt("LockUpdateVC", 0);
        posNewsRss = p.getInt("PosNewsRss", 0);
        lastEventsUpdateMs = p.getLong("LastEventsUpdateMS", 0);
        newVersionNotice = p.getBoolean("NEW_VERSION_NOTICE", false);
        newVersionAvailable = p.getBoolean("NEW_VERSION_AVAILABLE", false);
        firstUse = p.getBoolean("FIRST_USE", true);
        appVor = p.getString("AppVOR", "");
        isAppOnReview = p.getBoolean("isAppOnReview", false);
        // True only when the stored string equals one fixed marker exactly. A missing key reads as
        // "NO" and any other text also gives false.
        isPremiumUser = p.getString("isPremiumUserStr", "NO").equals("EP@Active.JaneDoe");
        bigNewsNo = p.getInt("BIG_NEWS_NO", 0);
        dataBaseVersion = p.getInt("DataBaseVersion", 0);
        bazarGetData = p.getBoolean("bazarGetData", false);
        bazarPremiumUser = p.getBoolean("bazarPremiumUser", false);
        bazarToken = p.getString("bazarToken", "");
        isUserLogin = p.getBoolean("isUserLogin", false);
        userName = p.getString("USER_NAME", "");
        userEmail = p.getString("USER_EMAIL", "");
        userMobile = p.getString("USER_MOBILE", "");
        userId = p.getString("USER_ID", "");
        userToken = p.getString("USER_TOKEN", "");
        userExpireDate = p.getString("USER_EXPIRE_DATE", "");
        userBarcode = p.getString("USER_BARCODE", "");
        userPicture = p.getString("USER_PICTURE", "");
        userIsPremium = p.getInt("USER_IS_PREMIUM", 0);
        userLifeTime = p.getInt("USER_LIFE_TIME", 0);
        urlStore = p.getString("urlStore", "");
        urlMaterials = p.getString("urlMaterials", "");
    }

    /**
     * Sets up the billing helper, then queries the purchases into the listener (none when null).
     */
    public static void queryInventory(boolean query, IabInventoryListener listener) {
        try {
            iabHelper = new PaymentHelper(context, publicKey);
            iabHelper.startSetup(new BillingSetupListener(query ? listener : null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
