/*
 * Posted once the whole reply has parsed; sends code 12 so EventCallback clears the table before
 * the insert.
 */
package calendar;

class NotifyLoadedTask implements Runnable {
    final FetchResponseHandler task;

    NotifyLoadedTask(FetchResponseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.manager.handler.onResult(12);
    }
}
