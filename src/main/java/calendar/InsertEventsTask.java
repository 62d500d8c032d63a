/*
 * Writes the parsed events into the given table inside one SQLite transaction, on the thread
 * insertEvents starts, one row per event with a column for each CalendarEvent field. After every
 * insert returns, it marks the transaction successful and posts code 21 through G.handler.
 * endTransaction in finally commits, or rolls back when an exception skipped
 * setTransactionSuccessful.
 */
package calendar;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import ir.torlelia.lab.G;

import java.util.ArrayList;

class InsertEventsTask implements Runnable {
    final EventManager owner;
    final ArrayList events;
    final SQLiteDatabase database;
    final String table;

    InsertEventsTask(EventManager owner, SQLiteDatabase database, ArrayList events, String table) {
        this.owner = owner;
        this.database = database;
        this.events = events;
        this.table = table;
    }

    @Override
    public void run() {
        // Non-exclusive mode takes the write lock at once but still lets other connections read
        // while the batch runs.
        this.database.beginTransactionNonExclusive();

        try {

            // The unchecked cast expects each element to be a CalendarEvent. Any other element
            // throws ClassCastException, which is caught below, and nothing is committed.
            for (CalendarEvent event : (ArrayList<CalendarEvent>) this.events) {
                ContentValues values = new ContentValues();
                values.put("id", event.id);
                values.put("appid", event.appId);
                values.put("code", event.code);
                values.put("category", event.category);
                values.put("field", event.field);
                values.put("eventType", event.eventType);
                values.put("iranCode", event.iranCode);
                values.put("state", event.state);
                values.put("city", event.city);
                values.put("title", event.title);
                values.put("note", event.note);
                values.put("description", event.description);
                values.put("image", event.image);
                values.put("tel", event.tel);
                values.put("mobile", event.mobile);
                values.put("email", event.email);
                values.put("website", event.website);
                values.put("address", event.address);
                values.put("startDateMS", event.startDateMS);
                values.put("startDate", event.startDate);
                values.put("finishDateMS", event.finishDateMS);
                values.put("finishDate", event.finishDate);
                values.put("notify", event.notify);
                values.put("notificationDateMS", event.notificationDateMS);
                values.put("notificationDate", event.notificationDate);
                values.put("status", event.status);

                // insert returns -1 for a failed row instead of throwing, so such a row is skipped
                // and the rest still commit.
                this.database.insert(this.table, null, values);
            }

            this.database.setTransactionSuccessful();

            G.handler.post(new NotifyInsertedTask(this));

        } catch (Exception error) {
            error.printStackTrace();

        } finally {
            this.database.endTransaction();
        }
    }

}
