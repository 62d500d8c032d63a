package calendar;

/**
 * Used on HTTP errors; reports networkErrorCode to the listener through EventCallback.
 */
class NotifyNetworkErrorTask implements Runnable {
    final FetchResponseHandler task;

    NotifyNetworkErrorTask(FetchResponseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.manager.handler.onResult(this.task.task.manager.networkErrorCode);
    }
}
