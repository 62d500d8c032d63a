// Stand-in for the Pushe SDK's FallbackGcmTaskRunner (co.ronash.pushe.service.FallbackGcmTaskRunner):
// runs a task the fallback scheduler made ready (action co.ronash.pushe.ACTION_TASK_READY, extra
// task_tag) on its worker thread, then queues the task again or drops it by its result.
package co.ronash.pushe.service;

import android.app.IntentService;
import android.content.Intent;

import co.ronash.pushe.task.TaskManager;
import co.ronash.pushe.task.TaskResult;
import co.ronash.pushe.task.scheduler.alarm.FallbackScheduler;
import co.ronash.pushe.task.scheduler.alarm.FallbackTask;

public class FallbackGcmTaskRunner extends IntentService {

    public FallbackGcmTaskRunner() {
        super("FallbackGcmTaskRunner");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String tag = intent.getStringExtra("task_tag");
        FallbackTask task = FallbackScheduler.getInstance(getApplicationContext()).getTask(tag);
        if (task == null) {
            return;
        }
        TaskResult result = TaskManager.getInstance(this).executeTask(tag);
        if (result == TaskResult.RESCHEDULE) {
            task.rescheduleAfterFailure();
        } else {
            if (result == TaskResult.FAIL) {
                task.deactivate(true);
            }
            task.save();
        }
    }
}
