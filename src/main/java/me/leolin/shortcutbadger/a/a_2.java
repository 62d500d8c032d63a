/*
 * Finds the broadcast receivers for an intent and sends each one its own package-targeted copy.
 * Method c first tries the badge-count-update action on API 26 and above, then falls back to the
 * intent's own action.
 */
package me.leolin.shortcutbadger.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Utility class to send intents (broadcasts) to the receivers.
 */
public class a_2 {

    /**
     * Maps a null result from queryBroadcastReceivers to an empty list, so callers can test size
     * without a null check.
     */
    public static List<ResolveInfo> a(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);

        return receivers != null ? receivers : Collections.<ResolveInfo>emptyList();
    }

    /**
     * Throws when no receiver resolves. The intent is copied for each receiver, so setting the
     * package for one does not change the caller's intent or the next copy. Null entries are
     * skipped.
     */
    public static void b(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> receivers = a(context, intent);
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo info : receivers) {
            Intent actualIntent = new Intent(intent);
            if (info != null) {
                actualIntent.setPackage(info.resolvePackageName);
                context.sendBroadcast(actualIntent);
            }
        }
    }

    /**
     * Works on a copy, so the caller's intent keeps its action for the fallback.
     */
    public static void c(Context context, Intent intent) throws ShortcutBadgeException {
        boolean broadcasted = false;

        // firstly try the badge count update action if the SDK is 26 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                final Intent actualIntent = new Intent(intent);
                actualIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
                b(context, actualIntent);
                broadcasted = true;
            } catch (ShortcutBadgeException ignore) {}
        }

        // A ShortcutBadgeException from the first attempt is swallowed. An exception from this
        // fallback reaches the caller.
        if (broadcasted) return;
        // otherwise broadcast the original intent
        b(context, intent);
    }
}
