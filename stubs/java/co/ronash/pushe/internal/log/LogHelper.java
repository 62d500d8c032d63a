// Stand-in for the Pushe SDK's LogHelper (co.ronash.pushe.internal.log.LogHelper): logs the start of a
// scheduled job.
package co.ronash.pushe.internal.log;

import android.content.Context;

public class LogHelper {

    public static void logJobStart(Context context) {
        Logger.log("Job started in " + context.getPackageName());
    }
}
