/*
 * Checks ActivityServices against StandInServer in three ways. It checks the fetched service list,
 * how the search text and the two spinners narrow it, and how a tap opens a service's link and
 * reports the visit. It checks the banner slots filled by AdLoader and that clicking a banner is
 * counted. It also checks that an incomplete response leaves the list as it was. The server
 * counters are polled with waitFor because the reports go out on other threads.
 */
package torlelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ir.torlelia.lab.R;
import modules.AdLoader;
import modules.AssetCopier;
import server.StandInServer;
import support.ServerTest;

public class ActivityServicesTest extends ServerTest {

    /** The titles of the list's rows, in order. */
    private static String titles(RecyclerView list) {
        return rowTexts(list, R.id.service_title);
    }

    @Test
    public void listShowsTheServicesFiltersNarrowItAndATapReportsTheVisit() {
        ActivityServices screen = Robolectric.buildActivity(ActivityServices.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_services);
        Spinner groups = screen.findViewById(R.id.spinner_city);
        Spinner provinces = screen.findViewById(R.id.spinner_category);
        // The test waits for both the adapter and all five group entries, so the filters below
        // have something to select.
        waitFor(() -> list.getAdapter() != null && groups.getCount() == 5);
        assertEquals("آزمایشگاه بتن نمونه تهران|آزمایشگاه خاک اصفهان|بازرسی جوش فارس|تجهیزات آزمایشگاهی نمونه|"
                + "آزمایشگاه بتن خوزستان|", titles(list));
        assertEquals("آزمایشگاه بتن", text(row(list, 0), R.id.image_subtitle));
        assertEquals("آزمون مقاومت فشاری بتن و مغزه گیری", text(row(list, 0), R.id.desc_text));

        EditText search = screen.findViewById(R.id.input_search);
        search.setText("خاک");
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("آزمایشگاه خاک اصفهان|", titles(list));
        // Province 8 is set and the search is then cleared. Two rows remain, which shows that
        // clearing resets the text but keeps the spinner's filter.
        provinces.setSelection(8);
        idleFor(100);
        screen.findViewById(R.id.btn_clear_search).performClick();
        assertEquals("", search.getText().toString());
        assertEquals("آزمایشگاه بتن نمونه تهران|تجهیزات آزمایشگاهی نمونه|", titles(list));
        // With province back at 0 and group 1 chosen, a search leaves the two concrete labs.
        provinces.setSelection(0);
        groups.setSelection(1);
        idleFor(100);
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("آزمایشگاه بتن نمونه تهران|آزمایشگاه بتن خوزستان|", titles(list));

        // Row 1 of the filtered list is the service with id 5, so its visit counter moves while id
        // 1 stays at 0.
        row(list, 1).findViewById(R.id.service_image).performClick();
        assertEquals("http://service5.example/",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        waitFor(() -> StandInServer.serviceVisits(5) == 1);
        assertEquals(0, StandInServer.serviceVisits(1));
    }

    @Test
    public void theScreensBannerShowsItsImageAndAClickIsCounted() {
        // Assets are copied and the Ads placement is loaded before the screen is built, so the
        // banner exists when the screen fills its slots.
        AssetCopier.copyAssets();
        new AdLoader().setPlacement("Ads").load();
        ActivityServices screen = Robolectric.buildActivity(ActivityServices.class).setup().get();
        ViewGroup top = screen.findViewById(R.id.container_ad_top);
        ViewGroup bottom = screen.findViewById(R.id.container_ad_bottom);
        // Only the bottom slot gets a banner, and its image is 320 pixels wide.
        assertEquals(0, top.getChildCount());
        assertEquals(1, bottom.getChildCount());
        ImageView banner = (ImageView) bottom.getChildAt(0);
        assertEquals(320, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());

        banner.performClick();
        assertEquals("https://labapp.example/ads/102", shadowOf(screen).getNextStartedActivity().getDataString());
        waitFor(() -> StandInServer.adClicks(102) == 1);
        assertEquals(0, StandInServer.adClicks(101));
    }

    @Test
    public void aListWithAnIncompleteItemLeavesTheShownServicesAsTheyWere() {
        ActivityServices screen = Robolectric.buildActivity(ActivityServices.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_services);
        waitFor(() -> list.getAdapter() != null);
        String shown = titles(list);
        // The handler is given a list whose only item carries just an id. After it is handled, and
        // again after a search, the titles must match those shown before.
        new ServicesListResponseHandler(screen).onResponse("[{\"id\":1}]");
        idleFor(100);
        assertEquals(shown, titles(list));
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals(shown, titles(list));
    }
}
