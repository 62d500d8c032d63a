/*
 * Drives one refresh of the event list: download, replace the stored rows, then publish. start()
 * posts code 11 to handler, an EventCallback that maps each code to the next step. The request and
 * the inserts start on new threads, and each step posts its completion code back through
 * G.handler. The outside listener only ever receives loadedCode, networkErrorCode or errorCode.
 */
package calendar;

import android.database.sqlite.SQLiteDatabase;

import app.callbacks.EventLoadListener;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import modules.AssetCopier;

public class EventManager {

    //------------------------------------------------------------
    // Constants
    //------------------------------------------------------------
    int loadedCode = 1;
    int networkErrorCode = 2;
    int errorCode = 3;


    //------------------------------------------------------------
    // Fields
    //------------------------------------------------------------
    EventLoadListener listener;
    EventLoadListener handler;

    //------------------------------------------------------------
    // Functions
    //------------------------------------------------------------
    final void clearTable(SQLiteDatabase database, String table) {
        // With 0 bound to "id > ?", every row with a positive id is deleted and rows with id 0 or
        // less stay. This runs on the calling thread, then posts code 13 to start the insert.
        database.delete(table, "id > ?", new String[]{String.valueOf(0)});
        G.handler.post(new NotifyClearedTask(this));
    }

    final void insertEvents(SQLiteDatabase database, String table, ArrayList data) {
        new Thread(new InsertEventsTask(this, database, data, table)).start();
    }

    final void fetchEvents() {
        // Below status 2 the fetch is skipped and listener gets networkErrorCode, as for an HTTP error.
        if (AssetCopier.checkConnection() < 2) {
            this.handler.onResult(networkErrorCode);
            return;
        }

        new Thread(new FetchEventsTask(this)).start();
    }

    public EventManager start() {
        // The response parser appends to this shared list, so it is emptied before the run begins.
        G.fetchedEvents.clear();
        // StartFetchTask reads handler when it runs, so handler must be set by then.
        G.handler.post(new StartFetchTask(this));

        this.handler = new EventCallback(this);

        return this;
    }

    //------------------------------------------------------------
    // Setters
    //------------------------------------------------------------
    public EventManager setListener(EventLoadListener listener) {
        this.listener = listener;
        return this;
    }


}
