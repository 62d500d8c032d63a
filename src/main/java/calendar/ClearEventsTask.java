package calendar;

/**
 * Starts the sync: code 11 makes EventCallback fetch events.
 */
class ClearEventsTask implements Runnable {
    final EventManager manager;

    ClearEventsTask(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.handler.onResult(11);
    }
}
