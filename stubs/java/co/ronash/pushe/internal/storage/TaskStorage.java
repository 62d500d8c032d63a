// Stand-in for the Pushe SDK's TaskStorage (co.ronash.pushe.internal.storage.TaskStorage): keeps the
// job id of each scheduled task under its tag in shared preferences.
package co.ronash.pushe.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TaskStorage {
    private static TaskStorage instance;

    private SharedPreferences preferences;

    private TaskStorage(Context context) {
        preferences = context.getSharedPreferences("pushe_task_storage", Context.MODE_PRIVATE);
    }

    public static synchronized TaskStorage getInstance(Context context) {
        if (instance == null) {
            instance = new TaskStorage(context.getApplicationContext());
        }
        return instance;
    }

    public boolean hasTask(String tag) {
        return preferences.contains(tag);
    }

    public int getJobId(String tag, int def) {
        return preferences.getInt(tag, def);
    }

    public void saveJobId(String tag, int jobId) {
        preferences.edit().putInt(tag, jobId).apply();
    }
}
