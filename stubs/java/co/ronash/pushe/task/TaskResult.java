// Stand-in for the Pushe SDK's TaskResult (co.ronash.pushe.task.TaskResult): the outcome of one run of
// a scheduled task.
package co.ronash.pushe.task;

public enum TaskResult {
    SUCCESS,
    FAIL,
    RESCHEDULE
}
