/*
 * Parses the services reply into ServiceItem objects and hands them to ActivityServices. On
 * success the new list replaces activity.services and refreshList() runs. A parse failure or a
 * failed request only calls hideLoading().
 */
package torlelia;

import app.model.ServiceItem;

import java.util.ArrayList;

import modules.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServicesListResponseHandler implements HttpCallback {
    final ActivityServices activity;

    ServicesListResponseHandler(ActivityServices activityServices) {
        activity = activityServices;
    }

    @Override
    public void onStatusChanged(boolean status) {}

    @Override
    public void onResponse(String html) {
        // A null body returns without calling hideLoading(), so the loading state stays as it was.
        if (html == null)
            return;

        // The items are read into a new list, which replaces the shown one only when every item
        // parsed. A failure partway leaves the shown list as it was.
        ArrayList services = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(html);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                ServiceItem item = new ServiceItem();

                // Every key is required. getInt and getString throw JSONException for a missing
                // key, and getInt also throws for a value that is neither a number nor a numeric
                // string, so one incomplete item fails the whole reply.
                item.id = jo.getInt("id");
                item.appId = jo.getInt("appid");
                item.code = jo.getInt("code");
                item.groupId = jo.getInt("groupid");
                item.title = jo.getString("title");
                item.body = jo.getString("body");
                item.state = jo.getInt("state");
                item.city = jo.getInt("city");
                item.address = jo.getString("address");
                item.tel = jo.getString("tel");
                item.website = jo.getString("website");
                item.img = jo.getString("img");
                item.link = jo.getString("link");
                item.visit = jo.getInt("visit");
                // click_limit, publish_date and expire_date are read as ints, like the other
                // numeric fields.
                item.clickLimit = jo.getInt("click_limit");
                item.publishDate = jo.getInt("publish_date");
                item.expireDate = jo.getInt("expire_date");
                item.priority = jo.getInt("priority");
                item.isVip = jo.getInt("is_vip");
                item.status = jo.getInt("status");
                item.stateName = jo.getString("state_name");
                item.cityName = jo.getString("city_name");
                item.groupName = jo.getString("group_name");

                services.add(item);
            }

            // This line is reached only after the loop finishes, so refreshList() is called only
            // with a fully parsed list.
            activity.services = services;
            activity.refreshList();

        } catch (JSONException e) {
            activity.hideLoading();
            e.printStackTrace();

        } catch (Exception ex) {
            // Non-JSON failures get the same handling as JSON ones but are not logged.
            activity.hideLoading();

        }
    }

    @Override
    public void onError(int errorCode) {
        // A failed request only hides the loading view, and activity.services is left as it was.
        activity.hideLoading();
    }
}
