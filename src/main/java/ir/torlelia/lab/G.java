package ir.torlelia.lab;

import android.app.Application;

import calendar.DateFields;

public class G extends Application {

    public static String dateFormat = "%d/%02d/%02d";
    public static String timeFormat = "%02d:%02d";
    public static String dateTimeFormat = "%d/%02d/%02d %02d:%02d";
    public static DateFields selectedDate = new DateFields();
    public static int dayOffset;
}
