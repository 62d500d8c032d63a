package project;

import modules.ModuleShare;

/**
 * The drawer's deferred action: shares the app once the drawer has closed.
 */
class ShareAppRunnable implements Runnable {
    final ActivityRoot activity;

    ShareAppRunnable(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ModuleShare().shareApp();
    }
}
