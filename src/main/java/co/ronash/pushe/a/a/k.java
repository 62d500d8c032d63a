/*
 * Download-only action: a(Context) hands field a to l.a, which fetches and opens the file, and b()
 * stores a for m to read back.
 */
package co.ronash.pushe.a.a;

import android.content.Context;

import co.ronash.pushe.Constants;

public class k extends co.ronash.pushe.a.a_2 {

    String a;

    @Override
    public co.ronash.pushe.a.c_2 a() {
        return co.ronash.pushe.a.c_2.DOWNLOAD;
    }

    @Override
    public void a(Context context) {
        new l().a(context, a);
    }

    @Override
    public co.ronash.pushe.i.m b() {
        co.ronash.pushe.i.m data = super.b();
        data.b(Constants.a(""), a);
        return data;
    }
}
