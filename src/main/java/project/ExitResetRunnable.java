package project;

/**
 * Disarms the two-press exit of ActivityRoot.
 */
class ExitResetRunnable implements Runnable {
    final ActivityRoot activity;

    ExitResetRunnable(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
