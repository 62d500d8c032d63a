package co.ronash.pushe.task.scheduler.job;

import android.content.Context;

import co.ronash.pushe.internal.log.Logger;
import co.ronash.pushe.internal.storage.TaskStorage;
import co.ronash.pushe.task.config.TaskConfig;
import co.ronash.pushe.task.scheduler.PusheScheduler;

/**
 * Implementation of {@link com.evernote.android.job.JobCreator} and
 * {@link PusheScheduler} to dispatch jobs using the evernote job manager
 */
public class PusheJobCreator implements PusheScheduler, com.evernote.android.job.JobCreator {

    public PusheJobCreator(Context context) {
        com.evernote.android.job.JobManager.create(context);
        com.evernote.android.job.JobConfig.setLogcatEnabled(false);
        com.evernote.android.job.JobConfig.setForceAllowApi14(true);
        // The GCM setting is turned off explicitly rather than left at whatever the job library
        // defaults to.
        com.evernote.android.job.JobConfig.setApiEnabled(com.evernote.android.job.JobApi.GCM, false);  // Just make sure Gcm is disabled

        // This creator is registered only after the static setup calls above have run.
        com.evernote.android.job.JobManager.instance().addJobCreator(this);   // Register this as JobCreator
    }

    /**
     * Builds an exact Job
     *
     * @param tag the tag of the Task
     * @param taskConfig the {@link TaskConfig} of the task
     * @return the created Job object
     */
    private com.evernote.android.job.JobRequest buildExactJob(String tag, TaskConfig taskConfig) {
        com.evernote.android.job.JobRequest.Builder builder = new com.evernote.android.job.JobRequest.Builder(tag);

        applyConstraints(builder, taskConfig);

        // The window is passed with its start raised by one, so a window start of 0 arrives as 1;
        // the end is unchanged.
        builder.setExecutionWindow(taskConfig.getWindowStart() + 1, taskConfig.getWindowEnd());
        return builder.build();
    }

    /**
     * Applies Job constraints (Network, Charger, ...) from the {@link TaskConfig} to the
     * job request builder
     *
     * @param builder The Job request builder
     * @param taskConfig The Task configuration
     */
    private void applyConstraints(com.evernote.android.job.JobRequest.Builder builder, TaskConfig taskConfig) {
        builder.setRequiresCharging(taskConfig.getRequiresCharging());
        builder.setRequiredNetworkType(taskConfig.getNetworkRequired() ? com.evernote.android.job.JobRequest.NetworkType.CONNECTED : com.evernote.android.job.JobRequest.NetworkType.ANY);
    }

    /**
     * Builds a flex Job
     *
     * @param tag the tag of the Task
     * @param taskConfig the {@link TaskConfig} of the task
     * @return the created Job object
     */
    private com.evernote.android.job.JobRequest buildFlexJob(String tag, TaskConfig taskConfig) {
        // The delay is the interval plus a random extra of up to a quarter of it. For example, an
        // interval of 60000 gives an extra in [0, 15000), so the delay is 60000 to 74999. The
        // quarter uses integer division, and the product is cast to int before widening back to
        // Long.
        long interval = taskConfig.getInterval();
        Long flexSize = (int) (interval / 4 * Math.random()) + 0L;
        com.evernote.android.job.JobRequest.Builder builder = new com.evernote.android.job.JobRequest.Builder(tag);

        applyConstraints(builder, taskConfig);

        builder.setPeriodic(interval + flexSize);
        return builder.build();
    }

    @Override
    public com.evernote.android.job.Job create(String tag) {
        // A TaskJob is created for any tag, with no check that a task exists for it.
        return new TaskJob(tag);
    }

    @Override
    public void cancelJob(Context context, String tag) {
        TaskStorage mTaskStorage = TaskStorage.getInstance(context);
        if (mTaskStorage.hasTask(tag)) {
            int jobId;
            // 0 is the default when no id is stored for the tag, and only positive ids are
            // cancelled, so a missing id cancels nothing.
            jobId = mTaskStorage.getJobId(tag, 0);

            if (jobId > 0) {
                com.evernote.android.job.JobManager.create(context).cancel(jobId);
                Logger.log("Cancel job :" + jobId);
            }
        }
    }

    /**
     * Schedules a Job with the specified tag and {@link TaskConfig}
     *
     * @param context The application context
     * @param tag the tag of the Task
     * @param taskConfig the {@link TaskConfig} of the task
     */
    @Override
    public void scheduleJob(Context context, String tag, TaskConfig taskConfig) {
        // The assert runs only when assertions are enabled. Otherwise a null interval throws
        // NullPointerException on unboxing in the comparison below.
        assert (taskConfig.getInterval() != null);
        com.evernote.android.job.JobRequest job;

        // An interval of zero or less means the task runs in its start/end window; any positive
        // interval gets a delayed job with random flex.
        if (taskConfig.getInterval() <= 0) {
            // Task is exact time
            job = buildExactJob(tag, taskConfig);
        } else {
            // Task is flexible
            job = buildFlexJob(tag, taskConfig);
        }
        TaskStorage mTaskStorage = TaskStorage.getInstance(context);
        // The id is stored under the tag so cancelJob can read it back with getJobId.
        mTaskStorage.saveJobId(tag, job.schedule());
    }
}
