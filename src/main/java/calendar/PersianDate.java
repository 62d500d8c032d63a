/*
 * Converts between Persian calendar dates and epoch milliseconds, taking 1348/10/11 as 1970-01-01
 * and local time as UTC+3:30. It adds one hour in months 1 (from day 2) to 6 when the format is
 * "Time". The static toMillis, weekday and leap-year helpers stand alone. An instance is set up
 * with setTimeMillis, setMode and setFormatType; apply() then stores year, month, day, hour,
 * minute and weekday through computeFields for the getters to read. format() runs the same
 * conversion but returns text built from G.dateFormat, G.timeFormat or G.dateTimeFormat.
 */
package calendar;

import ir.torlelia.lab.G;

import java.util.Locale;

public class PersianDate {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int weekDay;
    private long timeMillis;
    private boolean leapYear;
    /**
     * apply() takes the month-shift path only when this is 1.
     */
    private int mode;
    private int shift;
    /**
     * Only the value "Time" changes anything: computeFields then adds the extra hour in months 1
     * to 6.
     */
    private String formatType = "Date";
    /**
     * Days per month, indexed 1..12 by month number, with slot 0 unused. Month 12 is stored as 29,
     * and callers add the leap day themselves, as getMonthLength and the conversion loops do.
     */
    private int[] monthDays = {0, 31, 31, 31, 31, 31, 31, 30,
            30, 30, 30, 30, 29};
    /**
     * Seven names at indexes 1..7 with slot 0 empty, the same range that the weekday values take.
     */
    private String[] weekDayNames = {"", "یک شنبه", "دو شنبه",
            "سه شنبه", "چهار شنبه", "پنج شنبه", "جمعه", "شنبه"};
    /**
     * Twelve names at indexes 1..12 with slot 0 empty, so a month number indexes it directly.
     */
    private String[] monthNames = {"", "فروردین", "اردیبهشت",
            "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی",
            "بهمن", "اسفند"};
    /**
     * pendingYear, pendingMonth and pendingDay hold the target of the last shiftDate call.
     * toMillis runs on them, and they keep their values until the next call.
     */
    private int pendingYear = 0;
    private int pendingMonth = 0;
    private int pendingFlag = 0;
    private int pendingDay = 0;
    private static int sCounter;


