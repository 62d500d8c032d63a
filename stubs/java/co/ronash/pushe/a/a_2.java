// Stand-in for the Pushe SDK's base of a notification action (co.ronash.pushe.a.a_2): an action has
// a type, runs against a Context and writes its fields into a data pack.
package co.ronash.pushe.a;

import android.content.Context;

import co.ronash.pushe.i.m;

public abstract class a_2 {

    public abstract c_2 a();

    public abstract void a(Context context);

    /**
     * Returns a new pack; subclasses add their own fields to it.
     */
    public m b() {
        return new m();
    }
}
