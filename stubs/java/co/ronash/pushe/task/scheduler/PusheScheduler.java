// Stand-in for the Pushe SDK's PusheScheduler (co.ronash.pushe.task.scheduler.PusheScheduler): a
// scheduler that runs tasks by tag.
package co.ronash.pushe.task.scheduler;

import android.content.Context;

import co.ronash.pushe.task.config.TaskConfig;

public interface PusheScheduler {

    void cancelJob(Context context, String tag);

    void scheduleJob(Context context, String tag, TaskConfig taskConfig);
}
