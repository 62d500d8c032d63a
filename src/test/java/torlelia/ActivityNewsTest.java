/*
 * Checks ActivityNews, which lists the items of the feed chosen in its source spinner and keeps
 * that choice across a restart. The position starts at 0 through Preferences, and the spinner then
 * changes it to 2. A second activity built afterwards must show the third feed and select position
 * 2 with no further input.
 */
package torlelia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import support.ServerTest;

public class ActivityNewsTest extends ServerTest {

    /** Waits for the screen's list to hold this many items, then gives each row as title/date. */
    private static String rows(ActivityNews screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recycler_news);
        idleFor(200);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            out.append(text(row, R.id.service_title)).append('/').append(text(row, R.id.contact_subtitle)).append('|');
        }
        return out.toString();
    }

    @Test
    public void listShowsTheChosenFeedAndTheChoiceSurvivesARestart() {
        G.ads.clear();
        Preferences.setPosNewsRss(0);
        ActivityController<ActivityNews> first = Robolectric.buildActivity(ActivityNews.class).setup();
        assertEquals("راه اندازی بخش جدید آزمایش بتن/Sat, 04 Jan 2025 00:00:00 GMT|"
                + "به روز رسانی فهرست آزمایشگاه ها/Fri, 03 Jan 2025 00:00:00 GMT|"
                + "برگزاری دوره آموزشی آزمایش خاک/Thu, 02 Jan 2025 00:00:00 GMT|", rows(first.get(), 3));
        // The first row also carries a description and a category line.
        View row = row(first.get().findViewById(R.id.recycler_news), 0);
        assertEquals("بخش جدید آزمایش های بتن در برنامه فعال شد.", text(row, R.id.category_title));
        assertEquals("دسته بندی : فناوری", text(row, R.id.desc_text));

        ((Spinner) first.get().findViewById(R.id.spinner_news_source)).setSelection(2);
        String third = "خبر نمونه یک از منبع سوم/Fri, 03 Jan 2025 00:00:00 GMT|خبر نمونه دو از منبع سوم/Thu, 02 Jan 2025 00:00:00 GMT|";
        assertEquals(third, rows(first.get(), 2));
        // The first screen is taken through destroy, so the second one can only get its feed
        // choice from what was saved.
        first.pause().stop().destroy();

        ActivityNews again = Robolectric.buildActivity(ActivityNews.class).setup().get();
        assertEquals(third, rows(again, 2));
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner_news_source)).getSelectedItemPosition());
    }
}
