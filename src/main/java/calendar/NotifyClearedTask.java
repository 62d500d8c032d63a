/*
 * Posted by clearTable after the delete; sends code 13 to the manager's handler, which starts the
 * insert.
 */
package calendar;

class NotifyClearedTask implements Runnable {
    final EventManager manager;

    NotifyClearedTask(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.handler.onResult(13);
    }
}
