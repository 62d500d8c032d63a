/*
 * Opens a payment page inside an AdvancedWebView by POSTing a request to the payment endpoint. The
 * body carries G.userToken, a fixed product code, G.discountCode and a lifetime flag taken from
 * the "isLifeTime" intent extra. Lifecycle and result calls are forwarded to the view as in
 * ActivityWebView. Back press, however, goes straight to the superclass handling.
 */
package torlelia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import im.delight.android.webview.AdvancedWebView;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import org.apache.http.util.EncodingUtils;

public class ActivityWebViewBuy extends ActivityEnhanced implements AdvancedWebView.Listener {
    private AdvancedWebView webView;
    private String url;

    /**
     * This value is sent as isLifetime. It is 0 unless the caller passed an int under
     * "isLifeTime".
     */
    private int lifeTimeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        webView = (AdvancedWebView) findViewById(R.id.webview);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the extras exist but hold no "isLifeTime" key, the field keeps its int default
            // of 0, the same as in the no-extras branch.
            if (bundle.containsKey("isLifeTime"))
                lifeTimeFlag = bundle.getInt("isLifeTime");
        } else
            lifeTimeFlag = 0;

        url = "https://members.service-host.example/api/Payment/";

        // The body is a form-style string of four key=value pairs joined by "&". productCode is
        // always 3, and with lifeTimeFlag 1 the string ends in "&isLifetime=1".
        byte[] postData = EncodingUtils.getBytes("userToken=" + G.userToken +
                "&productCode=" + String.valueOf(3) +
                "&discountCode=" + G.discountCode +
                "&isLifetime=" + String.valueOf(lifeTimeFlag), "BASE64");
        // postUrl loads the page as the response to this POST, so the content shown depends on the
        // values sent.
        webView.postUrl(url, postData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // Unlike ActivityWebView, back is never offered to the web view first, so the page's own
        // history is not walked.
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
