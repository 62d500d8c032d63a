package co.ronash.pushe.task.scheduler.alarm;

import java.util.Date;

/**
 * Class to represent a Task in {@link FallbackScheduler}
 */
public class FallbackTask {
    /**
     * Primary key of the entity
     */
    private long id;
    /**
     * Tag of the scheduled task
     */
    private String tag;
    /**
     * The priority of task, set to the type of the queue the task is stored in
     */
    private int priority;
    /**
     * Flag to set if task is needed a network connection
     */
    private boolean network;
    /**
     * The earliest execution time of the task
     */
    private long nextRunTime;
    /**
     * The count of the retries of the task
     */
    private int retryCount;
    /**
     * The initial delay of the task
     */
    private long initialDelay;
    private boolean active = true;

    /**
     * Remove the task from pending list and add it to queue to be executed again
     * after {@link #nextRunTime} time is passed
     */
    public void save() {
        // FallbackScheduler.instance must already exist, or this throws NullPointerException.
        FallbackScheduler.instance.removePendingTask(this);
        // An inactive task is only dropped from pending and is not scheduled again.
        if (active) {
            computeNextRunTime();
            FallbackScheduler.instance.addTask(this, true);
        }
    }

    /**
     * Sets the count of the retries of the task
     *
     * @param count the count of the retries of the task
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * Sets the earliest execution time of the task
     *
     * @param time the earliest execution time of the task
     */
    public void setNextRunTime(long time) {
        this.nextRunTime = time;
    }

    /**
     * Sets the Task tag
     *
     * @param tag the tag of the task
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sets the flag to set if task is needed a network connection
     *
     * @param network if true this task needs a network
     */
    public void setNetwork(boolean network) {
        this.network = network;
    }

    /**
     * Remove the task from pending list and add it to queue to be executed again
     * after {@link #nextRunTime} time is passed
     */
    public void saveAndReschedule() {
        // This does the same steps as save().
        FallbackScheduler.instance.removePendingTask(this);
        if (active) {
            computeNextRunTime();
            FallbackScheduler.instance.addTask(this, true);
        }
    }

    /**
     * Deactivates the task so it is not scheduled again
     *
     * @param isOneOff not used
     */
    public void deactivate(boolean isOneOff) {
        active = false;
    }

    /**
     * Sets the priority of task
     *
     * @param priority the priority of the task
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Sets the initial delay of the task
     *
     * @param delay the initial delay of the task
     */
    public void setInitialDelay(long delay) {
        this.initialDelay = delay;
    }

    /**
     * Increments the retry count and invokes the {@link FallbackScheduler#addTask(FallbackTask, boolean)}
     * to add the task back into the scheduling queue to be executed again. Additionally and if necessary
     * it schedules the alarm of the task checker
     */
    public void rescheduleAfterFailure() {
        // Unlike save(), this re-queues the task whatever its active flag is, and it makes sure
        // the checking alarm is running.
        FallbackScheduler.instance.removePendingTask(this);
        incrementRetryCount();
        computeNextRunTime();
        FallbackScheduler.instance.addTask(this, true);
        FallbackScheduler.instance.scheduleAlarm();
    }

    /**
     * Sets the id of the task.
     *
     * @param id the id of the task in the storage (Primary key)
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the tag of the task
     */
    public String getTag() {
        return tag;
    }

    /**
     * @return the flag to set if task is needed a network connection
     */
    public boolean isNetwork() {
        return network;
    }

    /**
     * @return the earliest execution time of the task
     */
    public long getNextRunTime() {
        return nextRunTime;
    }

    /**
     * @return the count of the retries of the task
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * @return the initial delay of the task
     */
    public long getInitialDelay() {
        return initialDelay;
    }

    /**
     * @return if true the task is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Compute the earliest execution time from the current time
     * and the retry count
     */
    public void computeNextRunTime() {
        // The first run waits initialDelay from now. Retries use a back-off of 2000 ms plus
        // 2^retryCount seconds. For example, retry 3 gives now + 2000 + 8000 = now + 10000 ms.
        if (retryCount == 0) {
            nextRunTime = new Date().getTime() + initialDelay;
        } else {
            int backOffDelay = 2000;
            long now = new Date().getTime();
            nextRunTime = now + backOffDelay + (int) Math.pow(2, retryCount) * 1000;
        }
    }

    /**
     * Increments the retry count of a task
     */
    public void incrementRetryCount() {
        // The retry count stops at 10, which caps the back-off at 2000 + 1024000 ms.
        if (retryCount < 10) {
            ++retryCount;
        }
    }

    /**
     * @return the id of the task in the storage (Primary key)
     */
    public long getId() {
        return id;
    }

    /**
     * @return the priority of task
     */
    public int getPriority() {
        return priority;
    }
}
