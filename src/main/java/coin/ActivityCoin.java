/*
 * Runs the coin screen. It shows the cached G.coins balance, lets the user try a rewarded video ad
 * once the cooldown of G.adEveryHour hours since G.lastAdMobShowMs has passed, and asks for
 * confirmation before spending G.coinsToActive coins. Network work runs in coin.* Runnables on new
 * threads. Those report back through postCoinUpdate, postAdUpdate and postActivationResult, each
 * of which posts a UI task to G.handler. onResume refreshes the balance, starts a coin read and
 * recomputes the ad countdown.
 */
package coin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ActivityCoin extends ir.torlelia.lab.ActivityEnhanced {

    int parseErrorCode = 501;
    int failureCode = 502;
    TextView coinsText;
    TextView timerText;
    ViewGroup timerLayout;
    Button watchAdButton;
    Button activateButton;
    /**
     * Holds only the ad wait dialog built in showVideoDialog. The activation dialog uses its own
     * local builder and never touches this field.
     */
    modules.ChoiceDialog dialogBuilder;
    RewardedVideoAd rewardedAd;
    /**
     * When false, tapping the activate button shows the activation-first message instead of
     * opening the confirmation dialog.
     */
    boolean canActivate = true;
    private TextView messageText;
    private TextView menuAnchor;

    /**
     * Wraps status in a coin.CoinUiUpdate and posts it to G.handler, so the update does not run on
     * the thread that calls this method.
     */
    void postCoinUpdate(int status) {
        G.handler.post(new coin.CoinUiUpdate(this, status));
    }

    private coin.ActiveCountdownTimer timer;

    private void startCountdown(long milliseconds) {
        // One countdown at a time: a resume or a new ad replaces the running one.
        if (timer != null) timer.cancel();
        // The timer ticks every 1000 ms and is given this activity so its callbacks can reach the
        // screen.
        timer = new coin.ActiveCountdownTimer(this, milliseconds, 1000);
        timer.start();
    }

    /**
     * Must run after setContentView. showAdMessage, updateTimer and onResume dereference these
     * fields without null checks.
     */
    private void bindViews(){

        coinsText = findViewById(R.id.text_coins);
        timerText = findViewById(R.id.text_timer);
        messageText = findViewById(R.id.text_messagea);

        menuAnchor = findViewById(R.id.text_anchor);
        timerLayout = findViewById(R.id.layout_timer);
        watchAdButton = findViewById(R.id.button_watch_ad);
        activateButton = findViewById(R.id.button_activate);
    }

    /**
     * Returns silently when modules.AssetCopier.checkConnection() is below 2. Otherwise each call
     * starts a new thread running coin.InsertEarnTask with the given coin count.
     */
    final void startAdThread(int coins) {

        if (modules.AssetCopier.checkConnection() < 2){
            return;
        }

        Thread thread = new Thread(new coin.InsertEarnTask(this, coins));
        thread.start();
    }

    /**
     * Sets up rewardedAd before writing the text, which leaves rewardedAd non-null from onCreate
     * onward. For example, with G.adEveryHour = 3 the message names a 3-hour interval.
     */
    private void showAdMessage(){

        initAds();

        String message = "هر "+G.adEveryHour+ " ساعت امکان مشاهده تبلیغ وجود دارد.";
        messageText.setText(message);

    }

    final void postAdUpdate(int result) {
        G.handler.post(new coin.AdShownMessageTask(this, result));
    }

    /**
     * The dialog cannot be cancelled and its third button is hidden, so it closes only through
     * button 1 or 2. CoinDialogCallback acts only on button 1.
     */
    private void showActivationDialog(){
        coin.CoinDialogCallback listener = new coin.CoinDialogCallback(this);
        modules.ChoiceDialog dialogBuilder = new modules.ChoiceDialog();
        String message = "جهت فعال سازی برنامه به مدت 1 ماه تعداد "+G.coinsToActive+" سکه از شما کسر خواهد شد";
        dialogBuilder
                .setMessage("فعال سازی")
                .setSubtitle(message)
                .setResultListener(listener)
                .setButton1Text("فعال سازی")
                .setButton2Text("انصراف")
                .setButton3Visibility(android.view.View.GONE)
                .setProgressVisibility(android.view.View.GONE)
                .setCancelable(false)
                .show(this);
    }

    /**
     * Starts InsertUseTask, which spends the coins; CoinDialogCallback calls it with
     * G.coinsToActive.
     */
    final void startActivationThread(int coinCost) {

        if (modules.AssetCopier.checkConnection() < 2){
            return;
        }

        Thread thread = new Thread(new coin.InsertUseTask(this, coinCost));
        thread.start();
    }

    /**
     * This dialog can be cancelled and has its button container hidden. CoinActivateListener
     * receives its result.
     */
    private void showVideoDialog(){
        coin.CoinActivateListener listener = new coin.CoinActivateListener(this);
        dialogBuilder = new modules.ChoiceDialog();
        dialogBuilder
                .setMessage("تبلیغ")
                .setSubtitle("لطفا منتظر بمانید")
                .setResultListener(listener)
                .setContainerVisibility(android.view.View.GONE)
                .setCancelable(true)
                .show(this);
    }

    final void postActivationResult(int result) {
        G.handler.post(new coin.CoinMessageTask(this, result));
    }

    /**
     * MobileAds.initialize runs with G.admobAppId before the rewarded instance is fetched. The
     * CoinAdListener gets this activity so ad events can call back into it.
     */
    private void initAds(){

        MobileAds.initialize(this, G.admobAppId);
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        CoinAdListener rewardAdvertListener = new CoinAdListener(this);
        rewardedAd.setRewardedVideoAdListener(rewardAdvertListener);
    }

    private void loadRewardedAd(){
        rewardedAd.loadAd(G.rewardedAdUnitId, new AdRequest.Builder().build());
    }

    /**
     * Unlike the referral screen, an offline check here returns without any message and the
     * balance text keeps its cached value.
     */
    private void startLoadingThread() {

        if (modules.AssetCopier.checkConnection() < 2) {
            return;
        }

        Thread thread = new Thread(new coin.ReadCoinsTask(this));
        thread.start();
    }

    /**
     * The interval is computed in int arithmetic, so it is exact only while G.adEveryHour is at
     * most 596. Example: adEveryHour 2 gives 7,200,000 ms; with lastAdMobShowMs 1,000,000 and now
     * 5,000,000, the ready time 8,200,000 is later than now, so the timer shows and counts down
     * from 3,200,000 ms.
     */
    void updateTimer() {

        int hoursInMillisecond = G.adEveryHour * 60 * 60 * 1000;

            if ((G.lastAdMobShowMs + hoursInMillisecond) <= System.currentTimeMillis()) {
                timerLayout.setVisibility(android.view.View.GONE);
                    // The per-period counter is reset only once the cooldown has passed and
                    // noAdsUserSee has reached noAdsLimit.
                    if (G.noAdsUserSee >= G.noAdsLimit){
                        coin.CoinPrefs.setNoAdsUserSee(0);
                    }
            } else {
                timerLayout.setVisibility(android.view.View.VISIBLE);
                // The countdown starts from the milliseconds left until lastAdMobShowMs plus the
                // interval.
                long countDownStartTimer = (G.lastAdMobShowMs+hoursInMillisecond
                ) - System.currentTimeMillis();
                startCountdown(countDownStartTimer);
                watchAdButton.setBackgroundDrawable(ContextCompat.getDrawable(G.context, R.drawable.custom_button_enable));
            }
            // The label shows how many ads remain, as noAdsLimit minus noAdsUserSee.
            watchAdButton.setText("مشاهده تبلیغ  (" + (G.noAdsLimit - G.noAdsUserSee)+")");

    }

    public void showRewardedAd() {

        // The show call runs only when rewardedAd.isLoaded() returns true just after the load request.
        loadRewardedAd();
        if ( rewardedAd.isLoaded() ) {
            rewardedAd.show();
        }
    }

    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button_watch_ad:
                // timerLayout visibility, set by updateTimer, is the cooldown flag. GONE means an
                // ad may be requested.
                if (timerLayout.getVisibility() == android.view.View.GONE) {
                    showRewardedAd();
                    // The show attempt runs before the wait dialog opens.
                    showVideoDialog();
                } else {
                    String message = "هر " +G.adEveryHour+ " ساعت امکان مشاهده تبلیغ وجود دارد!";
                    modules.AssetCopier.showMessage(message);
                }
                break;

            case R.id.button_activate:
                if (canActivate) {
                    showActivationDialog();
                } else {
                    String message = G.context.getResources().getString(R.string.message_activation_first);
                    modules.AssetCopier.showMessage(message);
                }
                break;

            case R.id.text_introduction:
                try {
                    Intent tutorialIntent = new Intent(Intent.ACTION_VIEW);
                    tutorialIntent.setData(Uri.parse("https://app.example/coin/"));
                    startActivity(tutorialIntent);
                } catch (Exception e) {
                    Toast.makeText(G.context, G.context.getResources().getString(R.string.exception_not_found_browser), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.text_anchor:
                showPopup(menuAnchor);
                break;

            case R.id.text_refer:
                // Starts the referral screen from G.currentActivity rather than from this
                // activity.
                Intent intent = new Intent(G.currentActivity, ActivityReferApp.class);
                G.currentActivity.startActivity(intent);
                break;
        }

    }

    /**
     * The order matters. Typefaces are applied to the inflated decor view, and bindViews must come
     * before showAdMessage, which writes messageText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        modules.TypefaceApplier.applyTypefaces((ViewGroup) this.getWindow().getDecorView());
        bindViews();
        showAdMessage();

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here stops ticks from reaching views after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        rewardedAd.pause(this);
        super.onPause();
    }

    /**
     * The cached G.coins is shown first, before the background read starts. updateTimer runs on
     * every resume, which restarts the countdown from the current time.
     */
    @Override
    public void onResume() {

        coinsText.setText(G.coins+"");
        startLoadingThread();
        updateTimer();

        if (rewardedAd != null) {
            rewardedAd.resume(this);
        }
        super.onResume();
    }

    public void showPopup(View v) {
        // The popup is always anchored to menuAnchor, whatever view is passed in. Menu item clicks
        // go to coin.CoinMenuListener.
        android.widget.PopupMenu popup = new android.widget.PopupMenu(this, menuAnchor);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.drawer_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new coin.CoinMenuListener(this));


        popup.show();
    }

}
