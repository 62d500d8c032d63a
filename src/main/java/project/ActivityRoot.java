/*
 * Runs the app's root screen: a bottom navigation bar, an end-side drawer whose panels switch
 * between guest and member views, and a fragment frame that starts on MainFragment. onCreate sets
 * the layout, applies typefaces, then calls initViews, updatePromoVisibility and initDrawer in
 * that order, because updatePromoVisibility reads fields that initViews fills. Taps reach onClick
 * and onClickSlidingMenu, which branch on the view id and mostly launch activities through
 * G.currentActivity or open external links. onResume runs an update notice, a news message and a
 * one-time rating prompt, each guarded by flags in G. Back presses use a two-tap exit.
 */
package project;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.ronash.pushe.Pushe;

import coin.ActivityCoin;
import coin.ActivityReferApp;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import torlelia.ActivityContactUs;
import torlelia.ActivityHelp;
import torlelia.ActivityNews;
import torlelia.ActivityPremiumUser;
import torlelia.ActivityServices;
import torlelia.ActivityWebView;
import torlelia.StoreFragment;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;

import modules.AppInfo;
import modules.AssetCopier;
import modules.ChoiceDialog;
import modules.TypefaceApplier;

import user.ActivityUserLogin;
import user.ActivityUserRegistration;

public class ActivityRoot extends ActivityEnhanced {


    /**
     * Filled by initViews. setupBottomNavigation adds four items to it, so that method must run
     * only once per bar.
     */
    AHBottomNavigation bottomNavigation;
    DrawerLayout drawerLayout;

    /**
     * Looked up in initDrawer. guestPanel and memberPanel are kept mutually exclusive by
     * G.isUserLogin. premiumPanel is hidden when G.showAdMob is false.
     */
    private ViewGroup guestPanel, memberPanel, premiumPanel;
    ViewGroup contentContainer;
    private ImageView promoImage;
    TextView headerText;
    private TextView versionText, titleText;

    /**
     * Set by a back press when neither the Store fragment nor the drawer takes it. A second press
     * while it is true finishes the screen. An ExitResetRunnable is posted 2000 ms after it is
     * set.
     */
    boolean exitPending = false;
    /**
     * The fragment showFragment puts into the frame. It must be assigned before showFragment runs,
     * and its tag decides how onBackPressed behaves.
     */
    Fragment currentFragment;


