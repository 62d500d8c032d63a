package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Runs each test with the stand-in server on this machine, which the JVM's proxy settings point the
 * app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @Before
    public void startServer() {
        StandInServer.start();
    }

    @After
    public void stopServer() {
        // The app's own threads (an events sync, a download) end first, so none posts into the next test.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (!shadowOf(Looper.getMainLooper()).isIdle()
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("Thread-")))) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        StandInServer.stop();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on their own threads), at most
     * about 10 seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app's own delays pass. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
