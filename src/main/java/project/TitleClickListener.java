package project;

import android.view.Gravity;
import android.view.View;

/**
 * Opens ActivityRoot's drawer, which is attached on the END edge, from the header.
 */
class TitleClickListener implements View.OnClickListener {
    final ActivityRoot activity;

    TitleClickListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(Gravity.END);
    }
}
