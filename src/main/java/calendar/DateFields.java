package calendar;

/**
 * Plain public holder; values are neither validated nor kept consistent.
 */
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

}