    private void initViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        titleText = findViewById(R.id.text_root_header);
        contentContainer = findViewById(R.id.layout_root_content);
        headerText = findViewById(R.id.text_general_toolbar_title);
        promoImage = findViewById(R.id.img_root_promo);
        // SP units scale with the user's font size setting, so the 26 shown here is not a fixed
        // pixel size.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

    }


    /**
     * Closes the drawer first so it is not left open behind the new screen. The intent is built
     * from G.currentActivity and started on it.
     */
    private void openActivity(Class destination) {
        closeDrawer();
        Intent activityIntent = new Intent(G.currentActivity, destination);
        G.currentActivity.startActivity(activityIntent);
    }

    private void showToast(String msg) {
        Toast.makeText(G.context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Builds the bottom navigation first, then shows promoImage only when G.showAdMob is true.
     * Otherwise the image is set to GONE, so it takes no layout space.
     */
    private void updatePromoVisibility() {
        setupBottomNavigation();

        promoImage.setVisibility(G.showAdMob ? View.VISIBLE : View.GONE);

    }


    /**
     * Replaces whatever is in frame_root_container with currentFragment under the given tag.
     * onBackPressed reads that tag, so the store fragment must be shown with "Store" for its
     * web-view back handling to apply. commit schedules the change rather than running it at once.
     */
    final void showFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_root_container, currentFragment, tag);
        ft.commit();
    }


    /**
     * Selection starts on index 3, the Main tab, which matches the MainFragment that onCreate
     * shows first.
     */
    private void setupBottomNavigation() {
        AHBottomNavigationItem itemGuide = new AHBottomNavigationItem(R.string.ahbottomnavigation_guide_title, R.drawable.ic_menu_mentor, R.color.colorPrimaryDark);
        AHBottomNavigationItem itemNews = new AHBottomNavigationItem(R.string.ahbottomnavigation_news_title, R.drawable.ic_menu_news, R.color.colorPrimaryDark);
        AHBottomNavigationItem itemUser = new AHBottomNavigationItem(R.string.ahbottomnavigation_user_title, R.drawable.ic_menu_my_account, R.color.colorPrimaryDark);
        AHBottomNavigationItem itemMain = new AHBottomNavigationItem(R.string.ahbottomnavigation_main_title, R.drawable.ic_menu_main, R.color.colorPrimaryDark);


        // The add order fixes the indices: Guide 0, News 1, User 2, Main 3.
        bottomNavigation.addItem(itemGuide);
        bottomNavigation.addItem(itemNews);
        bottomNavigation.addItem(itemUser);
        bottomNavigation.addItem(itemMain);

        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setColored(false);
        // Black marks the active tab and mid grey marks the inactive ones.
        bottomNavigation.setAccentColor(Color.parseColor("#000000"));
        bottomNavigation.setInactiveColor(Color.parseColor("#9E9E9E"));
        bottomNavigation.setTitleTypeface(G.typeface);
        // 10sp for the active title and 0 for inactive ones. With SHOW_WHEN_ACTIVE below, only the
        // selected tab shows its title.
        bottomNavigation.setTitleTextSizeInSp(10, 0);
        bottomNavigation.setForceTint(true);


        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNavigation.setCurrentItem(3);

        bottomNavigation.setOnTabSelectedListener(new NavigationTabListener(this));
        bottomNavigation.setOnNavigationPositionListener(new NavigationPositionListener(this));
    }


    /**
     * Clears every stored account field in Preferences and sets the premium flag to false, coins
     * to 0 and lifetime to 0. It then refreshes the drawer panels and confirms with a toast.
     */
    private void logout() {
        Preferences.setUserLogin(false);
        Preferences.setUserName("");
        Preferences.setUserMobile("");
        Preferences.setUserToken("");
        Preferences.setUserId("");
        Preferences.setPremiumUser(false);
        coin.CoinPrefs.setCoins(0);
        Preferences.setUserLifeTime(0);


        // The panels follow G.isUserLogin with the same rule as initDrawer. premiumPanel is left
        // as it is.
        if (G.isUserLogin) {
            guestPanel.setVisibility(View.GONE);
            memberPanel.setVisibility(View.VISIBLE);
        } else {
            guestPanel.setVisibility(View.VISIBLE);
            memberPanel.setVisibility(View.GONE);
        }
        showToast("شما با موفقیت از حساب کاربری خود خارج شدید.");
    }


    /**
     * Finds the drawer and its panels, writes the app version from AppInfo into the footer text,
     * and picks the panel set from G.isUserLogin.
     */
    private void initDrawer() {
        drawerLayout = findViewById(R.id.layout_root_drawer);

        guestPanel = findViewById(R.id.layout_sliding_menu_guest);
        memberPanel = findViewById(R.id.layout_sliding_menu_member);
        premiumPanel = findViewById(R.id.layout_sliding_menu_premium);

        versionText = findViewById(R.id.text_sliding_menu_version);
        versionText.setText("نسخه : " + AppInfo.getVersionName());

        if (G.isUserLogin) {
            guestPanel.setVisibility(View.GONE);
            memberPanel.setVisibility(View.VISIBLE);
        } else {
            guestPanel.setVisibility(View.VISIBLE);
            memberPanel.setVisibility(View.GONE);
        }

        // premiumPanel is only ever hidden here, never made visible, so when G.showAdMob is true
        // it keeps the visibility set in the layout.
        if (!G.showAdMob)
            premiumPanel.setVisibility(View.GONE);
    }


    /**
     * Acts only when the end-side drawer is open, so it can be called safely from any drawer
     * action.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Tries the app first by pinning its package. If no activity can handle that,
     * ActivityNotFoundException sends the user to the web profile in any browser.
     */
    private void openInstagram() {
        closeDrawer();
        try {
            Uri uri = Uri.parse("http://instagram.com/_u/samplelab");

            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            likeIng.setPackage("com.instagram.android");

            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/samplelab")));
        }
    }

    /**
     * Any failure to start the viewer, for example when nothing handles the link, shows the
     * try-again toast instead of crashing. The next two methods follow the same pattern.
     */
    private void openTelegram() {
        closeDrawer();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://t.me/SampleLab"));
            startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.alert_message_tryAgain), Toast.LENGTH_LONG).show();
        }
    }


    private void openAparat() {
        closeDrawer();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.aparat.com/samplelab"));
            startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.alert_message_tryAgain), Toast.LENGTH_LONG).show();
        }
    }

    private void openWebsite() {
        closeDrawer();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://samplelab.example/"));
            startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.alert_message_tryAgain), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posting to G.handler makes ShareAppRunnable run on a later pass of that handler's loop,
     * after the drawer close started by the caller.
     */
    private void shareAppLater() {
        Runnable runnable = new ShareAppRunnable(this);
        G.handler.post(runnable);
    }


    /**
     * Runs only on first use. The stored flag is cleared before the dialog appears, so the prompt
     * is offered once even if it is dismissed. RatingResultListener receives the button presses.
     */
    private void showRatingDialog() {
        if (!G.firstUse)
            return;
        Preferences.setFirstUse(false);
        RatingResultListener ratingResultListener = new RatingResultListener(this);
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.setResultListener(ratingResultListener)
                .setTitle(G.context.getResources().getString(R.string.dialog_choice_title_rate))
                .setMessage(G.context.getResources().getString(R.string.dialog_choice_msg_rate))
                .setProgressVisibility(View.GONE)
                .setButton3Visibility(View.GONE)
                .setButton1Text(G.context.getResources().getString(R.string.dialog_choice_positive_ok))
                .setButton2Text(G.context.getResources().getString(R.string.dialog_choice_negative_rate))
                .show(this);
    }

    private void showNewsDialog() {

        // String.matches needs the whole message to match, so only a message that is exactly
        // "BigNews" is skipped. A news id equal to G.bigNewsNo is skipped too. Callers must make
        // sure G.versionInfo is loaded before calling.
        if (G.firstUse || G.versionInfo.itemUrl.matches("BigNews") || G.versionInfo.itemType == G.bigNewsNo)
            return;

        // The message body is the itemUrl text itself. The dialog cannot be cancelled, so it
        // closes through the OK button, whose result goes to NewsResultListener.
        NewsResultListener newsResultListener = new NewsResultListener(this);
        ChoiceDialog newsDialog = new ChoiceDialog();
        newsDialog.setResultListener(newsResultListener)
                .setTitle(G.context.getResources().getString(R.string.dialog_choice_title_news))
                .setMessage(G.versionInfo.itemUrl)
                .setButton1Text(G.context.getResources().getString(R.string.dialog_choice_positive_ok))
                .setButton2Visibility(View.GONE)
                .setProgressVisibility(View.GONE)
                .setButton3Visibility(View.GONE)
                .setCancelable(false)
                .show(this);
    }


    /**
     * Prompts for an update when the installed version code is below G.versionInfo.itemId.
     * Example: code 12 with itemId 15 shows the dialog, while a code of 15 or more returns. It is
     * also skipped on first use, before data loads, or once a notice has been recorded.
     */
    private void showExpiryDialog() {
        if (G.firstUse)
            return;

        if (!G.dataLoaded || G.newVersionNotice || AppInfo.getVersionCode() >= G.versionInfo.itemId)
            return;
        // The flag is saved before the dialog is shown, so the prompt appears at most once until
        // that flag is reset elsewhere.
        Preferences.setNewVersionNotice(true);

        ExpiryResultListener expiryResultListener = new ExpiryResultListener(this);
        ChoiceDialog expiryDialog = new ChoiceDialog();
        expiryDialog.setResultListener(expiryResultListener)
                .setTitle(G.context.getResources().getString(R.string.dialog_choice_title_expiry))
                .setMessage(G.context.getResources().getString(R.string.dialog_choice_msg_expiry))
                .setButton1Text(G.context.getResources().getString(R.string.dialog_choice_positive_expiry))
                .setButton2Text(G.context.getResources().getString(R.string.dialog_choice_positive_ok))
                .setProgressVisibility(View.GONE)
                .setButton3Visibility(View.GONE)
                .setCancelable(false)
                .show(this);

    }


    /**
     * Checks in a fixed order: Store fragment, open drawer, pending exit, then arming the exit. If
     * reading the tag throws, for example on a null tag, the error is printed and handling goes on
     * to the drawer check.
     */
    @Override
    public void onBackPressed() {
        try {
            if (currentFragment.getTag().equals("Store"))
            {
                // While the Store fragment is showing, back only steps back in its web view and
                // never leaves the screen.
                StoreFragment.goBackInWebView();

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }

        if (exitPending) {
            try {
                // finishAffinity, available from API 16, also finishes the activities below this
                // one in the same task. Older versions only finish this screen.
                // super.onBackPressed runs afterwards in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    finishAffinity();
                else
                    finish();

            } catch (Exception e) {
                e.printStackTrace();

            }
            super.onBackPressed();
            return;
        }

        exitPending = true;
        Toast.makeText(this, "برای خروج یکبار دیگر بازگشت را بزنید.", Toast.LENGTH_SHORT).show();

        // Example: a first press at t=0 sets exitPending and schedules the runnable for t=2000 ms.
        // A second press before then takes the finish branch above.
        Runnable r = new ExitResetRunnable(this);
        G.handler.postDelayed(r, 2000);


    }

    /**
     * The nine category buttons all open ActivityTestsList with a display title in PAGE_NAME and a
     * category key in TEST_CATEGORY. Cases that return early either launch nothing or start their
     * own intent. The others fall through to the single startActivity at the end.
     */
    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {
            case R.id.btn_root_content_general_physics:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های فیزیک");
                intent.putExtra("TEST_CATEGORY", "Physics");
                break;
            case R.id.btn_root_content_general_aggregate:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های سنگدانه");
                intent.putExtra("TEST_CATEGORY", "Aggregate");
                break;
            case R.id.btn_root_content_general_bitumen_asphalt:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های قیر و آسفالت");
                intent.putExtra("TEST_CATEGORY", "BitumenAsphalt");
                break;
            case R.id.btn_root_content_general_hydraulic:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های هیدرولیک");
                intent.putExtra("TEST_CATEGORY", "Hydraulic");
                break;
            case R.id.btn_root_content_general_cement:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های سیمان");
                intent.putExtra("TEST_CATEGORY", "Cement");
                break;
            case R.id.btn_root_content_general_soil:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های خاک");
                intent.putExtra("TEST_CATEGORY", "Soil");
                break;
            case R.id.btn_root_content_general_weld:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های جوش");
                intent.putExtra("TEST_CATEGORY", "Weld");
                break;
            case R.id.btn_root_content_general_concrete:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های بتن");
                intent.putExtra("TEST_CATEGORY", "Concrete");
                break;
            case R.id.btn_root_content_general_steel:
                intent = new Intent(G.currentActivity, ActivityTestsList.class);
                intent.putExtra("PAGE_NAME", "آزمایش های فولاد");
                intent.putExtra("TEST_CATEGORY", "Steel");
                break;
            case R.id.btn_root_online_services:
                // Services and news open only once AssetCopier reports a connection state above 1. Otherwise
                // the user gets a wait toast and nothing launches.
                if (AssetCopier.checkConnection() > 1) {
                    intent = new Intent(G.currentActivity, ActivityServices.class);
                } else {
                    showToast(G.context.getResources().getString(R.string.alert_message_wait));
                    return;
                }
                break;
            case R.id.btn_root_news_latest:
                if (AssetCopier.checkConnection() > 1) {
                    intent = new Intent(G.currentActivity, ActivityNews.class);
                } else {
                    showToast(G.context.getResources().getString(R.string.alert_message_wait));
                    return;
                }
                break;
            // The promo image opens the coin screen, which is the same target as the drawer's
            // premium panel.
            case R.id.img_root_promo:
                intent = new Intent(G.currentActivity, ActivityCoin.class);
                break;
            case R.id.btn_user_premium:
                intent = new Intent(G.currentActivity, ActivityPremiumUser.class);
                break;
            // The image and the button share this case. It opens G.urlMaterials in an external
            // viewer and returns, so it skips the shared launch at the end.
            case R.id.img_root_test_insource:
            case R.id.btn_root_test_insource:
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(G.urlMaterials));
                    startActivity(intent);
                } catch (Exception exception) {
                    Toast.makeText(G.context, G.context.getResources().getString(R.string.alert_message_tryAgain), Toast.LENGTH_LONG).show();

                }
                return;
            // Unknown ids launch nothing. Returning here also keeps intent definitely assigned
            // before the final startActivity.
            default:
                return;
        }
        G.currentActivity.startActivity(intent);
    }

    /**
     * Handles drawer taps by view id. Most entries close the drawer, either through openActivity
     * or through the link helpers, before anything launches.
     */
    public void onClickSlidingMenu(View view) {
        switch (view.getId()) {
            case R.id.btn_sliding_menu_guest_login:
                openActivity(ActivityUserLogin.class);
                return;
            case R.id.btn_sliding_menu_guest_signUp:
                openActivity(ActivityUserRegistration.class);
                return;

            case R.id.btn_sliding_menu_acc_logout:
                logout();
                return;
            // The account page opens inside ActivityWebView through the URL extra. A failure to
            // launch it returns silently.
            case R.id.btn_sliding_menu_acc_check:
                closeDrawer();
                try {
                    Intent intent = new Intent(G.currentActivity, ActivityWebView.class);
                    intent.putExtra("URL", "http://members.samplelab.example/");
                    G.currentActivity.startActivity(intent);
                } catch (Exception exception) {
                    return;
                }
                return;

            case R.id.btn_sliding_menu_acc_card:
                try {
                    Intent intent = new Intent(G.currentActivity, ActivityWebView.class);

                    // G.userId becomes a single path segment between ShowCard and EPM-Card.
                    intent.putExtra("URL", "http://members.samplelab.example/ShowCard/" + G.userId + "/EPM-Card/");
                    G.currentActivity.startActivity(intent);
                } catch (Exception exception) {
                    return;
                }

                return;

            case R.id.btn_sliding_menu_acc_setting:
                // Preferences is started as a screen here, while its static setters also serve as
                // the settings store used in logout.
                openActivity(Preferences.class);
                return;

            case R.id.btn_sliding_menu_open_interesting:
                openActivity(MobileWatcher.class);
                return;
            case R.id.img_sliding_menu_open_instagram:
                openInstagram();
                return;
            case R.id.img_sliding_menu_open_telegram:
                openTelegram();
                return;
            case R.id.img_sliding_menu_open_aparat:
                openAparat();
                return;
            case R.id.img_sliding_menu_open_website:
                openWebsite();
                return;

            case R.id.btn_sliding_menu_help:
                openActivity(ActivityHelp.class);
                return;
            case R.id.btn_sliding_menu_contact:
                openActivity(ActivityContactUs.class);
                return;
            case R.id.btn_sliding_menu_refer_app:
                openActivity(ActivityReferApp.class);
                return;
            case R.id.layout_sliding_menu_premium:
                openActivity(ActivityCoin.class);
                return;
            // The drawer close begins before the share runnable is posted, so the runnable runs
            // after it.
            case R.id.btn_sliding_menu_deferred_action:
                closeDrawer();
                shareAppLater();
                return;

            case R.id.btn_sliding_menu_open_partner:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://adpartner.example/%d8%aa%d8%a8%d9%84%db%8c%d8%ba%d8%a7%d8%aa-%d9%88%db%8c%da%98%d9%87-%d8%ad%d9%88%d8%b2%d9%87-%d8%b5%d9%86%d8%b9%d8%aa-%d8%b3%d8%a7%d8%ae%d8%aa%d9%85%d8%a7%d9%86/"));
                    startActivity(intent);
                } catch (Exception e) {

                }
                return;

            // Opens this app's own store page by putting getPackageName into the details URI, with
            // the intent pinned to the store app's package. If that app is missing, the failure is
            // only logged.
            case R.id.btn_sliding_menu_store:
                closeDrawer();

                try {
                    Intent marketIntent = new Intent(Intent.ACTION_EDIT);
                    marketIntent.setData(Uri.parse("bazaar://details?id=" + getPackageName()));
                    marketIntent.setPackage("com.farsitel.bazaar");
                    startActivity(marketIntent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            // The close button, the header and the footer all just close the drawer.
            case R.id.btn_sliding_menu_close:
            case R.id.layout_sliding_menu_header:
            case R.id.layout_sliding_menu_footer:
                closeDrawer();
                return;

            default:
                return;
        }
    }


    /**
     * Order matters here: the layout must be set before the typefaces and the view lookups, and
     * currentFragment must be set before showFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_root);
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());


        initViews();
        updatePromoVisibility();
        initDrawer();

        currentFragment = new MainFragment();
        showFragment("Main");


        // Errors from the push service setup are ignored, so a failure there cannot stop the
        // screen from opening.
        try {
            Pushe.initialize(this, false);
        } catch (Exception e) {
        }


        // Taps on the header title go to TitleClickListener, which receives this activity.
        titleText.setOnClickListener(new TitleClickListener(this));
    }

    /**
     * Runs the three prompts on every resume, each behind its own guard. Any exception silently
     * skips the prompts that have not run yet. The news dialog waits for G.dataLoaded because it
     * reads G.versionInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            showExpiryDialog();
            if (G.dataLoaded) showNewsDialog();
            showRatingDialog();
        } catch (Exception ignored) {
        }



    }
}
