package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        settle(() -> shadowOf(Looper.getMainLooper()).isIdle()
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Thread-")));
        StandInServer.stop();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on their own threads), at most
     * about 10 seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        if (!settle(condition)) throw new AssertionError("timed out waiting");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, at most about 10 seconds; whether it held. */
    private static boolean settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Plain http no longer reaches the stand-in: only what goes over https arrives. */
    protected static void httpsOnly() {
        System.clearProperty("http.proxyHost");
    }

    /** Lets the app's own delays pass. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row at this position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of this view in every row, each followed by '|'. */
    protected static String rowTexts(RecyclerView list, int id) {
        idleFor(100);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(text(row(list, i), id)).append('|');
        }
        return out.toString();
    }
}
