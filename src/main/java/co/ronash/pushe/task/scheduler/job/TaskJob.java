package co.ronash.pushe.task.scheduler.job;

import androidx.annotation.NonNull;

import co.ronash.pushe.internal.log.LogHelper;
import co.ronash.pushe.internal.log.Logger;
import co.ronash.pushe.task.TaskManager;
import co.ronash.pushe.task.TaskResult;

/**
 * A Job for handling firing scheduled tasks
 */
class TaskJob extends com.evernote.android.job.Job {
    /**
     * The Task tag
     */
    private String tag;

    public TaskJob(String tag) {
        super();
        this.tag = tag;
    }

    @NonNull
    @Override
    protected com.evernote.android.job.Job.Result onRunJob(com.evernote.android.job.Job.Params params) {
        Logger.setContext(getContext());
        LogHelper.logJobStart(getContext());
        // The logger context is set from getContext() before anything logs, so the job start entry and
        // everything the task logs share that context.
        TaskResult result = TaskManager.getInstance(getContext()).executeTask(tag);
        // Each TaskResult maps to the job constant of the same meaning. A null result would throw
        // NullPointerException at this switch.
        switch (result) {
            case SUCCESS:
                return com.evernote.android.job.Job.Result.SUCCESS;
            case FAIL:
                return com.evernote.android.job.Job.Result.FAILURE;
            case RESCHEDULE:
                return com.evernote.android.job.Job.Result.RESCHEDULE;
        }

        // Reached only for a TaskResult value not listed above, which is then reported as FAILURE.
        return com.evernote.android.job.Job.Result.FAILURE;
    }
}
