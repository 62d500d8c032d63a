import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ir.torlelia.lab.Splash;
import server.StandInServer;

/**
 * The host's part of a start: Splash as the launcher starts it, then each activity the app starts,
 * as Android would. Prints the shown screen's texts and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            Activity shown = Robolectric.buildActivity(Splash.class).setup().visible().get();
            // At most five hops; the loop ends early once a screen starts no activity within its
            // idle window.
            for (int step = 0; step < 5; step++) {
                // idleFor moves the paused main looper's clock forward, so delayed posts such as
                // splash timers due within 3 seconds actually run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Intent next = shadowOf(shown).getNextStartedActivity();
                if (next == null) break;
                // asSubclass throws ClassCastException if the intent names a class that is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().visible().get();
            }
            // One more second lets work posted by the last screen's setup run before its views are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("Shown: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            printTexts(root);
            // A decor view that was never laid out reports 0×0, which createBitmap rejects; the
            // max falls back to a 320×480 canvas.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 320), Math.max(root.getHeight(), 480), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist, or the stream constructor throws.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            StandInServer.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts inside it are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; buttons and edit fields are TextView subclasses, so their texts
        // print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
