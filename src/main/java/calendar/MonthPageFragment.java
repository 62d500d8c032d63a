/*
 * Shows one page of a month pager as a 42-cell day grid. The page position is turned into a
 * Persian year and month relative to G.today. Each cell is a DateFields, blank padding or a day
 * flagged when G.events has an event starting that day. The grid's adapter is also published in
 * the shared G.dayAdapter. displayYear and displayMonth are static, so each onCreateView computes
 * and uses them in one pass.
 */
package calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MonthPageFragment extends Fragment {

    private static int displayYear;
    private static int displayMonth;
    /**
     * One day in milliseconds; the length of the window used to match events to a day.
     */
    private static long dayMillis = 86400000;
    TextView monthTitle;
    GridView gridView;
    private int position;
    private boolean showHeader = true;
    private ViewGroup rootView;
    private boolean adapterReady = false;
    private ArrayList dayItems = new ArrayList();

    public MonthPageFragment() {
    }

    public static MonthPageFragment newInstance(int position) {

        MonthPageFragment fragment = new MonthPageFragment();
        Bundle args = new Bundle();
        // The position is stored under this key; onCreate reads it back with the same key.
        args.putInt("", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateAdapter() {
        // Storing the adapter in static G.dayAdapter means any page's onResume refreshes whichever
        // page installed its adapter last.
        G.dayAdapter = new DayAdapter(dayItems);
        this.gridView.setAdapter(G.dayAdapter);
        if (G.dayAdapter != null) {
            G.dayAdapter.notifyDataSetChanged();
        }
    }

    // Page 500 shows the current month; lower pages move forward, higher pages move back.
    private void computeDisplayMonth(int position) {
        int m;
        int y;
        int startYear = G.today.year;
        int startMonth = G.today.month;
        // Position 0 is also treated as the current month, which covers a fragment created without
        // arguments.
        if (position == 500 || position == 0) {
            displayYear = startYear;
            displayMonth = startMonth;
        } else if (position < 500) {
            // Example: startMonth 11, position 497 gives m = 14, y = 1, so the display is month 2
            // of the next year.
            m = startMonth + (500 - position);
            if (m > 12) {
                // (m - 1) / 12 keeps m = 24 at y = 1, m = 12 instead of month 0.
                y = (m - 1) / 12;
                displayYear = startYear + y;
                m -= y * 12;
            } else {
                displayYear = startYear;
            }
            displayMonth = m;
        } else if (position > 500) {
            // Example: startMonth 3, position 505 gives m = -2, y = 0, so the display is month 10
            // of the previous year; position 515 gives month 12 two years back.
            m = startMonth - (position - 500);
            if (m < 1) {
                y = ((position - 500) - startMonth) / 12;
                displayYear = startYear - (y + 1);
                m += (y + 1) * 12;
            } else {
                displayYear = startYear;
            }
            displayMonth = m;
        }
    }

    public void fillDays(int year, int month) {
        PersianDate viewDate = new PersianDate();
        viewDate.setTimeMillis(PersianDate.toMillis(year, month, 1, "Date")).setMode(1).apply();
        // The week-day value is used directly as the cell index of day 1, and the month length
        // sets how many cells get dates.
        int startWeekDay = viewDate.weekDayAfter(1);
        int monthSize = viewDate.getMonthLength(year, month);
        int viewStartIndex = startWeekDay;
        int viewEndIndex = startWeekDay + monthSize;

        // 42 cells make six rows of seven. Padding cells get day 0 and no other fields. Cells are
        // appended, so the list must be cleared first.
        for (int i = 0; i <= 41; i++) {
            DateFields dayItem = new DateFields();
            if (i < viewStartIndex || i >= viewEndIndex) {
                dayItem.day = 0;
            } else {
                // Example: startWeekDay 3 and a 30-day month fill cells 3 to 32 with days 1 to 30.
                dayItem.day = i - viewStartIndex + 1;
                dayItem.year = year;
                dayItem.month = month;
                dayItem.selected = false;
                dayItem.hasEvent = false;
                long itemDayMillis = PersianDate.toMillis(dayItem.year, dayItem.month, dayItem.day, "Date");
                dayItem.weekDay = PersianDate.weekDayOf(itemDayMillis);
                boolean hasEventToday = false;
                Iterator eventIterator = G.events.iterator();

                while (eventIterator.hasNext()) {
                    CalendarEvent event = (CalendarEvent) eventIterator.next();
                    // The scan stops after the first matching event; one match is enough to flag
                    // the day.
                    if (hasEventToday) {
                        break;
                    }

                    // The window is half-open, so an event exactly at the next midnight belongs to
                    // the next day.
                    if (event.startDateMS >= itemDayMillis && event.startDateMS < itemDayMillis + dayMillis) {
                        hasEventToday = true;
                    }
                }

                dayItem.hasEvent = hasEventToday;
            }

            dayItems.add(dayItem);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave position 0, which computeDisplayMonth maps to the current
            // month.
            position = getArguments().getInt("");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_calendar, container, false);


        monthTitle = rootView.findViewById(R.id.month_title);
        gridView = rootView.findViewById(R.id.days);


        gridView.setOnItemClickListener(new DayClickListener(this));


        computeDisplayMonth(position);
        // Row 1 holds the Persian month names, indexed 1 to 12 by displayMonth.
        monthTitle.setText(CalendarNames.monthNames[1][displayMonth] + " " + displayYear);

        // dayItems survives view recreation of the same fragment; without this clear a second
        // onCreateView would append another 42 cells.
        dayItems.clear();

        fillDays(displayYear, displayMonth);

        // adapterReady stays false in the code here, so every view creation installs a new
        // adapter.
        if (!adapterReady) {
            updateAdapter();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // The shared adapter may belong to another page, so this refresh can redraw a different
        // grid.
        if (G.dayAdapter != null)
            G.dayAdapter.notifyDataSetChanged();
        super.onResume();
    }


}
