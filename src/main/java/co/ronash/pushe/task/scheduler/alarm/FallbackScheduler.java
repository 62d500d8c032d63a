package co.ronash.pushe.task.scheduler.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.ronash.pushe.internal.storage.DbTaskType;
import co.ronash.pushe.internal.storage.TaskDatabase;
import co.ronash.pushe.receiver.FallbackGcmNetworkManagerReceiver;
import co.ronash.pushe.service.FallbackGcmTaskRunner;
import co.ronash.pushe.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Scheduler of the tasks that uses a BroadcastReceiver along with Alarm manager
 * to periodically check for available tasks to execute and invoke the execution of the task.
 */
public class FallbackScheduler {
    /**
     * Singleton instance
     */
    volatile static FallbackScheduler instance;

    /**
     * Database handler to store tasks data
     */
    TaskDatabase taskDb;

    /**
     * Application context
     */
    private Context context;
    /**
     * Alarm manager to set a periodic alarm
     */
    private AlarmManager alarmManager;
    /**
     * Pending intent to schedule on alarm manager
     */
    private PendingIntent alarmIntent;
    /**
     * The last time the checker ran
     */
    private long lastRunTime;

    /**
     * Collection of tasks with network required
     */
    private TaskQueue networkTasks;
    /**
     * Collection of tasks that delegated to asynchronous executer
     * and are waiting only to be removed from storage
     */
    private TaskQueue pendingTasks;
    /**
     * Collection of tasks
     */
    private TaskQueue noNetworkTasks;

    /**
     * The context is kept for the lifetime of the singleton and used for the database, alarms and
     * starting the runner service.
     */
    private FallbackScheduler(Context context) {
        this.context = context;
        init();
    }

