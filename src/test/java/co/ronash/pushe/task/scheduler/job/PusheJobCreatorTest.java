/*
 * Schedules two jobs through PusheJobCreator: one periodic that needs a network, and one in a
 * one-off time window. It reads both back from the job library's JobManager, then cancels one to
 * check that cancelling works per tag. The periodic job's id must match the one TaskStorage keeps
 * for its tag at index 0.
 */
package co.ronash.pushe.task.scheduler.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.ronash.pushe.internal.storage.TaskStorage;
import co.ronash.pushe.task.config.TaskConfig;

@RunWith(RobolectricTestRunner.class)
public class PusheJobCreatorTest {

    @Test
    public void scheduledJobsAreKnownToTheJobManagerUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        PusheJobCreator creator = new PusheJobCreator(app);
        long hour = 3600000L;
        creator.scheduleJob(app, "flex", new TaskConfig(0, 0, false, true, hour));
        creator.scheduleJob(app, "exact", new TaskConfig(0, 60000, false, false, 0L));

        JobRequest flex = JobManager.instance().getAllJobRequestsForTag("flex").iterator().next();
        assertEquals(TaskStorage.getInstance(app).getJobId("flex", 0), flex.getJobId());
        // The interval may fall anywhere from one hour up to, but not including, a quarter more;
        // hour * 5 / 4 is 4,500,000 ms.
        assertTrue(flex.isPeriodic() && flex.getIntervalMs() >= hour && flex.getIntervalMs() < hour * 5 / 4);
        assertEquals(JobRequest.NetworkType.CONNECTED, flex.requiredNetworkType());
        JobRequest exact = JobManager.instance().getAllJobRequestsForTag("exact").iterator().next();
        // The window must open at 1 ms, not 0, and close at the 60000 ms given in the config.
        assertEquals(1, exact.getStartMs());
        assertEquals(60000, exact.getEndMs());

        creator.cancelJob(app, "flex");
        assertTrue(JobManager.instance().getAllJobRequestsForTag("flex").isEmpty());
        // Cancelling "flex" must leave the "exact" request in place.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("exact").size());
    }
}
