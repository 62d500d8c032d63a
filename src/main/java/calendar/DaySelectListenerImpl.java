package calendar;

import ir.torlelia.lab.G;

/**
 * Stores the picked day as the selected date and shows its details.
 */
class DaySelectListenerImpl implements DateCallback {
    final CalendarFragment owner;

    DaySelectListenerImpl(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateReady(DateFields date) {
        // Stores the caller's record itself, so the writes below also change the passed object.
        G.selectedDate = date;
        G.selectedDate.viewMode = 12;
        G.selectedDate.timeMillis = PersianDate.toMillis(G.selectedDate.year,G.selectedDate.month,G.selectedDate.day,"Date");

        owner.showDayInfo(G.selectedDate);
    }
}
