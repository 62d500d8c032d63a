package calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import project.ActivityRoot;
import server.StandInServer;
import support.ServerTest;

public class CalendarFragmentTest extends ServerTest {

    /** A record of a Persian day as Splash makes today's. */
    private static DateFields day(int year, int month, int day) {
        DateFields date = new DateFields();
        date.year = year;
        date.month = month;
        date.day = day;
        date.timeMillis = PersianDate.toMillis(year, month, day, "Date");
        return DateConverter.convertDate(date, 1, 0);
    }

    /**
     * Child 1 of the bottom bar is the calendar tab; idling the main looper lets the fragment
     * change finish before returning.
     */
    private static ActivityRoot openCalendarTab() {
        ActivityRoot root = Robolectric.buildActivity(ActivityRoot.class).setup().get();
        ((ViewGroup) root.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /**
     * Returns the attached month page that has a view and a matching title, or null, so callers
     * can poll until the pager has built it.
     */
    private static MonthPageFragment page(ActivityRoot root, String title) {
        Fragment calendar = root.getSupportFragmentManager().findFragmentById(R.id.frame_root_container);
        for (Fragment f : calendar.getChildFragmentManager().getFragments()) {
            if (f instanceof MonthPageFragment && f.isAdded() && f.getView() != null
                    && ((MonthPageFragment) f).monthTitle.getText().toString().equals(title)) {
                return (MonthPageFragment) f;
            }
        }
        return null;
    }

    /**
     * Counts logged requests whose text contains readEvents, that is, event fetches from the
     * server.
     */
    private static long readEventsRequests() {
        return StandInServer.requestLog().stream().filter(r -> r.contains("readEvents")).count();
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void monthPageMarksTheServedEventAndPickingItShowsItsDay() {
        // Tehran is UTC+3:30. The offset is the number of days from Tehran's today to 20 March
        // 2024 (1 Farvardin 1403), so the event lands there on any run date; a Tehran date of
        // 2024-03-25, for example, gives -5.
        LocalDate tehranToday = LocalDate.now(ZoneOffset.ofHoursMinutes(3, 30));
        StandInServer.setEventField(1, "dayOffset", ChronoUnit.DAYS.between(tehranToday, LocalDate.of(2024, 3, 20)));
        String title = (String) StandInServer.events().get(0).get("title");
        G.today = day(1403, 1, 15);
        G.selectedDate = day(1403, 1, 15);

        ActivityRoot root = openCalendarTab();
        // Each round idles 50 ms. The page must exist, have 42 cells (six weeks of seven) and show
        // the event icon on cell 4.
        waitFor(() -> {
            idleFor(50);
            MonthPageFragment p = page(root, "فروردین 1403");
            return p != null && p.gridView.getChildCount() == 42
                    && p.gridView.getChildAt(4).findViewById(R.id.event_icon).getVisibility() == View.VISIBLE;
        });
        MonthPageFragment farvardin = page(root, "فروردین 1403");
        // Column 0 is Saturday, so 1 Farvardin 1403 (Wednesday) sits in column 4.
        assertEquals(View.GONE, farvardin.gridView.getChildAt(3).findViewById(R.id.event_container).getVisibility());
        assertEquals("1", text(farvardin.gridView.getChildAt(4), R.id.day_text));
        assertEquals(View.GONE, farvardin.gridView.getChildAt(5).findViewById(R.id.event_icon).getVisibility());

        // Clicks cell 4, position 4, which is 1 Farvardin.
        farvardin.gridView.performItemClick(farvardin.gridView.getChildAt(4), 4, 4);
        waitFor(() -> text(root.getWindow().getDecorView(), R.id.weekday).equals("چهار شنبه 1 فروردین 1403"));
        assertEquals("20 مارس 2024", text(root.getWindow().getDecorView(), R.id.gregorian));
        assertEquals("9 رمضان 1445", text(root.getWindow().getDecorView(), R.id.jalali));
        idleFor(50);
        RecyclerView list = root.findViewById(R.id.events);
        // The loop fails on a second visible row and text() would fail on none, so exactly one
        // event must be listed for the day.
        View shown = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.container).getVisibility() == View.VISIBLE) {
                assertEquals(null, shown);
                shown = list.getChildAt(i);
            }
        }
        assertEquals(title, text(shown, R.id.title));

        // An empty cell before the 1st picks nothing.
        farvardin.gridView.performItemClick(farvardin.gridView.getChildAt(2), 2, 2);
        // Gives any update from the click time to land; the header must still show the earlier
        // day.
        idleFor(200);
        assertEquals("چهار شنبه 1 فروردین 1403", text(root.getWindow().getDecorView(), R.id.weekday));

        // Opening the listed event starts ActivityEventView and leaves that event in
        // G.currentEvent.
        shown.findViewById(R.id.container).performClick();
        assertEquals(ActivityEventView.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        assertEquals(title, G.currentEvent.title);
    }

    @Test
    public void nextMonthFromTheLastDayOfShahrivarSelectsTheLastDayOfMehr() {
        G.today = day(1405, 6, 31);
        G.selectedDate = day(1405, 6, 31);
        // Marks the events as updated now, so opening the tab takes the same-day path shown in the
        // last test instead of a server read.
        Preferences.setLastEventsUpdateMs(System.currentTimeMillis());
        ActivityRoot root = openCalendarTab();
        CalendarFragment calendar = (CalendarFragment) root.getSupportFragmentManager().findFragmentById(R.id.frame_root_container);
        // A drag that passes half a page marks the next month; the pager then settles on it.
        calendar.pendingNext = true;
        ((ViewPager) root.findViewById(R.id.pager)).setCurrentItem(501);
        shadowOf(Looper.getMainLooper()).idle();
        // Shahrivar has 31 days and Mehr 30, so a move of one month from the 31st cannot keep the
        // day. It settles on the last day, 30 Mehr, a Thursday.
        assertEquals("پنج شنبه 30 مهر 1405", text(root.getWindow().getDecorView(), R.id.weekday));
        assertEquals("22 اکتبر 2026", text(root.getWindow().getDecorView(), R.id.gregorian));
    }

    @Test
    public void syncStoresTheEventsAndRunsOnceADay() {
        int served = StandInServer.events().size();
        G.today = day(1403, 1, 15);
        G.selectedDate = day(1403, 1, 15);
        ActivityRoot root = openCalendarTab();
        // The sync records its time, then reads the stored rows back into the list.
        waitFor(() -> G.lastEventsUpdateMs > 0 && DatabaseUtils.queryNumEntries(G.database, "Events") == served && G.events.size() == served);
        // A matching title at index 2 shows the list keeps the served order there.
        assertEquals(StandInServer.events().get(2).get("title"), G.events.get(2).title);
        // Exactly one fetch so far.
        assertEquals(1, readEventsRequests());

        // Back to the tab the same day: the events come from the table, not the server.
        ViewGroup tabs = root.findViewById(R.id.bottom_navigation);
        // Child 3 is the main tab.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The month pages went with the calendar.
        assertEquals(0, root.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MonthPageFragment).count());
        // Emptying the list means the wait below can pass only if the return to the calendar fills
        // it again.
        G.events.clear();
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> G.events.size() == served);
        assertNotNull(page(root, "فروردین 1403"));
        // Still one fetch, so the refill came from the Events table.
        assertEquals(1, readEventsRequests());
    }
}
