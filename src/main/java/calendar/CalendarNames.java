package calendar;

/**
 * Name tables of the header lines; index 0 of each row is unused.
 */
public class CalendarNames {

    // [1]: Persian weekday names, 1 = Sunday ... 7 = Saturday
    public static String[][] weekdayNames = {
            {},
            {"", "یک شنبه", "دو شنبه", "سه شنبه", "چهار شنبه", "پنج شنبه", "جمعه", "شنبه"}
    };

    // [1]: Persian months, [3]: Gregorian months
    public static String[][] monthNames = {
            {},
            {"", "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
                    "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"},
            {},
            {"", "ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن",
                    "ژوئیه", "اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"}
    };

    // [2]: lunar Hijri months
    public static String[][] monthNamesFull = {
            {},
            {},
            {"", "محرم", "صفر", "ربیع‌الاول", "ربیع‌الثانی", "جمادی‌الاول", "جمادی‌الثانی",
                    "رجب", "شعبان", "رمضان", "شوال", "ذی‌القعده", "ذی‌الحجه"}
    };
}
