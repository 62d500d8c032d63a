/*
 * Shows the given message as a long toast on the application context G.context. It is wrapped as a
 * Runnable so it can be posted to a thread that can show a Toast.
 */
package user;

import android.widget.Toast;

import ir.torlelia.lab.G;

class ProfileToastTask implements Runnable {

    final ActivityUserProfile activity;
    final String message;

    ProfileToastTask(ActivityUserProfile activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(G.context, message, Toast.LENGTH_LONG).show();
    }
}
