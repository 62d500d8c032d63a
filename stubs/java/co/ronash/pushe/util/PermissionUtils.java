// Stand-in for the Pushe SDK's PermissionUtils (co.ronash.pushe.util.PermissionUtils): tells whether
// the app holds a permission.
package co.ronash.pushe.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
