/*
 * Click handler for the permission row. On API 23 and later (Android 6.0+) it requests storage
 * permissions through Preferences. On older versions, which lack runtime permissions, it only
 * shows a toast.
 */
package ir.torlelia.lab;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

class StoragePermissionClickListener implements View.OnClickListener {

    final Preferences preferences;

    StoragePermissionClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT > 22)
            preferences.requestStoragePermissions();
        else
            Toast.makeText(G.context, "نسخه اندروید شما کمتر از 6 می باشد", Toast.LENGTH_LONG).show();
    }
}
