/*
 * Runnable that, when run, sets the given ActivityUser's backPressedOnce flag back to false.
 */
package user;

class ActivityUserFlagReset implements Runnable {

    final ActivityUser activity;

    ActivityUserFlagReset(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