    // **** STATIC METHODS ****
    /**
     * Get number of milliseconds since 1970
     *
     * @param year   The year
     * @param month  The month
     * @param day    The day
     * @param format The format
     *
     * @return long
     */
    public static long toMillis(int year, int month, int day, String format) {
        int[] monthDays = {0, 31, 31, 31, 31, 31, 31, 30,
                30, 30, 30, 30, 29};
        long days = 0;
        try {
            // Dates from 1348/10/11 onward count days forward from the epoch. Every earlier date
            // takes the else branch and counts back.
            if (year >= 1348 && (year != 1348 || month >= 10) && (year != 1348 || month != 10 || day >= 11)) {
                // The forward count adds the whole years 1349..year-1, then the earlier months of
                // this year, then 78 + day, since 1349/1/1 lies 79 days after 1348/10/11. Example:
                // 1349/1/1 gives 79 days, or 6825600000 ms, which becomes 6813000000 ms once the
                // 3.5 h below is taken off.
                if (year >= 1349) {
                    days = 0;
                    for (int sCounter = year - 1; sCounter >= 1349; sCounter--) {
                        if (PersianDate.isLeapYear(sCounter)) {
                            days += 366;
                        } else {
                            days += 365;
                        }
                    }
                    for (int sCounter = month - 1; sCounter >= 1; sCounter--) {
                        days += monthDays[sCounter];
                    }
                    days = days + 78 + day;
                } else if (month == 12) {
                    days = 49 + day;
                } else if (month == 11) {
                    days = 19 + day;
                } else if (month == 10) {
                    days = 0 + day - 11;
                }
                // Days become milliseconds here; the shift below moves the instant to local
                // midnight.
                days = days * 24 * 60 * 60 * 1000;
                // Iran time is UTC+4:30 in the first half of the year and UTC+3:30 otherwise
                if (format.equals("Time")) {
                    if ((month == 1 && day != 1) || (month >= 2 && month <= 6)) {
                        days -= 4.5 * 60 * 60 * 1000;
                    } else {
                        days -= 3.5 * 60 * 60 * 1000;
                    }
                } else {
                    days -= 3.5 * 60 * 60 * 1000;
                }

            } else {
                // The backward count adds the full years year+1..1347, then 286 for the part of
                // 1348 before 10/11: six 31-day months, three 30-day months and 10 days.
                days = 0;
                for (int sCounter = year + 1; sCounter < 1348; sCounter++) {
                    if (PersianDate.isLeapYear(sCounter)) {
                        days += 366;
                    } else {
                        days += 365;
                    }
                }
                if (year < 1348) {
                    days = days + 286;
                }
                if (year == 1348) {
                    if (month == 10) {
                        days = days + (11 - day);
                    } else {
                        // For 1348 itself, the count is the rest of this month including the day,
                        // the remaining months up to 9, and then 10 days of month 10. Example:
                        // 1348/9/30 gives 0 + 10 + 0 + 1 = 11 days back.
                        for (int sCounter = month + 1; sCounter < 10; sCounter++) {
                            days += monthDays[sCounter];
                        }
                        days = days + 10 + (monthDays[month] - day) + 1;
                    }
                } else {
                    // For earlier years, the count is the days left from this date to the year's
                    // end, plus one for the 12/30 of a leap year. Example: 1347/12/29 gives 1 day,
                    // plus 286, so 287 days before the epoch.
                    for (int sCounter = month + 1; sCounter <= 12; sCounter++) {
                        days = days + monthDays[sCounter];
                    }
                    days = days + (monthDays[month] - day) + 1;
                    if (PersianDate.isLeapYear(year)) {
                        days = days + 1;
                    }
                }
                // This negates the day count and adds 3.5 h, where the forward branch subtracts
                // it; firstWeekDay takes that 3.5 h off again. Example: 1348/10/10 is 1 day back
                // and gives -73800000 ms.
                days = -(days * 24 * 60 * 60 * 1000 - ((3 * 60 * 60 * 1000) + (30 * 60 * 1000)));
            }

            return days;
        } catch (Exception error) {
            error.printStackTrace();
        }

        return 0;
    }

    public static DateFields addMonths(DateFields date, int count) {
        // Moves date one month in place, then returns DateConverter's result. Only a count of 1 or
        // -1 is handled. Month 12 with another count, or a month above 12, gives year and month 0.
        // A day over 29 is clamped for 11 to 12 and 1 to 12, and day 31 to 30 for 6 to 7.
        int newDay;
        int y;
        int m;
        if (date.month == 11
                && date.day > 29 && count == 1) { // 11->12: the last month has 30 days only in a leap year
            if (!PersianDate.isLeapYear(date.year)) {
                newDay = 29;
            } else {
                newDay = 30;
            }
        } else if (date.month == 6 && date.day > 30 && count == 1) { // 6->7: the seventh month has 30 days
            newDay = 30;
        } else if (date.month == 1 && date.day > 29
                && count == -1) { // 1->12 of the previous year: 30 days only if that year is leap
            if (!PersianDate.isLeapYear(date.year - 1)) {
                newDay = 29;
            } else {
                newDay = 30;
            }
        } else {
            newDay = date.day;
        }
        // Example: 1400/1/31 with count -1 takes the third day clamp. 1399 is leap, so the day is
        // 30, and this branch then gives year 1399 and month 12.
        if (count == -1 && date.month == 1) {
            y = date.year + count;
            m = 12;
        } else if (date.month == 12) {
            if (count == -1) {
                m = date.month + count;
                y = date.year;
            } else if (count == 1) {
                y = date.year + count;
                m = 1;
            } else {
                m = 0;
                y = 0;
            }

        } else if (date.month < 12) {
            m = date.month + count;
            y = date.year;
        } else {
            y = 0;
            m = 0;
        }


        date.year = y;
        date.month = m;
        date.day = newDay;
        // The hour is stored as 12, while timeMillis below is computed for local midnight with
        // "Date".
        date.hour = 12;
        date.minute = 0;
        date.timeMillis = PersianDate.toMillis(date.year, date.month, date.day, "Date");
        return DateConverter.convertDate(date, 1, HijriDate.persianOffset(date, 1));
    }

