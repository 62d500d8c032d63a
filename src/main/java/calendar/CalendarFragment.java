/*
 * Runs the calendar screen: a month pager, a header with the selected date in three calendars, and
 * a list of events. onCreateView inflates the layout, starts loading events into the shared
 * G.events list, opens the pager at page 500 and hooks DayPageChangeListener and
 * DaySelectListenerImpl back to this fragment. Each swipe goes through setDisplayedMonth, which
 * turns a page position into a year and month, and then refreshDay, which moves G.selectedDate one
 * month in the swipe's direction. showDayInfo writes the selected date and refreshes the day and
 * event adapters. Most shared state sits in G's static fields and in the static pagerAdapter,
 * which EventLoadTask uses to rebuild the pages.
 */
package calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

import modules.AssetCopier;
import modules.TypefaceApplier;

/**
 * Fragment with the calendar view.
 */

public class CalendarFragment extends Fragment {
    private ViewGroup rootView;
    private ViewGroup headerView;
    private RecyclerView eventList;

    private FragmentActivity activity;
    private ViewPager pager;

    private TextView weekdayText;
    private TextView hijriText;
    private TextView gregorianText;

    /**
     * Static so that EventLoadTask can rebuild the month pages once loading ends. It is null while
     * no view exists, because onDestroyView clears it.
     */
    static CalendarPagerAdapter pagerAdapter;

    /**
     * These hold the month the pager shows. setDisplayedMonth writes them and
     * DayPageChangeListener copies them into G.displayDate.
     */
    int year, month;
    /**
     * Swipe direction, set by DayPageChangeListener during a drag and reset to false by
     * refreshDay.
     */
    boolean pendingNext, pendingPrev;

    //---------------------------------------------------------------------------------

    public static DateCallback dayChangeListener;

    //---------------------------------------------------------------------------------

    public CalendarFragment() {
    }
    //---------------------------------------------------------------------------------

    private void findViews() {
        headerView = rootView.findViewById(R.id.header);
        eventList = rootView.findViewById(R.id.events);

        weekdayText = rootView.findViewById(R.id.weekday);
        gregorianText = rootView.findViewById(R.id.gregorian);
        // The view with id jalali receives the Hijri line in showDayInfo.
        hijriText = rootView.findViewById(R.id.jalali);
    }
    //---------------------------------------------------------------------------------

