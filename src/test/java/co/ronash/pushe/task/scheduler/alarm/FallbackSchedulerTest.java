/*
 * Drives the fallback scheduler end to end. Two tasks are queued, one already due. scheduleAlarm
 * sets a repeating alarm whose PendingIntent reaches FallbackGcmNetworkManagerReceiver, and firing
 * it must start FallbackGcmTaskRunner for the due task only. The shared FallbackScheduler.instance
 * singleton is cleared before first use and again before the count check. getInstance then
 * rebuilds it, so the count reflects what was stored, not what sat in memory.
 */
package co.ronash.pushe.task.scheduler.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import co.ronash.pushe.receiver.FallbackGcmNetworkManagerReceiver;
import co.ronash.pushe.service.FallbackGcmTaskRunner;

@RunWith(RobolectricTestRunner.class)
public class FallbackSchedulerTest {

    @Test
    public void theAlarmDispatchesTheDueTaskAndTheRunnerRunsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The singleton outlives a single test, so it is dropped first to get one built against
        // this test's application.
        FallbackScheduler.instance = null;
        FallbackScheduler scheduler = FallbackScheduler.getInstance(app);
        // A run time 1 s in the past makes this task due now; the other is an hour off and must
        // not be dispatched.
        scheduler.addTask(task("due", -1000), true);
        scheduler.addTask(task("later", 3600000), true);
        scheduler.scheduleAlarm();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        Intent check = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(FallbackGcmNetworkManagerReceiver.class.getName(), check.getComponent().getClassName());
        // Sending the PendingIntent and idling the main looper delivers the broadcast as the alarm
        // firing would.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent run = shadowOf(app).getNextStartedService();
        assertEquals("due", run.getStringExtra("task_tag"));
        // There must be exactly one service start, because the later task stays queued.
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.buildIntentService(FallbackGcmTaskRunner.class, run).create().handleIntent();
        assertTrue(ShadowLog.getLogsForTag("Pushe").stream().anyMatch(log -> log.msg.startsWith("No task for tag due")));
        // The task failed, so it is dropped; the later one is still queued and stored.
        assertNull(scheduler.getTask("due"));
        FallbackScheduler.instance = null;
        assertEquals(1, FallbackScheduler.getInstance(app).getTaskCount());
        // A task that ran and stays active is queued again.
        task("again", 0).saveAndReschedule();
        assertEquals(2, FallbackScheduler.instance.getTaskCount());
    }

    private static FallbackTask task(String tag, long fromNow) {
        FallbackTask task = new FallbackTask();
        task.setTag(tag);
        // Run times are absolute wall-clock millis, so each offset is added to the current time.
        task.setNextRunTime(System.currentTimeMillis() + fromNow);
        return task;
    }
}
