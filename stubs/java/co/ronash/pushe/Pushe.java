// Stand-in for co.ronash.pushe.Pushe, the entry point of the Pushe push-notification SDK, which the
// build cannot fetch. Registering with the push servers is the SDK's own work, so starting it here
// does nothing.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
