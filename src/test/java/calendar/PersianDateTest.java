/*
 * Checks Persian date conversion against fixed Tehran instants. tehranMillis turns a Gregorian
 * wall-clock time in the Asia/Tehran zone into epoch millis, dateOf feeds that instant to a
 * PersianDate and applies it, and ymd flattens the result into a year/month/day string for short
 * asserts. The tests cover the Nowruz year boundary, the leap Esfand length and month stepping.
 * They also cover the "Time" format mode just before midnight, and instants and weekdays before
 * 1970.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class PersianDateTest {

    /**
     * Calendar months count from 0, hence month - 1. clear() first wipes the seconds and
     * milliseconds of the current time, so the result lands exactly on the given minute.
     */
    private static long tehranMillis(int year, int month, int day, int hour, int minute) {
        TimeZone tehran = TimeZone.getTimeZone("Asia/Tehran");
        java.util.Calendar c = java.util.Calendar.getInstance(tehran);
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    /**
     * Noon keeps the instant hours away from either midnight, so the expected day does not hinge
     * on where a conversion puts the day edge.
     */
    private static PersianDate dateOf(int year, int month, int day) {
        return new PersianDate().setTimeMillis(tehranMillis(year, month, day, 12, 0)).apply();
    }

    private static String ymd(PersianDate date) {
        return date.getYear() + "/" + date.getMonth() + "/" + date.getDay();
    }

    @Test
    public void epochMillisBecomePersianDays() {
        PersianDate nowruz1403 = dateOf(2024, 3, 20);
        assertEquals(1403, nowruz1403.getYear());
        assertEquals(1, nowruz1403.getMonth());
        assertEquals(1, nowruz1403.getDay());
        PersianDate nowruz1404 = dateOf(2025, 3, 21);
        assertEquals(1404, nowruz1404.getYear());
        assertEquals(1, nowruz1404.getMonth());
        assertEquals(1, nowruz1404.getDay());
        // The day before Nowruz 1404 must be 1403/12/30, which needs 1403 to have a 30-day Esfand.
        PersianDate lastOf1403 = dateOf(2025, 3, 20);
        assertEquals(1403, lastOf1403.getYear());
        assertEquals(12, lastOf1403.getMonth());
        assertEquals(30, lastOf1403.getDay());
    }

    @Test
    public void monthLengthAndMonthStepsLeaveTheMonthTableAsItIs() {
        PersianDate date = new PersianDate();
        assertEquals(30, date.getMonthLength(1403, 12));
        assertEquals(29, date.getMonthLength(1404, 12));
        date.shiftDate(1403, 11, 30, 1);
        assertEquals("1403/12/30", ymd(date.apply()));
        // Shahrivar has 31 days and Mehr 30, so a one-month step from day 31 must land on
        // 1403/7/30 and not spill into Aban.
        date.shiftDate(1403, 6, 31, 1);
        assertEquals("1403/7/30", ymd(date.apply()));
    }

    @Test
    public void timeModeAt23OnTheLastDayOfShahrivarIsTheFirstOfMehr() {
        // (23 * 60 + 30) * 60 * 1000 is 84,600,000 ms, which is 23:30 on the Date-mode start of
        // 1403/6/31.
        long late = PersianDate.toMillis(1403, 6, 31, "Date") + (23 * 60 + 30) * 60 * 1000L;
        PersianDate date = new PersianDate().setFormatType("Time").setTimeMillis(late).apply();
        // In "Time" mode that instant must read as the first of Mehr at hour 0. The "DateFormat"
        // pattern pads month and day to two digits.
        assertEquals("1403/7/1 0", ymd(date) + " " + date.getHour());
        assertEquals("1403/07/01", new PersianDate().format(late, "DateFormat", "Time"));
    }

    @Test
    public void timesBefore1970KeepTheirDayAndClock() {
        // 1969-12-31 is 1348/10/10.
        PersianDate morning = new PersianDate().setTimeMillis(tehranMillis(1969, 12, 31, 8, 15)).apply();
        assertEquals("1348/10/10 8:15", ymd(morning) + " " + morning.getHour() + ":" + morning.getMinute());
        // Midnight is the edge case here: the date must stay 1348/10/10 and not slide back a day.
        assertEquals("1348/10/10 00:00", new PersianDate().format(tehranMillis(1969, 12, 31, 0, 0), "", "Date"));
    }

    @Test
    public void daysBefore1349HaveTheirWeekdays() {
        // 1348/9/1 is 1969-11-22, a Saturday (7, column -1 for firstWeekDay); 1348/11/1 is
        // 1970-01-21, a Wednesday (4).
        assertEquals(-1, PersianDate.firstWeekDay(1348, 9));
        // Wednesday is 4 from weekDayOf below but shows up as column 3 here.
        assertEquals(3, PersianDate.firstWeekDay(1348, 11));
        assertEquals(7, PersianDate.weekDayOf(PersianDate.toMillis(1348, 9, 1, "Date")));
        assertEquals(4, PersianDate.weekDayOf(PersianDate.toMillis(1348, 11, 1, "Date")));
    }
}
