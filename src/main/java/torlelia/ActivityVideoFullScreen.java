/*
 * Plays one video full screen with ExoPlayer and may show an interstitial ad over it. onCreate
 * starts the ad load first, reads the extras, shows the dialog, then builds the player and source
 * and starts playback. InterstitialAdListener pauses the player when an ad loads and resumes it
 * when the ad closes. onResume, onStop and onDestroy resume, pause and release it. The player,
 * dialog and ad fields are package-visible because those listener classes read them.
 */
package torlelia;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import coin.CoinPrefs;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * Full-screen video player for the extras "VideoLink" and "VideoTitle". A progress dialog stays up
 * until PlayerEventListener sees Player.STATE_READY.
 */
public class ActivityVideoFullScreen extends ActivityEnhanced {

    String videoLink;
    SimpleExoPlayer player;
    PlayerView playerView;

    ProgressDialog progressDialog;
    String videoTitle;
    String loadingMessage;

    InterstitialAd interstitialAd;

    Long startTime = 0L;

    //------------- initAds() for interstitialAd ---------------------------------------------------
    private void initAds() {

        // When CoinPrefs says no ad should show, interstitialAd stays null and no ad listener is
        // ever attached, so InterstitialAdListener never runs.
        if (!CoinPrefs.shouldShowAd("Always")) {
            return;
        }

            MobileAds.initialize(this, G.admobAppId);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(G.interstitialAdUnitId);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            interstitialAd.loadAd(adRequestBuilder.build());
            // The listener is attached after loadAd() has started. Once onAdLoaded fires, the ad
            // is shown at once and playback is paused.
            interstitialAd.setAdListener(new InterstitialAdListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region views setup

        setContentView(R.layout.activity_video);

        // The ad load starts before the player exists, which is why InterstitialAdListener checks
        // player for null.
        initAds();//_____________initAds() for interstitialAd____________________

        Bundle bundle = getIntent().getExtras();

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
        // reaches Player.STATE_READY.
        progressDialog.setCancelable(true);
        progressDialog.show();

        TextView closeTextView = (TextView) findViewById(R.id.closeButton);
        closeTextView.setTypeface(G.typeface);
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        closeTextView.setOnClickListener(new CloseClickListener(this));

        //endregion

        try {

            Handler mainHandler = new Handler();

            // bandwidthMeter feeds track selection and dataSourceMeter feeds the data source. They
            // are two separate instances, so they share no measurements.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(G.context, trackSelector);
            playerView.setPlayer(player);
            playerView.setVisibility(View.VISIBLE);
            DefaultBandwidthMeter dataSourceMeter = new DefaultBandwidthMeter();
            Uri videoUri = Uri.parse(videoLink);

           DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(G.context, Util.getUserAgent(G.context, "LAB"), dataSourceMeter);
            // ExtractorMediaSource reads a single progressive file from the URI, and
            // DefaultDataSourceFactory opens it by scheme, such as http(s), file or content.
            MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);

            //Prepare the player with the source.
            player.prepare(videoSource);


            // The listener is added after prepare(), and it reacts only to STATE_READY.
            PlayerEventListener eventListener = new PlayerEventListener(this);
            player.addListener(eventListener);
            // Playback starts once enough is buffered. onStop and onAdLoaded turn this off, and
            // onResume and onAdClosed turn it back on.
            player.setPlayWhenReady(true);

        } catch (Exception e) {
            // Any failure while building the player is only logged. player may then be null, which
            // every lifecycle method checks, and the dialog stays until the user cancels it.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop only pauses, so the player keeps its position and onResume can continue from
        // there.
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a player that was created gets stop() and then release().
        if (player != null)
        {
            player.stop();
            player.release();
        }
    }
}
