/*
 * Checks that the in-app browser loads the URL from its "URL" extra and that Back steps back
 * through the WebView's history before it closes the activity.
 */
package torlelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import ir.torlelia.lab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void backGoesBackInThePageBeforeLeaving() {
        String page = "http://members.samplelab.example/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class).putExtra("URL", page);
        ActivityWebView activity = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The page was shown and the user followed one of its links.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(page + "ShowCard/");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // One Back returns the WebView to the start page and leaves the activity open.
        assertEquals(page, web.getOriginalUrl());

        activity.onBackPressed();
        // With no earlier entry left, the second Back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
