// Stand-in for the Pushe SDK's static log (co.ronash.pushe.internal.log.g): writes warnings to logcat.
package co.ronash.pushe.internal.log;

import android.util.Log;

public class g {
    static final String TAG = "Pushe";

    public static void c(String message) {
        Log.w(TAG, message);
    }

    public static void c(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void c(String message, d_2 data) {
        Log.w(TAG, message + " " + data);
    }
}