    public static int firstWeekDay(int year, int month) {

        // Returns the weekday of day 1 minus one, in 0..5, or -1 when that weekday is 7. For
        // example, 1349/1/1 gives remainder 1, weekday 7 and result -1.
        Long firstDayMillis = PersianDate.toMillis(year, month, 1, "Date");

        int firstdayofmountweek = 0;

        if (firstDayMillis < 0) {
            // Taking off the 3.5 h that toMillis adds before the epoch leaves whole days. Negating
            // counts days before the epoch.
            Long wholeDayMillis = (firstDayMillis - 3 * 60 * 60 * 1000) - 30 * 60 * 1000;
            long millisBack = -1 * (wholeDayMillis);

            // N days before the epoch maps N = 0 to weekday 5, the epoch's own weekday. Each
            // further day back steps one lower, wrapping from 1 to 7; remainder 4 falls to the
            // default 1.
            switch ((int) ((millisBack / (24 * 60 * 60 * 1000)) % 7)) {
                case 0:
                    firstdayofmountweek = 5;
                    break;
                case 1:
                    firstdayofmountweek = 4;
                    break;
                case 2:
                    firstdayofmountweek = 3;
                    break;
                case 3:
                    firstdayofmountweek = 2;
                    break;
                case 5:
                    firstdayofmountweek = 7;
                    break;
                case 6:
                    firstdayofmountweek = 6;
                    break;
                default:
                    firstdayofmountweek = 1;
                    break;

            }
        } else {

            // 6739200000 ms = 78 days, from 1970-01-01 (1348/10/11) to the last day of 1348
            long sinceYearEnd = firstDayMillis - 6739200000L;

            // Undoes the 3.5 h shift from toMillis, so the division below counts whole days.
            long localSinceYearEnd = Long.valueOf(sinceYearEnd) + 3 * 60 * 60 * 1000 + 30 * 60 * 1000;

            // The count's remainder, kept in 0..6 so the days of 1348 before 12/29 map like later ones.
            long remainder = ((localSinceYearEnd / (24 * 60 * 60 * 1000)) % 7 + 7) % 7;
            // Day 0 (1348/12/29) is weekday 6, and each following day is one higher, wrapping from
            // 7 to 1. Remainder 1 gives 7, and remainders 2..6 give 1..5.
            switch ((int) (remainder % 7)) {
                case 0:
                    firstdayofmountweek = 6;
                    break;
                case 1:
                    firstdayofmountweek = 7;
                    break;
                default:
                    firstdayofmountweek = (int) (remainder % 7) - 1;
                    break;

            }
        }

        if (firstdayofmountweek > 6)
            return -1;
        else
            return firstdayofmountweek - 1;
    }

    public static int weekDayOf(long millis) {
        // Same mapping as the forward branch of firstWeekDay, but returns 1..7 unshifted. Before
        // 6739200000 - 12600000 ms the day count is floored and its remainder kept in 0..6.
        long sinceYearEnd = millis - 6739200000L;

        long localSinceYearEnd = Long.valueOf(sinceYearEnd) + 3 * 60 * 60 * 1000 + 30 * 60 * 1000;

        // Example: millis 0 gives -6726600000 local ms, floored to -78 days. In Java -78 % 7 is
        // -1, and adding 7 gives 6, so the weekday is 5, matching the pre-epoch table's day 0.
        long remainder = (((long) Math.floor(localSinceYearEnd / (24 * 60 * 60 * 1000.0)) % 7) + 7) % 7;
        switch ((int) (remainder)) {
            case 0:
                return 6;
            case 1:
                return 7;
            default:
                return (int) (remainder) - 1;
        }
    }

