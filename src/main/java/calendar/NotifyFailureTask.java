/*
 * Posted when parsing throws a non-JSON exception; sends errorCode to the manager's handler, which
 * passes it on to listener.
 */
package calendar;

class NotifyFailureTask implements Runnable {
    final FetchResponseHandler task;

    NotifyFailureTask(FetchResponseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.manager.handler.onResult(this.task.task.manager.errorCode);
    }
}
