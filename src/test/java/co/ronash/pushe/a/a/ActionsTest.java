/*
 * Runs push actions the way the push SDK does and checks the result through Robolectric's record
 * of started activities. Some actions are set up by writing their fields directly. The download
 * ones get a data pack that pack() builds around a URL, and each action is then run with a(app).
 * StandInServer serves the APK bytes, the downloaded copy is read back from the app's files as
 * temp.apk, and assertInstallerOpened checks the install intent that follows. Each check pops the
 * started intent it inspects, so a later null means the step under test started nothing.
 */
package co.ronash.pushe.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.Splash;
import server.StandInServer;
import support.ServerTest;
import torlelia.ActivityWebView;

/** The push actions as the push SDK runs them: built from a message's data pack, then run. */
public class ActionsTest extends ServerTest {

    /**
     * The path ends in update.apk, the name registered with StandInServer.putFile in the download
     * test.
     */
    private static final String APK_URL = "https://www.files-host.example/files/update.apk";
    private static final byte[] APK = "PK apk bytes".getBytes();

    @Test
    public void userActivityActionOpensTheNamedAppActivity() {
        Application app = RuntimeEnvironment.getApplication();
        r action = new r();
        action.a = ".Preferences";
        action.b = "from push";
        action.a(app);
        // The leading-dot name must resolve against the app's package to Preferences, and the text
        // must arrive as a string extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), started.getComponent().getClassName());
        assertEquals("from push", started.getStringExtra(""));

        // A class the app does not have starts nothing.
        action.a = ".NoSuchActivity";
        action.a(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void intentActionOpensTheFirstListedPackageThatHandlesIt() {
        Application app = RuntimeEnvironment.getApplication();
        n action = new n();
        action.c = Intent.ACTION_MAIN;
        action.b = Collections.singletonList(Intent.CATEGORY_LAUNCHER);
        action.d = app.getPackageName();
        // The first listed package is not installed, so the launch has to fall through to the
        // app's own package, whose launcher activity is Splash.
        action.e = Arrays.asList("com.example.absent", app.getPackageName());
        action.a(app);
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // An intent nothing resolves is not started.
        action.c = "com.example.NO_SUCH_ACTION";
        action.a(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void downloadActionsWriteTheApkAndOpenTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.putFile("update.apk", APK);
        new m().a(pack(APK_URL)).a(app);
        // The file must hold exactly the served bytes, not merely exist.
        assertArrayEquals(APK, Files.readAllBytes(app.getFileStreamPath("temp.apk").toPath()));
        assertInstallerOpened(app);

        // The page-and-download action opens the page, then the installer (the latest start).
        new j().a(pack(APK_URL)).a(app);
        assertArrayEquals(APK, Files.readAllBytes(app.getFileStreamPath("temp.apk").toPath()));
        assertInstallerOpened(app);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
        // Only the no-history bit is masked out, so other flags on the page intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, page.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);

        // A file the server does not have opens no installer.
        new m().a(pack("https://www.files-host.example/files/missing.apk")).a(app);
        // Every earlier start was popped above, so null here shows the missing file started
        // neither a page nor an installer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static co.ronash.pushe.i.m pack(String url) {
        co.ronash.pushe.i.m data = new co.ronash.pushe.i.m();
        data.b("", url);
        return data;
    }

    /** The installer got the PusheProvider URI of the downloaded file. */
    private static void assertInstallerOpened(Application app) {
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The expected URI is the provider authority (the app package plus the provider name),
        // then the pushe_files path, then the temp.apk name.
        assertEquals("content://ir.torlelia.lab.co.ronash.pushe.pusheprovider/pushe_files/temp.apk", install.getData().toString());
        // Masking with both bits requires each of them to be set while letting any extra flags
        // through.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, install.getFlags() & flags);
    }
}
