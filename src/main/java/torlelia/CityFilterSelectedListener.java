package torlelia;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the raw spinner position. ServiceGroupsResponseHandler fills entries from index 1, so
 * position p matches cityIds[p].
 */
class CityFilterSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityServices activity;

    CityFilterSelectedListener(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.cityFilter = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
