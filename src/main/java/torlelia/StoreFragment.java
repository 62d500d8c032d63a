/*
 * onCreateView inflates the layout, binds the title views, logs the open event and adds banners,
 * warns when checkConnection is below 2, and then loads the store page. onPageFinished hides the
 * title bar again. The lifecycle overrides forward pause, resume, activity results and destroy to
 * the static web view, so these calls need it set between onCreateView and onDestroy.
 */
package torlelia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import im.delight.android.webview.AdvancedWebView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import app.model.AdInfo;

import modules.AssetCopier;
import modules.TypefaceApplier;

/**
 * Store screen: loads G.urlStore in a web view and shows the banners from G.ads whose pageName
 * equals this class's simple name.
 */
public class StoreFragment extends Fragment implements AdvancedWebView.Listener {

    /**
     * Static so goBackInWebView works without an instance; it holds the view bound by the latest
     * onCreateView and is null before the first and after its fragment is destroyed.
     */
    private static AdvancedWebView webView;

    /**
     * Root of the inflated fragment_store layout. Every findViewById in this class searches under
     * it, so it must be assigned before bindViews or loadAdBanners runs.
     */
    private ViewGroup rootView;
    private ViewGroup titleBar;
    private ViewGroup topAdContainer;
    private ViewGroup bottomAdContainer;
    private TextView titleView;
    private ProgressBar progressBar;

    /**
     * Throws NullPointerException if no live StoreFragment has created its view.
     */
    public static void goBackInWebView() {
        webView.onBackPressed();
    }

    /**
     * Looks up only the title bar, title text and progress bar; the ad containers and the web view
     * are found later. It needs rootView set first.
     */
    private void bindViews() {
        titleBar = rootView.findViewById(R.id.navigation_bar);
        titleView = rootView.findViewById(R.id.textStoreTitle);
        progressBar = rootView.findViewById(R.id.progress_bar);
    }

    /**
     * Shows titleBar, which onPageFinished hides again, then logs the open event and adds the
     * banners.
     */
    private void logStoreOpened() {
        titleBar.setVisibility(View.VISIBLE);
        FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(G.context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "FragStore");
        fbAnalytics.logEvent("FragStore", params);
        loadAdBanners();
    }

    /**
     * Adds one ImageView for each G.ads entry whose pageName is StoreFragment and whose image
     * decodes from G.dataDir plus imageFile, and gives each a BannerAdClickListener. A missing or
     * unreadable file decodes to null, and that entry is skipped.
     */
    private void loadAdBanners() {
        bottomAdContainer = rootView.findViewById(R.id.adSlot);
        topAdContainer = rootView.findViewById(R.id.adContainer);
        // Any exception, such as a null G.ads, pageName or position, ends the loop and keeps only
        // the banners added so far.
        try {
            for (AdInfo adItem : G.ads) {
                if (adItem.pageName.equals(getClass().getSimpleName())) {
                    ImageView adSlot = new ImageView(G.context);
                    LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginParams.setMargins(0, 0, 0, 0);
                    // With FIT_CENTER and adjustViewBounds, a full-width banner takes its height
                    // from the image and keeps its aspect ratio.
                    adSlot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    adSlot.setAdjustViewBounds(true);
                    Bitmap adImage = BitmapFactory.decodeFile(G.dataDir + adItem.imageFile);
                    if (adImage != null) {
                        adSlot.setImageBitmap(adImage);
                        adSlot.setOnClickListener(new BannerAdClickListener(this, adItem));
                        // Only the exact string Top goes to adContainer; any other position,
                        // including lowercase top, goes to adSlot.
                        if (adItem.position.equals("Top"))
                            topAdContainer.addView(adSlot, marginParams);
                        else bottomAdContainer.addView(adSlot, marginParams);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(String url) {
        // The title bar is therefore visible from view creation until a page first finishes
        // loading.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the result on to the web view; this needs webView non-null, which holds only
        // between onCreateView and onDestroy.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_store, container, false);
        TypefaceApplier.applyTypefaces(rootView);
        // Must run before logStoreOpened, which reads titleBar.
        bindViews();
        logStoreOpened();
        // This only warns when checkConnection reports less than 2; the page load below still goes
        // ahead.
        if (AssetCopier.checkConnection() < 2)
            Toast.makeText(G.context, G.context.getResources().getString(R.string.appbar_close_copy), Toast.LENGTH_LONG).show();

        // The static field is assigned here, so it stays null until the first onCreateView and is
        // replaced by each new view.
        webView = rootView.findViewById(R.id.webView);
        // Registers this fragment for the page callbacks, including onPageFinished, before loadUrl
        // starts the load.
        webView.setListener(getActivity(), this);
        webView.loadUrl(G.urlStore);

        titleView.setOnClickListener(new StoreFragmentClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The web view is torn down first, and then the static reference is cleared so
        // goBackInWebView no longer reaches a destroyed view.
        webView.onDestroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The web view pauses before the fragment's own onPause, and onResume resumes it after
        // super, so it runs only while the fragment is resumed.
        webView.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

}
