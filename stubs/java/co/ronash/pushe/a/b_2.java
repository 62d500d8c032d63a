// Stand-in for the Pushe SDK's action factory base (co.ronash.pushe.a.b_2): builds an action from a
// data pack.
package co.ronash.pushe.a;

import co.ronash.pushe.i.m;

public abstract class b_2 {

    public abstract a_2 a(m data);
}
