/*
 * Plain data holder for one event, with public fields only. Each date appears twice: as a long
 * millisecond value and as a string.
 */
package calendar;

/**
 * One row of the Events table (or one object of the server's event list).
 */
public class CalendarEvent {

    public int id;
    public int appId;
    public int code;
    public String category;
    public String field;
    public String eventType;
    public String iranCode;
    public String state;
    public String city;
    public String title;
    public String subtitle;
    public String note;
    public String description;
    public String image;
    public String tel;
    public String mobile;
    public String email;
    public String website;
    public String address;
    /**
     * MonthPageFragment.fillDays marks a day as having an event when this value falls in [day
     * start, day start + 24 h).
     */
    public long startDateMS;
    public String startDate;
    public long finishDateMS;
    public String finishDate;
    public int notify;
    public long notificationDateMS;
    public String notificationDate;
    public int status;
    public int price;
}
