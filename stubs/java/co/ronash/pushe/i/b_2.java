// Stand-in for the Pushe SDK's notification id helper (co.ronash.pushe.i.b_2): hands out a new id for
// each notification it shows.
package co.ronash.pushe.i;

import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    private static final AtomicInteger nextId = new AtomicInteger(1000);

    public static int a() {
        return nextId.getAndIncrement();
    }
}
