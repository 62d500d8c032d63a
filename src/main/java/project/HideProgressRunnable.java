package project;

import android.view.View;

/**
 * Hides the host's progress view once ServiceListCallback has parsed the whole response.
 */
class HideProgressRunnable implements Runnable
{
    final ServiceListCallback parent;

    HideProgressRunnable(ServiceListCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.host.progressView.setVisibility(View.GONE);
    }
}
