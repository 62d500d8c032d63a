package project;

import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LinkItem;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;

import java.util.ArrayList;

/**
 * Host of the company directory: the state filter, the company list and its progress view, used by
 * UpdateTask, ServiceListCallback, SpinnerSelectListener and the runnables they post.
 */
public class MobileWatcher extends ActivityEnhanced {

    View progressView;
    Spinner filterSpinner;
    int selectedIndex;
    String selectedFilter = "All";
    RecyclerView.Adapter adapter;
    ArrayList itemList = new ArrayList();
    String query = "";

    final void showError() {
        G.handler.post(new ProgressHideRunnable(this));
    }

    /**
     * Fills the list with the stored companies whose name contains the query.
     */
    final void loadItems(ArrayList list, String searchKeyword) {
        list.clear();
        Cursor cursor = G.database.rawQuery("SELECT * FROM 'companies' WHERE name LIKE ?", new String[]{"%" + searchKeyword + "%"});
        while (cursor.moveToNext()) {
            LinkItem item = new LinkItem();
            item.id = cursor.getInt(cursor.getColumnIndex("id"));
            item.code = cursor.getInt(cursor.getColumnIndex("code"));
            item.name = cursor.getString(cursor.getColumnIndex("name"));
            item.activity = cursor.getString(cursor.getColumnIndex("activity"));
            item.fullActivity = cursor.getString(cursor.getColumnIndex("fullActivity"));
            item.tel = cursor.getString(cursor.getColumnIndex("tel"));
            item.fax = cursor.getString(cursor.getColumnIndex("fax"));
            item.address = cursor.getString(cursor.getColumnIndex("address"));
            item.postalCode = cursor.getString(cursor.getColumnIndex("postalCode"));
            item.website = cursor.getString(cursor.getColumnIndex("website"));
            item.email = cursor.getString(cursor.getColumnIndex("email"));
            item.more = cursor.getInt(cursor.getColumnIndex("more"));
            list.add(item);
        }
        cursor.close();
    }
}
