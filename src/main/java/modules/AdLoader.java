/*
 * Fills G.ads from one database table chosen by setPlacement; the table must be set before load
 * runs.
 */
package modules;

import android.database.Cursor;

import app.model.AdInfo;
import ir.torlelia.lab.G;

/**
 * Reads the active rows (status 1) of the given ads table into G.ads.
 */
public class AdLoader {

    private String placement;

    public AdLoader setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public void load() {
        // The list is cleared first, so after each load G.ads holds only the rows of this table.
        G.ads.clear();
        // Only the status value is a bound argument; the table name is placed into the SQL text
        // inside quotes.
        Cursor cursor = G.database.rawQuery("SELECT * FROM '" + placement + "' WHERE status=?", new String[]{"1"});
        while (cursor.moveToNext()) {
            AdInfo adInfo = new AdInfo();
            adInfo.code = cursor.getInt(cursor.getColumnIndex("code"));
            adInfo.pageName = cursor.getString(cursor.getColumnIndex("page"));
            adInfo.position = cursor.getString(cursor.getColumnIndex("place"));
            adInfo.imageFile = cursor.getString(cursor.getColumnIndex("image"));
            adInfo.url = cursor.getString(cursor.getColumnIndex("link"));
            G.ads.add(adInfo);
        }
        // The cursor is closed after the last row has been read.
        cursor.close();
    }
}
