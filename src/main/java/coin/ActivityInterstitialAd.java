/*
 * Initializes the ads SDK and requests an interstitial ad when the screen is created, with the
 * listener given this activity. No code in this class calls show on the ad.
 */
package coin;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ActivityInterstitialAd extends ActivityEnhanced {

    InterstitialAd interstitialAd;


    private void loadInterstitial() {

        MobileAds.initialize(this, G.admobAppId);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("8D5B5726492B9B089C4DD003BD068EA5")
                .build();
        interstitialAd.loadAd(adRequest);
        InterstitialAdListener adListener = new InterstitialAdListener(this);
        interstitialAd.setAdListener(adListener);

        // isLoaded is checked right after loadAd only sends the request, so this debug line is
        // logged whenever loading has not finished yet.
        if (!interstitialAd.isLoaded()){
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);

        loadInterstitial();

    }


}
