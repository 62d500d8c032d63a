/*
 * Plain mutable record with public fields and no logic, so callers share and change one instance
 * directly. PersianDate.addMonths rewrites its year, month, day, hour, minute and timeMillis in
 * place.
 */
package calendar;

public class DateFields {

    //------------------------------------------------------------
    // Fields
    //------------------------------------------------------------
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public long timeMillis;
    public int weekDay;
    public int viewMode;
    public int persianYear;
    public int persianMonth;
    public int persianDay;
    public int gregorianYear;
    public int gregorianMonth;
    public int gregorianDay;
    public int hijriYear;
    public int hijriMonth;
    public int hijriDay;
    public boolean selected;
    public boolean hasEvent;
    public boolean holiday;

}
