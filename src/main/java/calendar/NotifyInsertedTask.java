/*
 * Posted after the insert batch succeeds; sends code 21 so EventCallback publishes the new events.
 */
package calendar;

class NotifyInsertedTask implements Runnable {
    final InsertEventsTask task;

    NotifyInsertedTask(InsertEventsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.handler.onResult(21);
    }
}
