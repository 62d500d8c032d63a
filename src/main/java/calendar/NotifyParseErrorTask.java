/*
 * Posted on a JSONException while parsing; sends errorCode through the manager's handler, so
 * listener sees a general error rather than a network one.
 */
package calendar;

class NotifyParseErrorTask implements Runnable {
    final FetchResponseHandler task;

    NotifyParseErrorTask(FetchResponseHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.manager.handler.onResult(this.task.task.manager.errorCode);
    }
}
