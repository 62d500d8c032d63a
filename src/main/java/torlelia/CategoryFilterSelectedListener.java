/*
 * Copies the selected spinner position into ActivityServices.categoryFilter as a raw index.
 * onNothingSelected leaves the last stored value untouched.
 */
package torlelia;

import android.view.View;
import android.widget.AdapterView;

class CategoryFilterSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityServices activity;

    CategoryFilterSelectedListener(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.categoryFilter = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
