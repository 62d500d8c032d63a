package calendar;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class PersianDateTest {

    private static PersianDate dateOf(int year, int month, int day) {
        TimeZone tehran = TimeZone.getTimeZone("Asia/Tehran");
        java.util.Calendar c = java.util.Calendar.getInstance(tehran);
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return new PersianDate().setTimeMillis(c.getTimeInMillis()).apply();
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
        PersianDate lastOf1403 = dateOf(2025, 3, 20);
        assertEquals(1403, lastOf1403.getYear());
        assertEquals(12, lastOf1403.getMonth());
        assertEquals(30, lastOf1403.getDay());
    }
}