    // Page 500 is the current month; lower pages go forward, higher pages go back.
    void setDisplayedMonth(int position) {
        int y = G.today.year;
        int m = G.today.month;

        // Position 0 is also treated as the current month. DayPageChangeListener reports page 0 on
        // its first settled scroll.
        if (position == 500 || position == 0) {
            year = y;
            month = m;
        } else if (position < 500) {
            // Example: the current month is 11 and the position is 497, so newMonth is 14. That
            // gives diff = 13/12 = 1, so the month is 2 and the year is y+1.
            int newMonth = m + (500-position);

            if (newMonth > 12) {
                // Subtracting 1 before dividing keeps exact multiples in range: newMonth 24 gives
                // diff 1 and month 12, and 25 gives diff 2 and month 1.
                int diff = ((newMonth - 1) / 12);
                newMonth = (newMonth - (diff * 12));
                year = y + diff;
            } else {
                year = y;
            }

            month = newMonth;
        } else if (position > 500) {
            int diff = (position - 500);
            int newMonth = m - diff;

            if (newMonth < 1) {
                // Example: m is 3 and the position is 505, so diff is 5 and newMonth is -2. Then
                // diff becomes 1 + 2/12 = 1, newMonth becomes 10 and the year is y-1. With diff
                // 15, newMonth is -12, which gives month 12 of y-2.
                diff = 1 + (diff - m)/12;
                newMonth += (diff * 12);
                year =  y - diff;
            } else {
                year = y;
            }

            month = newMonth;
        }
    }
//---------------------------------------------------------------------------------
    public static void loadEvents(ArrayList events, String id) {
        // Cleared here and refilled on the main thread once the new thread has read the table, so
        // readers see an empty list until it finishes.
        events.clear();

        // The id is used as the table name. EventLoadTask reads the table on its own thread and
        // appends the rows to events through G.handler.
        final Thread loadThread = new Thread(new EventLoadTask(id,events));

        loadThread.start();
    }
    //---------------------------------------------------------------------------------
    private void logScreenView() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(G.context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "FragCalendar");
        firebaseAnalytics.logEvent("FragCalendar", bundle);
    }
    //---------------------------------------------------------------------------------
    final void onMonthChanged(int month) {
    }
    //---------------------------------------------------------------------------------
    final void refreshDay() {
        // With neither flag set, for example when no drag happened, G.selectedDate stays the same
        // and only the display is refreshed.
        if (pendingPrev) {
            G.selectedDate = PersianDate.addMonths(G.selectedDate,-1);
        } else if (pendingNext) {
            G.selectedDate = PersianDate.addMonths(G.selectedDate,1);
        }

        // Both flags are reset so the next page change without a drag does not move the selection
        // again.
        pendingNext = pendingPrev = false;
        showDayInfo(G.selectedDate);

        if (G.dayAdapter != null) {
            G.dayAdapter.notifyDataSetChanged();
        }
    }
    //---------------------------------------------------------------------------------
    private void checkEventsUpdate() {
        // After a server update, the callback reloads G.events from the local table for result
        // codes 1, 2 and 3.
        final EventLoadCallback callback = new EventLoadCallback(this);

        // refresh from the server at most once a day
        if (System.currentTimeMillis() > G.lastEventsUpdateMs + (1000 * 60 * 60 * 24) && AssetCopier.checkConnection() >= 2) {
            // The server is asked only when more than 86,400,000 ms have passed since
            // G.lastEventsUpdateMs and checkConnection returns 2 or more.
            new EventManager().setListener(callback).start();
        } else {
            // Otherwise the local Events table is read at once.
            loadEvents(G.events, "Events");
        }
    }
    //---------------------------------------------------------------------------------
    void showDayInfo(DateFields date) {
        // The date fields index the name arrays directly, so a weekDay or month outside an array's
        // bounds throws ArrayIndexOutOfBoundsException.
        weekdayText.setText(CalendarNames.weekdayNames[1][date.weekDay]+" "+date.day+" "+CalendarNames.monthNames[1][date.month]+" "+ date.year);
        hijriText.setText(date.hijriDay+" "+CalendarNames.monthNamesFull[2][date.hijriMonth]+" " + date.hijriYear);
        gregorianText.setText(date.gregorianDay + " "+CalendarNames.monthNames[3][date.gregorianMonth]+" "+ date.gregorianYear);

        if( G.dayAdapter != null ) {
            G.dayAdapter.notifyDataSetChanged();
        }
        // The event adapter filters by G.selectedDate.timeMillis while binding, so this refresh
        // shows only the new day's events.
        if( G.eventAdapter != null ) {
            G.eventAdapter.notifyDataSetChanged();
        }
    }
    //---------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup)inflater.inflate(R.layout.activity_calendar, container, false);

        TypefaceApplier.applyTypefaces(rootView);
        findViews();

        logScreenView();
        // Starts filling G.events before the event adapter below is built on the same
        // list.
        checkEventsUpdate();

        activity = getActivity();
        FragmentManager fm = getChildFragmentManager();

        pager = rootView.findViewById(R.id.pager);
        pagerAdapter = new CalendarPagerAdapter(fm, G.context);
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(1);
        // The pager has 1000 pages and starts at page 500, the current month, so it reaches about
        // 41 years in each direction.
        pager.setCurrentItem(500,false);
        pager.getAdapter().notifyDataSetChanged();
        // The listener is added after setCurrentItem, so the initial jump is not reported. Its
        // first settled scroll calls onPageSelected(0) instead.
        pager.addOnPageChangeListener(new DayPageChangeListener(this));

        // Static and replaced on each onCreateView. A picked day goes through
        // DaySelectListenerImpl to showDayInfo on this fragment.
        dayChangeListener = new DaySelectListenerImpl(this);

        eventList.setHasFixedSize(true);
        // The adapter wraps G.events itself, so loaded rows appear after a
        // notifyDataSetChanged.
        G.eventAdapter = new EventAdapter(G.context, G.events);
        eventList.setAdapter(G.eventAdapter);
        eventList.setLayoutManager(new LinearLayoutManager(G.context));
        G.eventAdapter.notifyDataSetChanged();

        return rootView;
    }

    //---------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();

        // This also runs on the first showing, so opening the screen logs the view from both
        // onCreateView and onResume.
        logScreenView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventLoadTask checks for null, so a load that finishes after the view is gone does not
        // touch the old pager.
        pagerAdapter = null;
    }
}
