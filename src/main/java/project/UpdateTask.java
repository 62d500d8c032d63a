/*
 * Raw AsyncTask that reloads the host's item list off the UI thread. doInBackground calls
 * host.loadItems with the host's list and query, and onPostExecute posts NotifyAdapterRunnable
 * through G.handler. Typed helper methods wrap the untyped AsyncTask callbacks.
 */
package project;

import android.os.AsyncTask;

import ir.torlelia.lab.G;

class UpdateTask extends AsyncTask
{
    private int STATE_IDLE;
    private int STATE_RUNNING;
    private int STATE_DONE;
    final MobileWatcher host;

    UpdateTask(MobileWatcher watcher) {
        STATE_IDLE = 0;
        STATE_RUNNING = 1;
        STATE_DONE = 2;
        host = watcher;
    }

    protected String doWork(String[] params) {
        host.loadItems(host.itemList, host.query);
        return "Progress";
    }

    protected void onProgress(String[] values) {
    }

    protected void onResult(String result) {
        G.handler.post(new NotifyAdapterRunnable(this));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs a String array, as SpinnerSelectListener passes, or it throws
        // ClassCastException.
        return doWork((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((String) result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgress((String[]) values);
    }
}
