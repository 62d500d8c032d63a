/*
 * Posted by UpdateTask after a reload to refresh the host's adapter, and skipped while that
 * adapter is null.
 */
package project;

class NotifyAdapterRunnable implements Runnable
{
    final UpdateTask task;

    NotifyAdapterRunnable(UpdateTask updateTask) {
        task = updateTask;
    }

    @Override
    public void run() {
        if (task.host.adapter != null)
            task.host.adapter.notifyDataSetChanged();
    }
}
