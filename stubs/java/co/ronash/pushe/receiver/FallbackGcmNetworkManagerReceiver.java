// Stand-in for the Pushe SDK's FallbackGcmNetworkManagerReceiver
// (co.ronash.pushe.receiver.FallbackGcmNetworkManagerReceiver): the fallback scheduler's alarm
// (action co.ronash.pushe.CHECK_TASKS) lands here and checks the queued tasks.
package co.ronash.pushe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.task.scheduler.alarm.FallbackScheduler;

public class FallbackGcmNetworkManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FallbackScheduler.getInstance(context.getApplicationContext()).checkTasks();
    }
}
