/*
 * Walks the app from launch. After three seconds of main-looper time, Splash must have started
 * ActivityRoot. ActivityRoot is then built from that very intent and must show a visible
 * MainFragment and the bottom navigation bar.
 */
package ir.torlelia.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import project.ActivityRoot;
import project.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashLeadsToTheMainScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityRoot.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the root screen the same extras Splash sent.
        ActivityRoot root = Robolectric.buildActivity(ActivityRoot.class, next).setup().get();
        // Idling lets pending fragment transactions commit before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        boolean mainShown = false;
        for (androidx.fragment.app.Fragment f : root.getSupportFragmentManager().getFragments()) {
            // Any one visible MainFragment among the attached fragments is enough.
            mainShown |= f instanceof MainFragment && f.isVisible();
        }
        assertEquals(true, mainShown);
        assertNotNull(root.findViewById(R.id.bottom_navigation));
    }
}
