/*
 * Adds the cities from the groups reply to the city filter, then builds its adapter.
 * setupCityAdapter runs on every path except a null body, so the spinner is still set up after an
 * error.
 */
package torlelia;

import modules.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServiceGroupsResponseHandler implements HttpCallback {
    final ActivityServices activity;

    ServiceGroupsResponseHandler(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void onStatusChanged(boolean status) {}

    @Override
    public void onResponse(String html) {
        if (html == null)
            return;

        try {
            JSONArray jsonArray = new JSONArray(html);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);

                // Cities are inserted from index 1, so cityNames needs an entry at index 0 and
                // cityIds a length above the item count. With one leading entry and cities A and
                // B, the names become [first, A, B] and the ids land in cityIds[1] and cityIds[2].
                activity.cityNames.add(i + 1, jo.getString("title"));
                activity.cityIds [i + 1] = jo.getInt("id");
            }

            activity.setupCityAdapter();

        } catch (JSONException e) {
            activity.setupCityAdapter();
            e.printStackTrace();

        } catch (Exception e) {
            // An index overflow from a too-short cityIds array lands here, and the adapter is
            // still built with the entries added so far.
            activity.setupCityAdapter();
        }
    }

    @Override
    public void onError(int errorCode) {
        activity.setupCityAdapter();
    }
}
