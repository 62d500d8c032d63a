/*
 * Rebuilds a k from a data map, defaulting its one field to an empty string.
 */
package co.ronash.pushe.a.a;

import co.ronash.pushe.Constants;

public class m extends co.ronash.pushe.a.b_2 {
    @Override
    public co.ronash.pushe.a.a_2 a(co.ronash.pushe.i.m data) {
        k downloadAction = new k();
        downloadAction.a = data.a(Constants.a(""), "");
        return downloadAction;
    }
}
