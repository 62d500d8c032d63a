package calendar;

/**
 * Used on HTTP errors; reports countCode to the listener through EventCallback.
 */
class NotifyEventsDoneTask implements Runnable {
    final FetchResponseHandler task;

    NotifyEventsDoneTask(FetchResponseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.manager.handler.onResult(this.task.task.manager.countCode);
    }
}
