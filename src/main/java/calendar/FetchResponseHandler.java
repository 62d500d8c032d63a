/*
 * Parses the HTTP reply into CalendarEvent objects appended to G.fetchedEvents and reports each
 * outcome by posting a task through G.handler. A full parse posts NotifyLoadedTask (code 12). A
 * JSONException posts NotifyParseErrorTask and any other exception posts NotifyFailureTask, both
 * carrying errorCode. An HTTP error posts NotifyNetworkErrorTask. The posted tasks reach the
 * manager as task.task.manager.
 */
package calendar;

import ir.torlelia.lab.G;

import modules.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchResponseHandler implements HttpCallback {
    final FetchEventsTask task;

    FetchResponseHandler(FetchEventsTask task) {
        this.task = task;
    }

    @Override
    public void onStatusChanged(boolean result) {
    }

    @Override
    public void onError(int i) {
        // HTTP errors report networkErrorCode rather than errorCode.
        G.handler.post(new NotifyNetworkErrorTask(this));
    }


    @Override
    public void onResponse(String response) {
        // A null body returns without posting anything, so no further code reaches the manager's
        // handler for this run.
        if (response == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(response);
            // Every element must hold all the keys read below with matching types, since getInt,
            // getString and getLong throw JSONException otherwise. Events added before a failing
            // element remain in G.fetchedEvents.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CalendarEvent event = new CalendarEvent();
                event.id = item.getInt("id");
                event.code = item.getInt("code");
                event.category = item.getString("category");
                event.field = item.getString("field");
                event.eventType = item.getString("eventType");
                event.iranCode = item.getString("iranCode");
                event.state = item.getString("state");
                event.city = item.getString("city");
                event.title = item.getString("title");
                event.note = item.getString("note");
                event.description = item.getString("description");
                event.image = item.getString("image");
                event.tel = item.getString("tel");
                event.mobile = item.getString("mobile");
                event.email = item.getString("email");
                event.website = item.getString("website");
                event.address = item.getString("address");
                event.startDateMS = item.getLong("startDateMS");
                event.startDate = item.getString("startDate");
                event.finishDateMS = item.getLong("finishDateMS");
                event.finishDate = item.getString("finishDate");
                event.notify = item.getInt("notify");
                event.notificationDateMS = item.getLong("notificationDateMS");
                event.notificationDate = item.getString("notificationDate");
                event.status = item.getInt("status");
                G.fetchedEvents.add(event);
            }
            // Posted only after the whole array has parsed, so code 12 always sees the complete
            // list.
            G.handler.post(new NotifyLoadedTask(this));
        } catch (JSONException e) {
            G.handler.post(new NotifyParseErrorTask(this));
            e.printStackTrace();
        } catch (Exception e) {
            G.handler.post(new NotifyFailureTask(this));
        }
    }
}
