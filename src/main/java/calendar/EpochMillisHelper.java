/*
 * Turns a Gregorian year, zero-based month and day into epoch milliseconds in the default time
 * zone, returning 0 if Calendar throws.
 */
package calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class EpochMillisHelper {

    public static long toEpochMillis(int year, int month, int day)
    {
        try {
            Calendar calendar = new GregorianCalendar();
            // Only year, month and day are replaced, so the hour, minute and second come from the
            // time of the call.
            calendar.set(year,month,day);

            return calendar.getTimeInMillis();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0L;
    }
}
