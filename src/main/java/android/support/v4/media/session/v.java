/*
 * Every method casts its Object argument to the matching API 21 framework type and forwards one
 * call, so callers can hold controllers, tokens, callbacks and transport controls as plain Object.
 * Results come back untyped too. Passing an object of the wrong type fails with a
 * ClassCastException at the cast, not at compile time.
 */
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

// Static wrappers over the API 21 MediaController that take untyped objects.
@RequiresApi(21)
class v {
    public static Object a(Context context, Object sessionToken) {
        return new MediaController(context, (MediaSession.Token) sessionToken);
    }

    public static Object a(w callback) {
        return new x(callback);
    }

    /**
     * The returned object is what z's static methods cast to TransportControls, so it is the value
     * to pass to z.a, z.b and z.c.
     */
    public static Object a(Object controllerObj) {
        return ((MediaController) controllerObj).getTransportControls();
    }

    /**
     * cbObj must be the same object that was passed to the three-argument overload, or nothing is
     * unregistered.
     */
    public static void a(Object controllerObj, Object cbObj) {
        ((MediaController) controllerObj).unregisterCallback((MediaController.Callback) cbObj);
    }

    /**
     * The framework delivers callback events on the given Handler's thread.
     */
    public static void a(Object controllerObj, Object cbObj, Handler handler) {
        ((MediaController) controllerObj).registerCallback((MediaController.Callback) cbObj, handler);
    }

    public static void a(Object controllerObj, String command, Bundle args, ResultReceiver cb) {
        ((MediaController) controllerObj).sendCommand(command, args, cb);
    }

    public static boolean a(Object controllerObj, KeyEvent event) {
        return ((MediaController) controllerObj).dispatchMediaButtonEvent(event);
    }

    /**
     * Result is returned untyped; callers cast it to the framework PlaybackState.
     */
    public static Object b(Object controllerObj) {
        return ((MediaController) controllerObj).getPlaybackState();
    }

    public static Object c(Object controllerObj) {
        return ((MediaController) controllerObj).getMetadata();
    }

    public static PendingIntent d(Object controllerObj) {
        return ((MediaController) controllerObj).getSessionActivity();
    }
}
