/*
 * Builds and launches an implicit intent from stored fields: action c, data URI a, categories b,
 * preferred package d and candidate packages e. d is applied only when installed, then the intent
 * is pinned to the first app from e that resolves it. The activity starts only if something can
 * handle the intent; otherwise the fields are logged. b() writes each set field into the
 * superclass's data map.
 */
package co.ronash.pushe.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import co.ronash.pushe.Constants;

import java.util.List;

public class n extends co.ronash.pushe.a.a_2 {
    protected String c;
    protected String a;
    protected List b;
    protected List e;
    protected String d;

    // Points the intent at the first listed package that can handle it.
    private void pinToListedPackage(Context context, Intent i) {
        // Null or empty e leaves the intent as is, so normal resolution applies.
        if (e == null || e.isEmpty()) {
            return;
        }

        // The order of e is the priority: for e = [x, y] with both able to handle the intent, x
        // wins.
        for (String pn : (List<String>) e) {
            // With d set on the intent, this query returns only d's activities, so only d can
            // match here.
            List appsList = context.getPackageManager().queryIntentActivities(i, 0);

            for (Object o : appsList) {
                ResolveInfo ri = (ResolveInfo) o;
                if (ri.activityInfo.applicationInfo.packageName.equals(pn)) {
                    ActivityInfo activityInfo = ri.activityInfo;
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    i.setComponent(name);
                    return;
                }
            }
        }
    }

    private boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    @Override
    public co.ronash.pushe.a.c_2 a() {
        return co.ronash.pushe.a.c_2.INTENT;
    }

    @Override
    public void a(Context context) {

        Intent intent = new Intent();

        if (c != null && !c.isEmpty()) {
            intent.setAction(c);
        }
        if (b != null && b.size() > 0) {
            for (int i = 0; i < b.size(); i++) {
                intent.addCategory((String) b.get(i));
            }
        }
        if (a != null) {
            intent.setData(Uri.parse(a));
        }
        if (d != null && isPackageInstalled(d, context)) {
            intent.setPackage(d);
        }
        pinToListedPackage(context, intent);
        // setFlags replaces any earlier flags; NEW_TASK allows starting from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolution first avoids ActivityNotFoundException when no app matches.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            co.ronash.pushe.internal.log.g.c("Intent action could not be resolved", new co.ronash.pushe.internal.log.d_2(
                    "Action", c, "Data", a, "Categories", String.valueOf(b)
            ));
        }
    }

    @Override
    public co.ronash.pushe.i.m b() {
        co.ronash.pushe.i.m data = super.b();
        if (c != null) {
            data.b(Constants.a(""), c);
        }
        if (a != null) {
            data.b(Constants.a(""), a);
        }
        if (b != null) {
            co.ronash.pushe.i.e categoriesArray = new co.ronash.pushe.i.e(b);
            data.b(Constants.a(""), categoriesArray);
        }
        if (e != null) {
            co.ronash.pushe.i.e packageNamesArray = new co.ronash.pushe.i.e(e);
            data.b(Constants.a(""), packageNamesArray);
        }
        // Unlike the other fields, an empty d is not stored.
        if (d != null && !d.isEmpty()) {
            data.b(Constants.a(""), d);
        }
        return data;
    }
}
