/*
 * Converts one calendar date into the other two. The chosen source fields become an
 * epoch-millisecond instant, and Persian, Gregorian and Hijri values are read back from that
 * instant. The weekday comes from GregorianCalendar's DAY_OF_WEEK, where Sunday is 1. dayOffset
 * shifts only Hijri values: in modes 1 and 2 it is applied to the Hijri result, and in mode 3 it
 * is applied to the input instant.
 */
package calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateConverter {

    /**
     * Mode 1 converts from the Persian fields, 2 from the Gregorian fields and 3 from the Hijri
     * fields. Any other mode returns the input unchanged. The input object is filled in place and
     * returned.
     */
    public static DateFields convertDate(DateFields input, int mode, int dayOffset) {

        // New helper objects are created on each call, so no state carries over between calls.
        PersianDate p = new PersianDate();
        GregorianCalendar g = new GregorianCalendar();
        HijriDate hijri = new HijriDate();

        long timeMillis;

        // ================= Persian → Gregorian =================
        if (mode == 1) {

            // Mode 1 reads the plain year, month and day fields and writes no Persian fields back.
            timeMillis = PersianDate.toMillis(
                    input.year,
                    input.month,
                    input.day,
                    "Date"
            );

            g.setTimeInMillis(timeMillis);
            input.gregorianYear = g.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to store months 1 to 12; January's 0 is
            // stored as 1.
            input.gregorianMonth = g.get(Calendar.MONTH) + 1;
            input.gregorianDay = g.get(Calendar.DATE);
            input.weekDay = g.get(Calendar.DAY_OF_WEEK);

            // dayOffset is applied only to the Hijri result.
            hijri.setMillis(timeMillis)
                    .setDayOffset(dayOffset)
                    .refresh();

            input.hijriYear = hijri.getYear();
            input.hijriMonth = hijri.getMonth();
            input.hijriDay = hijri.getDay();

            return input;
        }

        // ================= Gregorian → Persian =================
        else if (mode == 2) {

            // The stored month is converted back to Calendar's zero-based form, so March's 3
            // becomes 2.
            int month = input.gregorianMonth - 1;

            timeMillis = EpochMillisHelper.toEpochMillis(
                    input.gregorianYear,
                    month,
                    input.gregorianDay
            );

            p.setTimeMillis(timeMillis).apply();

            input.persianYear = p.getYear();
            input.persianMonth = p.getMonth();
            input.persianDay = p.getDay();

            hijri.setMillis(timeMillis)
                    .setDayOffset(dayOffset)
                    .refresh();

            input.hijriYear = hijri.getYear();
            input.hijriMonth = hijri.getMonth();
            input.hijriDay = hijri.getDay();

            g.setTimeInMillis(timeMillis);
            input.weekDay = g.get(Calendar.DAY_OF_WEEK);

            return input;
        }

        // ================= Hijri → ALL =================
        else if (mode == 3) {

            // The Hijri fields themselves are left as given; only the derived Persian, Gregorian
            // and weekday fields change.
            long millis = HijriDate.toMillis(
                    input.hijriYear,
                    input.hijriMonth,
                    input.hijriDay,
                    dayOffset
            );

            p.setTimeMillis(millis).apply();
            input.persianYear = p.getYear();
            input.persianMonth = p.getMonth();
            input.persianDay = p.getDay();

            g.setTimeInMillis(millis);
            input.gregorianYear = g.get(Calendar.YEAR);
            input.gregorianMonth = g.get(Calendar.MONTH) + 1;
            input.gregorianDay = g.get(Calendar.DATE);
            input.weekDay = g.get(Calendar.DAY_OF_WEEK);


        }

        // Reached for mode 3 and for any unknown mode; an unknown mode changes no field.
        return input;
    }
}
