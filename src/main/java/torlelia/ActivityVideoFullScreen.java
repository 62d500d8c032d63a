package torlelia;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import coin.CoinPrefs;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * Full-screen video player for the extras "VideoLink" and "VideoTitle". A progress dialog stays up
 * until PlayerEventListener sees playback state 3.
 */
public class ActivityVideoFullScreen extends ActivityEnhanced {

    String videoLink;
    com.google.android.exoplayer2.at player;
    PlayerView playerView;

    ProgressDialog progressDialog;
    String videoTitle;
    String loadingMessage;

    InterstitialAd interstitialAd;

    Long startTime = 0L;

    //------------- initAds() for interstitialAd ---------------------------------------------------
    private void initAds() {

        // When the policy says no, interstitialAd stays null and no InterstitialAdListener is ever
        // attached.
        if (!CoinPrefs.shouldShowAd("Always")) {
            return;
        }

            MobileAds.initialize(this, G.admobAppId);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(G.interstitialAdUnitId);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            interstitialAd.loadAd(adRequestBuilder.build());
            interstitialAd.setAdListener(new InterstitialAdListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region views setup

        setContentView(R.layout.activity_video);

        // Ads are set up before the player exists, so ad callbacks have to tolerate a null player.
        initAds();//_____________initAds() for interstitialAd____________________

        Bundle bundle = getIntent().getExtras();

        // Both keys must be present. finish() only schedules closing, so the rest of onCreate
        // still runs with videoTitle and videoLink left null.
        if (bundle != null && bundle.containsKey("VideoLink") && bundle.containsKey("VideoTitle")) {
            videoTitle = bundle.getString("VideoTitle");
            videoLink = bundle.getString("VideoLink");

        } else finish();
        playerView = (PlayerView) findViewById(R.id.player);

        loadingMessage = "درحال دریافت اطلاعات . . . \nسرعت دریافت بستگی به سرعت اینترنت شما دارد!";
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(videoTitle);
        progressDialog.setMessage(loadingMessage);
        progressDialog.setIndeterminate(false);
        // The user can cancel the dialog, which is the only way out of it if playback never
        // reaches state 3.
        progressDialog.setCancelable(true);
        progressDialog.show();

        TextView closeTextView = (TextView) findViewById(R.id.closeButton);
        closeTextView.setTypeface(G.typeface);
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        closeTextView.setOnClickListener(new CloseClickListener(this));

        //endregion

        try {

            Handler mainHandler = new Handler();

            // bandwidthMeter feeds track selection and BANDWIDTH_METER feeds the data source. They
            // are two separate instances, so they share no measurements.
            com.google.android.exoplayer2.g.o bandwidthMeter = new com.google.android.exoplayer2.g.o();
            com.google.android.exoplayer2.f.b_2 videoTrackSelectionFactory = new com.google.android.exoplayer2.f.b_2(bandwidthMeter);
            com.google.android.exoplayer2.f.f trackSelector = new com.google.android.exoplayer2.f.f(videoTrackSelectionFactory);
            // The player is built on G.context, not this activity.
            player = com.google.android.exoplayer2.k.a(G.context, trackSelector);
            playerView.setPlayer(player);
            playerView.setVisibility(View.VISIBLE);
            com.google.android.exoplayer2.g.o BANDWIDTH_METER = new com.google.android.exoplayer2.g.o();
            Uri videoUri = Uri.parse(videoLink);

           com.google.android.exoplayer2.g.r dataSourceFactory = new com.google.android.exoplayer2.g.r(G.context, com.google.android.exoplayer2.h.ac.a(G.context, "LAB"), BANDWIDTH_METER);
            com.google.android.exoplayer2.source.k videoSource = new com.google.android.exoplayer2.source.m(dataSourceFactory).a(videoUri);

            //Prepare the player with the source.
            player.a(videoSource);


            PlayerEventListener eventListener = new PlayerEventListener(this);
            player.a(eventListener);
            player.a(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.a(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null)
            player.a(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a player that was created gets h() and then i().
        if (player != null)
        {
            player.h();
            player.i();
        }
    }
}