    /**
     * Converts with the instance's formatType, the same call that apply() makes in mode 1.
     */
    private void updateFields(long time) {

        this.computeFields(time, this.formatType);

    }

    public static boolean isLeapYear(int year) {
        double t1, t2;
        int g;
        // A year is leap when the fractional part of ((year + 38) mod 2820) × 0.24219 + 0.025,
        // truncated to thousandths, is at most 261, and the same value for the next year is above
        // 261. Example: 1399 gives 348.052, fraction 52, and 1400 gives 348.294, fraction 294, so
        // 1399 is leap. Negative years shift by one more, and year 0 is never leap.
        if (year > 0) {
            t1 = (((year + 38) % 2820) * 0.24219) + .025;
            g = year + 39;
        } else if (year < 0) {
            t1 = (((year + 39) % 2820) * 0.24219) + .025;
            g = year + 40;
        } else {
            return (false);
        }
        t2 = ((g % 2820) * 0.24219) + .025;
        return ((int) ((t1 - (int) t1) * 1000) <= 261) && ((int) ((t2 - (int) t2) * 1000) > 261);
    }

    public int getYear() {
        return (this.year);
    }

    public int getMonthLength(int year, int month) {
        // Month 12 has 30 days in a leap year. Other months come from monthDays, so month must be
        // 0..12 or the array index throws.
        if (PersianDate.isLeapYear(year) && month == 12) {
            return 30;
        }
        return (this.monthDays[month]);
    }


    // **** SETTERS ****

    public PersianDate setMode(int mode) {
        this.mode = mode;
        return (this);
    }

    public PersianDate setTimeMillis(long millis) {
        this.timeMillis = millis;
        return (this);
    }

    public PersianDate setFormatType(String formatType) {
        this.formatType = formatType;
        return (this);
    }

    // **** METHODS ****