    /**
     * Creates an instance of this class and saves it statically
     *
     * @param context The application context
     * @return the instance of this class
     */
    public static FallbackScheduler getInstance(Context context) {
        // Double-checked locking. It relies on instance being volatile so other threads never see
        // a partly built scheduler.
        if (instance == null) {
            synchronized (FallbackScheduler.class) {
                if (instance == null) {
                    instance = new FallbackScheduler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds a task to the pending task list
     *
     * @param task the task to add
     */
    private synchronized void addPendingTask(FallbackTask task) {
        // The priority is set to the pending type so the stored row reflects which queue holds the
        // task.
        task.setPriority(DbTaskType.DB_TASK_TYPE_PENDING.getValue());
        pendingTasks.add(task);
        // Pending tasks are persisted at once, so a task handed to the runner is on disk as
        // pending before the service starts.
        pendingTasks.persist();
    }

    /**
     * Adds a Task to the scheduling list
     *
     * @param task the task to add
     */
    final synchronized void addTask(FallbackTask task, boolean save) {
        // The queue is chosen by isNetwork(), and the priority records that choice. With save
        // false, the caller must persist the queue itself.
        if (task.isNetwork()) {
            task.setPriority(DbTaskType.DB_TASK_TYPE_NETWORK.getValue());
            networkTasks.add(task);
            if (save)
                networkTasks.persist();
        } else {
            task.setPriority(DbTaskType.DB_TASK_TYPE_NONE_NETWORK.getValue());
            noNetworkTasks.add(task);
            if (save)
                noNetworkTasks.persist();
        }
    }

    /**
     * Dispatch tasks that their execution time is passed
     *
     * @param tasks Collection of tasks to dispatch
     */
    private synchronized void dispatchDueTasks(TaskQueue tasks) {
        long now = new Date().getTime();
        List<FallbackTask> executionTasks = new ArrayList<>();

        // Due tasks are collected first and removed in a second loop, so the queue is not changed
        // while it is being iterated.
        for (FallbackTask current : tasks) {
            if (current.getNextRunTime() <= now) {
                executionTasks.add(current);
            }
        }

        for (FallbackTask current : executionTasks) {
            // The removal is not persisted here. checkTasks persists each queue after dispatching.
            removeTask(current, false);
            // The task must be pending before the runner is started, because getTask only searches
            // the pending queue.
            addPendingTask(current);
            Intent intent = new Intent(context, FallbackGcmTaskRunner.class);
            intent.setAction("co.ronash.pushe.ACTION_TASK_READY");
            intent.putExtra("task_tag", current.getTag());
            context.startService(intent);
        }
    }

    /**
     * Removes a task from the pending list
     *
     * @param task the task to remove
     */
    final synchronized void removePendingTask(FallbackTask task) {
        pendingTasks.remove(task);
        pendingTasks.persist();
    }

    /**
     * Removes a task from the scheduling list
     *
     * @param task   the task to remove
     * @param save if true store the task in the persistent storage
     */
    private synchronized void removeTask(FallbackTask task, boolean save) {
        if (task.isNetwork()) {
            networkTasks.remove(task);
            if (save)
                networkTasks.persist();
        } else {
            noNetworkTasks.remove(task);
            if (save)
                noNetworkTasks.persist();
        }
    }

    /**
     * Monitors network availability from {@link ConnectivityManager} and return the state of the
     * network
     *
     * @return true if network is available
     */
    private boolean isNetworkAvailable() {
        // Without the network-state permission, the network is assumed available, so network tasks
        // are dispatched anyway.
        if (PermissionUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } else {
            return true;
        }
    }

    /**
     * Schedules an inexact alarm to check if pending tasks need to be dispatched
     */
    final void scheduleAlarm() {
        // A non-null alarmIntent is the only record that the alarm is set. It lives in memory, so
        // a new process schedules again.
        if (alarmIntent != null)    // Alarm is already scheduled
            return;
        if (alarmManager == null)
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, FallbackGcmNetworkManagerReceiver.class);
        intent.setAction("co.ronash.pushe.CHECK_TASKS");
        // A fixed request code with FLAG_UPDATE_CURRENT refers to the same broadcast each time, so
        // cancel() matches it.
        alarmIntent = PendingIntent.getBroadcast(context, 51729, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME does not wake the device, and inexact repeating lets the system shift
        // each fifteen-minute check.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
    }

    /**
     * Cancel the current alarm
     */
    private void cancelAlarm() {
        if (alarmIntent == null)    // Alarm isn't scheduled
            return;
        if (alarmManager == null)
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        // Cleared so that a later scheduleAlarm() registers the alarm again.
        alarmIntent = null;
    }

    /**
     * Returns the Task object that tagged with {@code tag}
     *
     * @param tag tag of the task to get
     * @return the {@link FallbackTask} with tagged {@param tag}
     */
    public synchronized FallbackTask getTask(String tag) {
        // Only pending tasks are found. Tasks still waiting in the network or non-network queues
        // return whatever find gives for a miss.
        return pendingTasks.find(tag);
    }

    /**
     * Deserialize tasks from persistent storage
     */
    public void init() {
        if (taskDb == null)
            taskDb = new TaskDatabase(context);
        // The three queues are rebuilt from the rows stored under each type, so tasks survive a
        // process restart.
        taskDb.open();
        networkTasks = new TaskQueue(this, taskDb.loadTasks(DbTaskType.DB_TASK_TYPE_NETWORK.getValue()));
        noNetworkTasks = new TaskQueue(this, taskDb.loadTasks(DbTaskType.DB_TASK_TYPE_NONE_NETWORK.getValue()));
        pendingTasks = new TaskQueue(this, taskDb.loadTasks(DbTaskType.DB_TASK_TYPE_PENDING.getValue()));
    }

    /**
     * Checks scheduled tasks to see if theirs network and time condition to run are satisfied
     * and dispatch the ready tasks
     * This method is the call point of the {@link FallbackGcmNetworkManagerReceiver} to
     * check for available tasks to run
     */
    public synchronized void checkTasks() {
        long now = new Date().getTime();
        // Calls within 500 ms of the previous run are ignored. For example, a second broadcast 200
        // ms after the first does nothing.
        if (now - lastRunTime < 500) {
            return;
        }
        lastRunTime = now;
        dispatchDueTasks(noNetworkTasks);
        noNetworkTasks.persist();   // Persist the queue after dispatching
        // Network tasks stay queued until a check finds the network available.
        if (isNetworkAvailable()) {
            dispatchDueTasks(networkTasks);
            networkTasks.persist();
        }

        // Update the alarm if there are remaining tasks otherwise cancel it
        if (getTaskCount() > 0)
            scheduleAlarm();
        else
            cancelAlarm();
    }

    /**
     * Pending tasks are not counted, so the alarm is cancelled once only dispatched tasks remain.
     */
    public int getTaskCount() {
        return networkTasks.size() + noNetworkTasks.size();
    }

}
