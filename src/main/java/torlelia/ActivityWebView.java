/*
 * Displays one web page in an AdvancedWebView and forwards the activity's lifecycle, result and
 * back events to that view. onCreate reads the address, registers the activity as the view's
 * listener and loads the page. The later overrides keep the view in step with the activity.
 */
package torlelia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import im.delight.android.webview.AdvancedWebView;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.R;

/**
 * Shows the page given by the "URL" extra. The five empty callbacks exist only to satisfy
 * AdvancedWebView.Listener.
 */
public class ActivityWebView extends ActivityEnhanced implements AdvancedWebView.Listener {
    private AdvancedWebView webView;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // If the extras or the "URL" key are missing, url stays null and loadUrl receives that
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("URL"))
                url = bundle.getString("URL");
        }
        webView = (AdvancedWebView)findViewById(R.id.webview);
        // The activity is passed twice: once as the host activity and once as the Listener whose
        // empty callbacks follow.
        webView.setListener(this, this);

        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for activities that the web view launched are handed on to it after the
        // superclass has seen them.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
    }
    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The view is paused before super.onPause() and destroyed before super.onDestroy(). This
        // is the reverse of onResume, where super runs first.
        webView.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless webView.onBackPressed() returns true; only then does the
        // default handling run.
        if (!webView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }
}