    /**
     * Format the given milliseconds by the specified format type.
     *
     * @param millis   The milliseconds
     * @param format   The output format
     * @param timeMode Time mode
     *
     * @return String
     */
    public String format(long millis, String format, String timeMode) {
        // Same conversion as computeFields, but nothing is stored; the instance is left unchanged
        // and only the text is returned.
        int persianMonth = 0;
        int persianWeekDay = 0;
        int persianYear = 0;
        long persianDay = 0;
        long persianHour = 0;
        long persianMinute = 0;
        int flag = 0;

        // Before the epoch, millisBack counts time back from 1348/10/11.
        if (millis < 0) {
            long localMillis = millis + 3 * 60 * 60 * 1000 + 30 * 60 * 1000;
            long millisBack = -1 * (localMillis);
            int[] day = this.monthDays;
            // Whole days back, rounded up; the clock time runs forward from the day's start.
            persianDay = ((millisBack + (24 * 60 * 60 * 1000) - 1) / (24 * 60 * 60 * 1000));
            persianHour = (((24 * 60 * 60 * 1000) - millisBack % (24 * 60 * 60 * 1000)) % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            persianMinute = (((60 * 60 * 1000) - millisBack % (60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
            // The weekday comes from the whole days back, using the same table as firstWeekDay's
            // pre-epoch branch.
            int remainder = (int) (persianDay % 7);
            switch (remainder) {
                case 0:
                    persianWeekDay = 5;
                    break;
                case 1:
                    persianWeekDay = 4;
                    break;
                case 2:
                    persianWeekDay = 3;
                    break;
                case 3:
                    persianWeekDay = 2;
                    break;
                case 5:
                    persianWeekDay = 7;
                    break;
                case 6:
                    persianWeekDay = 6;
                    break;
                default:
                    persianWeekDay = 1;
                    break;

            }
            persianYear = 1348;
            // Up to 10 days back stays in month 10 of 1348: 1 day back is 1348/10/10 and 10 days
            // back is 1348/10/1.
            if (persianDay < 11) {
                persianMonth = 10;
                persianDay = 11 - persianDay;
                flag = 0;
            } else {
                // Further back, the count runs from 1348/9/30, and the loop below walks the months
                // backwards by their table lengths, plus one for month 12 of a leap year. Example:
                // 41 days back leaves 31, which exceeds month 9's 30 days, leaving 1 in month 8,
                // so 1348/8/31.
                persianDay = persianDay - 10;
                persianMonth = 9;
                flag = 1;
            }
            while (flag != 0) {
                if (PersianDate.isLeapYear(persianYear) && persianMonth == 12) {
                    if (persianDay > (day[persianMonth] + 1)) {
                        persianDay = persianDay - (day[persianMonth] + 1);
                    } else {
                        persianDay = day[persianMonth] + 1 - persianDay + 1;
                        break;
                    }
                } else if (persianDay > day[persianMonth]) {
                    persianDay = persianDay - day[persianMonth];
                } else {
                    persianDay = day[persianMonth] - persianDay + 1;
                    break;
                }
                persianMonth--;
                // Passing month 1 moves to month 12 of the previous year, whose 30th day counts
                // when that year is leap.
                if (persianMonth == 0) {
                    persianMonth = 12;
                    persianYear--;
                }
            }
        } else {
            int[] day = this.monthDays;
            // Counts local days from 1348/12/29, so day 1 is 1349/1/1. The hour and minute come
            // from what remains within that day.
            long sinceYearEnd = millis - 6739200000L;
            long localSinceYearEnd = Long.valueOf(sinceYearEnd) + 3 * 60 * 60 * 1000 + 30 * 60 * 1000;
            persianDay = (localSinceYearEnd / (24 * 60 * 60 * 1000));
            persianHour = ((localSinceYearEnd % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
            persianMinute = ((localSinceYearEnd % (60 * 60 * 1000)) / (60 * 1000));
            persianYear = 1349;
            int remainder = (int) (persianDay % 7);
            // Same weekday table as firstWeekDay's forward branch.
            switch (remainder) {
                case 0:
                    persianWeekDay = 6;
                    break;
                case 1:
                    persianWeekDay = 7;
                    break;
                default:
                    persianWeekDay = (int) (persianDay % 7) - 1;
                    break;

            }

            persianMonth = 1;
            // Month lengths are subtracted until the day fits. When the month passes 12 in a leap
            // year, one more day is taken for 12/30, and a result of 0 means the date is 12/30
            // itself. Example: in leap 1399, day 30 of month 12 leaves 1, the leap step makes it
            // 0, and the loop stops at 1399/12/30.
            while (persianDay > day[persianMonth]) {
                persianDay = persianDay - day[persianMonth];
                persianMonth++;
                if (persianMonth == 13) {
                    if (PersianDate.isLeapYear(persianYear)) {
                        persianDay--;
                        if (persianDay == 0) {
                            persianDay = 30;
                            persianMonth = 12;
                            break;
                        }
                    }
                    persianYear++;
                    persianMonth = 1;
                }

            }

        }

        // When timeMode is "Time", the hour moves forward one in months 1 (after day 1) to 6, and
        // 23:xx rolls over to 0:xx of the next day.
        if (timeMode.equals("Time") &&
                ((persianMonth == 1 && persianDay != 1) || (persianMonth >= 2 && persianMonth <= 6))) {
            if (persianHour >= 23) {
                persianHour = 0;
                persianDay = persianDay + 1;
                persianWeekDay = persianWeekDay + 1;
                // Months 1 to 6 have 31 days, so day 32 is the next month's first.
                if (persianDay > 31) {
                    persianDay = 1;
                    persianMonth++;
                }
            } else {
                persianHour = persianHour + 1;
            }
        }

        // "DateFormat" passes year, month and day, "TimeFormat" passes hour and minute, and any
        // other value passes all five. Day, hour and minute are long values.
        if (format.equals("DateFormat")) {
            return String.format(Locale.getDefault(), G.dateFormat, persianYear, persianMonth, persianDay);
        } else if (format.equals("TimeFormat")) {
            return String.format(Locale.getDefault(), G.timeFormat, persianHour, persianMinute);
        }

        return String.format(Locale.getDefault(), G.dateTimeFormat, persianYear, persianMonth, persianDay, persianHour, persianMinute);
    }

    public void shiftDate(int persianYear, int persianMonth, int persianDay, int shift) {
        // Uses the same month step and day clamps as addMonths, but the target goes into the
        // pending fields and only timeMillis changes. year, month and day stay as they were until
        // computeFields runs, as apply() does next.
        if (persianMonth == 11 && shift == 1 && persianDay > 29) {
            if (!PersianDate.isLeapYear(persianYear)) {
                this.pendingDay = 29;
            } else {
                this.pendingDay = 30;
            }
        } else if (persianMonth == 6 && shift == 1 && persianDay > 30) {
            this.pendingDay = 30;
        } else if (persianMonth == 1 && shift == -1 && persianDay > 29) {
            if (!PersianDate.isLeapYear(persianYear - 1)) {
                this.pendingDay = 29;
            } else {
                this.pendingDay = 30;
            }
        } else {
            this.pendingDay = persianDay;
        }
        if (shift == -1 && persianMonth == 1) {
            this.pendingMonth = 12;
            this.pendingYear = persianYear + shift;
        } else if (persianMonth == 12) {
            if (shift == -1) {
                this.pendingMonth = persianMonth + shift;
                this.pendingYear = persianYear;
            } else if (shift == 1) {
                this.pendingMonth = 1;
                this.pendingYear = persianYear + shift;
            }

        } else if (persianMonth < 12) {
            this.pendingMonth = persianMonth + shift;
            this.pendingYear = persianYear;
        }

        // Gives local midnight at UTC+3:30 of the target day, even when formatType is "Time".
        this.timeMillis = PersianDate.toMillis(
                this.pendingYear,
                this.pendingMonth,
                this.pendingDay,
                "Date"
        );
    }

    public void computeFields(long millis, String format) {
        // Same arithmetic as format(), but the result is stored in the instance fields instead of
        // being returned as text.
        int persianMonth = 0;
        int persianWeekDay = 0;
        int persianYear = 0;
        long persianDay = 0;
        long persianHour = 0;
        long persianMinute = 0;
        int flag = 0;


        if (millis < 0) {
            long localMillis = millis + 3 * 60 * 60 * 1000 + 30 * 60 * 1000;
            long millisBack = -1 * (localMillis);
            int[] day = this.monthDays;
            // Whole days back, rounded up; the clock time runs forward from the day's start.
            persianDay = ((millisBack + (24 * 60 * 60 * 1000) - 1) / (24 * 60 * 60 * 1000));
            persianHour = (((24 * 60 * 60 * 1000) - millisBack % (24 * 60 * 60 * 1000)) % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            persianMinute = (((60 * 60 * 1000) - millisBack % (60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
            int remainder = (int) (persianDay % 7);
            switch (remainder) {
                case 0:
                    persianWeekDay = 5;
                    break;
                case 1:
                    persianWeekDay = 4;
                    break;
                case 2:
                    persianWeekDay = 3;
                    break;
                case 3:
                    persianWeekDay = 2;
                    break;
                case 5:
                    persianWeekDay = 7;
                    break;
                case 6:
                    persianWeekDay = 6;
                    break;
                default:
                    persianWeekDay = 1;
                    break;

            }
            persianYear = 1348;


            if (persianDay < 11) {
                persianMonth = 10;
                persianDay = 11 - persianDay;
                flag = 0;
            } else {
                persianDay = persianDay - 10;
                persianMonth = 9;
                flag = 1;
            }
            while (flag != 0) {
                if (PersianDate.isLeapYear(persianYear) && persianMonth == 12) {
                    if (persianDay > (day[persianMonth] + 1)) {
                        persianDay = persianDay - (day[persianMonth] + 1);
                    } else {
                        persianDay = day[persianMonth] + 1 - persianDay + 1;
                        break;
                    }
                } else if (persianDay > day[persianMonth]) {
                    persianDay = persianDay - day[persianMonth];
                } else {
                    persianDay = day[persianMonth] - persianDay + 1;
                    break;
                }
                persianMonth--;
                if (persianMonth == 0) {
                    persianMonth = 12;
                    persianYear--;
                }
            }
        } else {
            int[] day = this.monthDays;
            // Day count from 1348/12/29, as in format(); the month loop below takes the same
            // leap-day step for 12/30.
            long sinceYearEnd = millis - 6739200000L;

            long localSinceYearEnd = Long.valueOf(sinceYearEnd) + 3 * 60 * 60 * 1000 + 30 * 60 * 1000;

            persianDay = (localSinceYearEnd / (24 * 60 * 60 * 1000));

            persianHour = ((localSinceYearEnd % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));

            persianMinute = ((localSinceYearEnd % (60 * 60 * 1000)) / (60 * 1000));

            persianYear = 1349;

            switch ((int) (persianDay % 7)) {
                case 0:
                    persianWeekDay = 6;
                    break;
                case 1:
                    persianWeekDay = 7;
                    break;
                default:
                    persianWeekDay = (int) (persianDay % 7) - 1;
                    break;

            }

            persianMonth = 1;
            while (persianDay > day[persianMonth]) {
                persianDay = persianDay - day[persianMonth];
                persianMonth++;

                if (persianMonth == 13) {
                    if (PersianDate.isLeapYear(persianYear)) {
                        persianDay--;
                        if (persianDay == 0) {
                            persianDay = 30;
                            persianMonth = 12;
                            break;
                        }
                    }
                    persianYear++;
                    persianMonth = 1;
                }

            }

        }

        // Either the format argument or the instance's formatType set to "Time" turns on the extra
        // hour.
        if ((format.equals("Time") || this.formatType.equals("Time")) &&
                ((persianMonth == 1 && persianDay != 1) || (persianMonth >= 2 && persianMonth <= 6))) {

            if (persianHour >= 23) {
                persianHour = 0;
                persianDay = persianDay + 1;
                persianWeekDay += 1;
                if (persianDay > 31) {
                    persianDay = 1;
                    persianMonth++;
                }

                // Weekday 7 rolled forward by a day wraps back to 1.
                if (persianWeekDay == 8) {
                    persianWeekDay = 1;
                }

            } else {
                persianHour = persianHour + 1;
            }
        }

        // Only here are the instance fields written; the getters return these values until the
        // next computeFields.
        this.year = persianYear;
        this.month = persianMonth;
        this.day = (int) persianDay;
        this.hour = (int) persianHour;
        this.minute = (int) persianMinute;
        this.weekDay = persianWeekDay;
        this.leapYear = PersianDate.isLeapYear(this.year);

    }

    public int getMonth() {
        return (this.month);
    }

    public int weekDayAfter(int days) {
        // Steps the stored weekday back days - 1 times, wrapping from 1 to 7, then reports 7 as 0.
        // Example: weekDay 3 with days 4 steps to 2, 1 and 7, so the result is 0. A days value of
        // 1 or less returns weekDay unchanged, or 0 if it is 7.
        int curDay = this.weekDay;

        for (int sCounter = days - 1; sCounter >= 1; sCounter--) {
            if (curDay == 1) {
                curDay = 7;
            } else {
                curDay--;
            }
        }
        if (curDay == 7)
            return 0;
        else
            return curDay;
    }

    public int getDay() {
        return (this.day);
    }

    public int getHour() {
        return (this.hour);
    }

    public int getMinute() {
        return (this.minute);
    }

    public int getWeekDay() {
        return (this.weekDay);
    }

    public PersianDate apply() {
        // In mode 1, timeMillis first moves one month from G.selectedDate when shift is non-zero,
        // and the result is then converted; any other mode converts timeMillis directly. Call this
        // after the setters, since the getters read what it stores.
        if (this.mode == 1) {
            if (this.shift != 0)
                shiftDate(
                        G.selectedDate.year,
                        G.selectedDate.month,
                        G.selectedDate.day,
                        shift);

            this.computeFields(this.timeMillis, this.formatType);
        } else {
            this.updateFields(this.timeMillis);
        }
        return this;
    }
}
