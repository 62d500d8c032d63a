// Stand-in for the Pushe SDK's list pack (co.ronash.pushe.i.e): a list of values kept in a data pack.
package co.ronash.pushe.i;

import java.util.ArrayList;
import java.util.List;

public class e extends ArrayList<Object> {

    public e(List list) {
        super(list);
    }
}
