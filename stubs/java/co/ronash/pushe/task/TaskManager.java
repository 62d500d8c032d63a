// Stand-in for the Pushe SDK's TaskManager (co.ronash.pushe.task.TaskManager): runs the task named by
// a tag when its scheduler fires. The SDK's own tasks are not part of this source, so no tag names a
// task here and every run ends as FAIL.
package co.ronash.pushe.task;

import android.content.Context;

import co.ronash.pushe.internal.log.Logger;

public class TaskManager {
    private static TaskManager instance;

    private Context context;

    private TaskManager(Context context) {
        this.context = context;
    }

    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context.getApplicationContext());
        }
        return instance;
    }

    public TaskResult executeTask(String tag) {
        Logger.log("No task for tag " + tag + " in " + context.getPackageName());
        return TaskResult.FAIL;
    }
}
