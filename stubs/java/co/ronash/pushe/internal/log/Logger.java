// Stand-in for the Pushe SDK's Logger (co.ronash.pushe.internal.log.Logger): keeps the application
// context set by the running job and writes messages to logcat.
package co.ronash.pushe.internal.log;

import android.content.Context;
import android.util.Log;

public class Logger {
    private static Context context;

    public static void setContext(Context context) {
        Logger.context = context.getApplicationContext();
    }

    public static void log(String message) {
        Log.d(g.TAG, message);
    }
}
