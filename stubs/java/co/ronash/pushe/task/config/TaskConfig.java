// Stand-in for the Pushe SDK's TaskConfig (co.ronash.pushe.task.config.TaskConfig): when and under
// which conditions a task runs. An interval above zero makes a repeating task; otherwise the task
// runs once inside its start/end window.
package co.ronash.pushe.task.config;

public class TaskConfig {
    private long windowStart;
    private long windowEnd;
    private boolean requiresCharging;
    private boolean networkRequired;
    private Long interval;

    public TaskConfig(long windowStart, long windowEnd, boolean requiresCharging, boolean networkRequired, Long interval) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.requiresCharging = requiresCharging;
        this.networkRequired = networkRequired;
        this.interval = interval;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    public boolean getRequiresCharging() {
        return requiresCharging;
    }

    public boolean getNetworkRequired() {
        return networkRequired;
    }

    public Long getInterval() {
        return interval;
    }
}
