/*
 * Runs under Robolectric and checks which calls reach a media session's controller from the app
 * side. A fake ISessionController records each play and pause with the package name it receives.
 * The test wraps it in a MediaSession.Token for this process's uid and passes that token, with the
 * application, through v.a twice. It then calls z.a and z.b on the result and expects a play
 * followed by a pause.
 */
package android.support.v4.media.session;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerShimTest {

    @Test
    public void transportControlsPlayAndPauseTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // The session side of the controller, as the system's media session service would hold it.
        ISessionController session = new ISessionController.Default() {
            @Override
            public void play(String packageName) {
                calls.add("play " + packageName);
            }

            @Override
            public void pause(String packageName) {
                calls.add("pause " + packageName);
            }
        };

        Object controls = v.a(v.a(app, new MediaSession.Token(Process.myUid(), session)));
        z.a(controls);
        z.b(controls);
        // Order counts: the list must hold play first, then pause, each with the app's package
        // name.
        assertEquals(Arrays.asList("play ir.torlelia.lab", "pause ir.torlelia.lab"), calls);
    }
}
