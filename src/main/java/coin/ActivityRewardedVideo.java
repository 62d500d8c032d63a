/*
 * Requests a rewarded video as soon as the screen is created and shows it only if it is already
 * loaded at that point. Ad events go to coin.RewardedAdListener. Results reach the UI through
 * postRewardUpdate, which posts a coin.RewardMessageTask to G.handler. The ad instance is paused,
 * resumed and destroyed along with the activity.
 */
package coin;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ActivityRewardedVideo extends ir.torlelia.lab.ActivityEnhanced {

    RewardedVideoAd rewardedAd;
    int parseErrorCode = 501;
    int failureCode = 502;
    /**
     * Returns silently when checkConnection() is below 2. Otherwise it starts VideoEarnTask on a
     * new thread with the coin count.
     */
    final void startRewardThread(int coins) {

        if (modules.AssetCopier.checkConnection() < 2){
            return;
        }

        Thread thread = new Thread(new VideoEarnTask(this, coins));
        thread.start();
    }

    private void initAds(){

        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        RewardedAdListener rewardAdvertListener = new coin.RewardedAdListener(this);
        rewardedAd.setRewardedVideoAdListener(rewardAdvertListener);
        // The show step runs right after the load request. It only shows when rewardedAd.isLoaded()
        // returns true at that moment.
        loadAd();
        showAd();
    }

    final void postRewardUpdate(int result) {
        G.handler.post(new coin.RewardMessageTask(this, result));
    }

    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("8D5B5726492B9B089C4DD003BD068EA5").build();

        // Only reports whether this device matches one of the test devices named in the request.
        boolean isTestDevice = adRequest.isTestDevice(this);
        Log.i("LOG", "Is Test Device = " + isTestDevice);

        rewardedAd.loadAd("ca-app-pub-3940256099942544/5224354917", adRequest);
    }

    public void showAd(){
        if ( rewardedAd.isLoaded() ) {
            rewardedAd.show();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_video);

        // The SDK must be initialized before initAds fetches the rewarded instance.
        MobileAds.initialize(this, "ca-app-pub-3940256099942544~3347511713");

        initAds();

        Toast.makeText(getBaseContext(), "لطفا منتظر بمانید . . .", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDestroy() {
        // rewardedAd is used here without a null check, relying on onCreate having set it.
        rewardedAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        rewardedAd.resume(this);
        super.onResume();
    }


}
