/*
 * Action of type DOWNLOAD_AND_WEBVIEW: a(Context) opens ActivityWebView in a new task without
 * history, carrying b as an extra, then passes a to l.a for download. b() writes both fields into
 * the superclass's data map, which j reads back.
 */
package co.ronash.pushe.a.a;

import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.Constants;
import torlelia.ActivityWebView;

public class i extends co.ronash.pushe.a.a_2 {

    String b;
    String a;

    @Override
    public co.ronash.pushe.a.c_2 a() {
        return co.ronash.pushe.a.c_2.DOWNLOAD_AND_WEBVIEW;
    }

    @Override
    public void a(Context context) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(Constants.a(""), b);
        intent.setAction(Constants.a(""));
        context.startActivity(intent);

        new l().a(context, a);
    }

    @Override
    public co.ronash.pushe.i.m b() {
        co.ronash.pushe.i.m data = super.b();
        data.b(Constants.a(""), b);
        data.b(Constants.a(""), a);
        return data;
    }
}
