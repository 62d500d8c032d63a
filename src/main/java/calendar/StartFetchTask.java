package calendar;

/**
 * Starts the sync: code 11 makes EventCallback fetch events.
 */
class StartFetchTask implements Runnable {
    final EventManager manager;

    StartFetchTask(EventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.handler.onResult(11);
    }
}
