/*
 * Runnable that hides the host's progress view and shows the project error string as a long toast,
 * using the application context from G.
 */
package project;

import android.view.View;
import android.widget.Toast;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ErrorToastRunnable implements Runnable
{
    final MobileWatcher host;

    ErrorToastRunnable(MobileWatcher watcher) {
        host = watcher;
    }

    @Override
    public void run() {
        host.progressView.setVisibility(View.GONE);
        Toast.makeText(G.context, G.context.getResources().getString(R.string.project_error), Toast.LENGTH_LONG).show();
    }
}
