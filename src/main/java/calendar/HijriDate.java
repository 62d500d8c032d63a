/*
 * Converts between lunar Hijri dates and millisecond timestamps. It delegates the calendar math to
 * JulianDay and applies a whole-day correction. An instance holds a timestamp and the year, month
 * and day derived from it. Chainable setters store the inputs, and refresh or setFromMillis
 * recomputes the fields. persianOffset gives the day correction for one Persian date on its own.
 */
package calendar;

import ir.torlelia.lab.G;

public class HijriDate {
    private static long MILLIS_PER_DAY = 86400000L;
    private static long MILLIS_PER_HOUR = 3600000;
    private static long MILLIS_PER_MINUTE = 60000;
    private static float JULIAN_EPOCH_OFFSET = 2.4405882E06F;
    private int year;
    private int month;
    private int day;
    private long millis;
    private int modeFlag;
    private int lockFlag;
    private int dayOffset;

    public HijriDate() {
        // New instances take the app-wide G.dayOffset; setDayOffset overrides it for this instance
        // only.
        this.dayOffset = G.dayOffset;
    }

    public static int persianOffset(DateFields date, int fromMode) {
        int offset = 0;
        // Only mode 1 in year 1396 is adjusted. Inside the listed ranges, all of month 11
        // included, one day is subtracted, so 1396/11/15 yields -1 + G.dayOffset.
        if (fromMode == 1 && date.year == 1396) {
            if ((date.month == 1 && date.day >= 10) || date.month == 2 && date.day <= 7 || date.month == 4 && date.day >= 4 || date.month == 5 && date.day <= 2 || date.month == 10 && date.day >= 29 || date.month == 11 || date.month == 12 && date.day <= 27) {
                --offset;
            }
        }

        offset += G.dayOffset;
        return offset;
    }

    public static long toMillis(int year, int month, int day, int dayOffset) {
        long millis = 0L;
        try {
            // The Julian day minus the epoch offset, in days, is scaled to milliseconds; 3 hours
            // and dayOffset whole days are added next.
            long julian = (long) ((JulianDay.toJulianDay(new CalendarDate(year, month, day)) - JULIAN_EPOCH_OFFSET) * (float) MILLIS_PER_DAY);
            millis = julian + 3L * MILLIS_PER_HOUR + (long) dayOffset * MILLIS_PER_DAY;
        } catch (Exception e) {
            // On any exception the trace is printed and 0 is returned.
            e.printStackTrace();
        }

        return millis;
    }

    public int getYear() {
        return this.year;
    }

    public HijriDate setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
        return this;
    }

    /**
     * setMillis only stores the value; year, month and day change only when refresh or
     * setFromMillis runs.
     */
    public HijriDate setMillis(long millis) {
        this.millis = millis;
        return this;
    }

    public void setFromMillis(long millis, int dayOffset) {
        try {
            // Only positive timestamps get 3 h 30 min added before the day division. dayOffset 1
            // adds 86,400,000 ms, moving the result one day later.
            long day = (millis > 0 ? millis + 3L * MILLIS_PER_HOUR + 30L * MILLIS_PER_MINUTE : millis) + (long) dayOffset * MILLIS_PER_DAY;
            // Long division truncates toward zero, so a negative sum rounds up to the later day.
            day /= MILLIS_PER_DAY;
            day = (long) ((float) day + JULIAN_EPOCH_OFFSET);
            // If the conversion throws, year, month and day keep their previous values.
            CalendarDate date = JulianDay.toHijriDate(day);
            this.year = date.getYear();
            this.month = date.getMonth();
            this.day = date.getDay();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getMonth() {
        return this.month;
    }

    public int getDay() {
        return this.day;
    }

    public HijriDate refresh() {
        // Both flags start at 0, so refresh recomputes unless modeFlag is 1 and lockFlag is
        // nonzero.
        if (this.modeFlag != 1 || this.lockFlag == 0) {
            this.setFromMillis(this.millis, this.dayOffset);
        }

        return this;
    }
}
