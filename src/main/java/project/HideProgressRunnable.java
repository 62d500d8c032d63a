package project;

import android.view.View;

/**
 * Hides the host's progress view once CompanyListCallback has parsed the whole response.
 */
class HideProgressRunnable implements Runnable
{
    final CompanyListCallback parent;

    HideProgressRunnable(CompanyListCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.host.progressView.setVisibility(View.GONE);
    }
}
