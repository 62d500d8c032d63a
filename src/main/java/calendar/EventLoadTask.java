/*
 * Reads every row of a named table, ordered by id, into CalendarEvent objects on a background
 * thread. It then posts them to the main thread through G.handler. There they are appended to the
 * given list, and the event adapter and the month pager are refreshed. The shared list therefore
 * changes only on the main thread.
 */
package calendar;

import android.database.Cursor;

import ir.torlelia.lab.G;

import java.util.ArrayList;

final class EventLoadTask implements Runnable {
    /**
     * The table name is placed inside quotes in the query text.
     */
    final String tableName;
    /**
     * List that receives the rows. It is touched only inside the posted Runnable.
     */
    final ArrayList results;

    EventLoadTask(String tableName, ArrayList results) {
        this.tableName = tableName;
        this.results = results;
    }
    public void run(){

        String selectQuery =
                "SELECT * FROM '" + tableName + "'" + " ORDER BY id";

        // Rows are gathered in a local list so the shared list is not changed off the main thread.
        final ArrayList loaded = new ArrayList();
        final Cursor cu = G.database.rawQuery(selectQuery, null);
        // The cursor starts before the first row. An empty table yields an empty list, and the
        // refresh is still posted.
        while (cu.moveToNext()) {
            final CalendarEvent event = new CalendarEvent();

            event.id = cu.getInt(cu.getColumnIndex("id"));
            event.appId = cu.getInt(cu.getColumnIndex("appid"));
            event.code = cu.getInt(cu.getColumnIndex("code"));
            event.category = cu.getString(cu.getColumnIndex("category"));
            event.field = cu.getString(cu.getColumnIndex("field"));

            event.eventType = cu.getString(cu.getColumnIndex("eventType"));
            event.iranCode = cu.getString(cu.getColumnIndex("iranCode"));
            event.state = cu.getString(cu.getColumnIndex("state"));
            event.city = cu.getString(cu.getColumnIndex("city"));
            event.title = cu.getString(cu.getColumnIndex("title"));

            event.note = cu.getString(cu.getColumnIndex("note"));
            event.description = cu.getString(cu.getColumnIndex("description"));
            event.image = cu.getString(cu.getColumnIndex("image"));

            event.tel = cu.getString(cu.getColumnIndex("tel"));
            event.mobile = cu.getString(cu.getColumnIndex("mobile"));
            event.email = cu.getString(cu.getColumnIndex("email"));
            event.website = cu.getString(cu.getColumnIndex("website"));
            event.address = cu.getString(cu.getColumnIndex("address"));

            // Start time in milliseconds. EventAdapter compares it with the selected day's range.
            event.startDateMS = cu.getLong(cu.getColumnIndex("startDateMS"));
            event.startDate = cu.getString(cu.getColumnIndex("startDate"));
            event.finishDateMS = cu.getLong(cu.getColumnIndex("finishDateMS"));
            event.finishDate = cu.getString(cu.getColumnIndex("finishDate"));

            event.notify = cu.getInt(cu.getColumnIndex("notify"));
            event.notificationDateMS = cu.getLong(cu.getColumnIndex("notificationDateMS"));
            event.notificationDate = cu.getString(cu.getColumnIndex("notificationDate"));
            event.status = cu.getInt(cu.getColumnIndex("status"));

            loaded.add(event);
        }
        // The cursor is closed before the post, because the rows are already copied into
        // CalendarEvent objects.
        cu.close();

        // Handed to the list the UI reads on the main thread, then the event list is refreshed.
        G.handler.post(new Runnable() {
            @Override
            public void run() {
                // The rows are appended, not replaced. Only loadEvents clears the list beforehand.
                results.addAll(loaded);
                if (G.eventAdapter != null) {
                    G.eventAdapter.notifyDataSetChanged();
                }
                // Month pages are built again, so their days mark the loaded events.
                if (CalendarFragment.pagerAdapter != null) {
                    CalendarFragment.pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
