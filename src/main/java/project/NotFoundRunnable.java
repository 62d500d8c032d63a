/*
 * Posted by CompanyListCallback when the server reports no matching data; it hides the host's
 * progress view and shows a long not-found toast.
 */
package project;

import android.view.View;
import android.widget.Toast;

import ir.torlelia.lab.G;

class NotFoundRunnable implements Runnable
{
    final CompanyListCallback parent;

    NotFoundRunnable(CompanyListCallback callback) {
        parent = callback;
    }

    @Override
    public void run() {
        parent.host.progressView.setVisibility(View.GONE);
        Toast.makeText(G.context, "شرکتی با این مشخصات یافت نشد!", Toast.LENGTH_LONG).show();
    }
}
