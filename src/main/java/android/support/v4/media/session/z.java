/*
 * Each method casts the object obtained from v.a(Object) to TransportControls and issues one
 * command: a plays, b pauses and c stops.
 */
package android.support.v4.media.session;

import android.media.session.MediaController;

// Static wrappers over MediaController.TransportControls passed as untyped objects.
public class z {
    public static void a(Object controlsObj) {
        ((MediaController.TransportControls) controlsObj).play();
    }

    public static void b(Object controlsObj) {
        ((MediaController.TransportControls) controlsObj).pause();
    }

    public static void c(Object controlsObj) {
        ((MediaController.TransportControls) controlsObj).stop();
    }
}
