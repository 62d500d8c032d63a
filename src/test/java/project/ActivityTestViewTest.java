/*
 * Opens ActivityTestView the way a user does, through ActivityTestsList, then checks the article
 * rendering and the file transfers against StandInServer. httpsOnly clears the http proxy, so a
 * request that shows up in the server's log went over https. In the image test a missing file
 * decodes to no bitmap, so the view has to wait for the download. In the PDF test the file on disk
 * must match G.currentTest.fileSize, and the viewer intent must point at it.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import server.StandInServer;
import support.ServerTest;

public class ActivityTestViewTest extends ServerTest {

    /** Opens the category's list, taps the row and opens the test view it starts. */
    private static ActivityTestView openTest(String category, int row) {
        // ActivityTestsListTest.open idles the looper, so the rows are laid out before
        // getChildAt(row) is used.
        ActivityTestsList list = ActivityTestsListTest.open(category);
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityTestView.class, next).setup().get();
    }

    /**
     * The child at the given index is cast to TextView, so an index that lands on the image throws
     * ClassCastException.
     */
    private static String text(ViewGroup article, int index) {
        return ((TextView) article.getChildAt(index)).getText().toString();
    }

    @Test
    public void freeTestShowsItsArticleAndItsMissingImageIsDownloadedAndShown() {
        // As on a device, a file that is not there decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        httpsOnly();
        ActivityTestView view = openTest("Aggregate", 0);
        assertEquals("دانه بندی سنگدانه", ((TextView) view.findViewById(R.id.test_name)).getText().toString());
        assertEquals("الک کردن و رسم منحنی دانه بندی", ((TextView) view.findViewById(R.id.test_subtitle)).getText().toString());
        ViewGroup article = view.findViewById(R.id.overview_layout);
        assertEquals("هدف آزمایش", text(article, 0));
        assertTrue(text(article, 1).startsWith("تعیین توزیع اندازه ذرات سنگدانه"));
        assertEquals("وسایل مورد نیاز", text(article, 2));
        // The image sits at child 4 and is tagged with its file name. Its background stays null
        // until the downloaded file is applied.
        ImageView image = (ImageView) article.getChildAt(4);
        assertEquals("lab1.png", image.getTag());
        // The formula text keeps its raw TeX source, backslashes included.
        assertTrue(text(article, 7).contains("\\frac{\\sum R_i}{W}"));
        assertEquals(view.getColor(R.color.Red), ((TextView) article.getChildAt(10)).getCurrentTextColor());

        File shown = new File(G.imageDir + "lab1.png");
        waitFor(() -> image.getBackground() != null);
        // The image ends up in imageDir at the expected length, and no copy remains in tempDir.
        assertEquals(98, shown.length());
        assertFalse(new File(G.tempDir + "lab1.png").exists());
        assertTrue(StandInServer.requestLog().toString().contains("www.contentserver.example/Images/Lab/lab1.png"));
    }

    @Test
    public void downloadFetchesThePdfThenOpenHandsItToAViewer() {
        // Both storage permissions are granted up front, so the download runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        httpsOnly();
        ActivityTestView view = openTest("Soil", 0);
        View download = view.findViewById(R.id.download_button);
        View open = view.findViewById(R.id.open_button);
        assertEquals(View.GONE, open.getVisibility());

        download.performClick();
        // The progress layout shows as soon as the button is clicked, before any response arrives.
        assertEquals(View.VISIBLE, view.findViewById(R.id.progress_layout).getVisibility());
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, download.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(G.currentTest.fileSize, new File(G.downloadDir + "test1.pdf").length());
        assertTrue(StandInServer.requestLog().toString().contains("www.contentserver.example/DownloadsLab/test1.pdf"));

        open.performClick();
        Intent viewer = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer receives a content URI from the app's provider, not a file path. The
        // read-permission flag lets the viewer open that URI.
        assertEquals("content://ir.torlelia.lab.provider/downloads/test1.pdf", viewer.getData().toString());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
