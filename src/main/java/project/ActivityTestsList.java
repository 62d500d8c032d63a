/*
 * Lists the lab tests of one category from the Tests table of the shared database in a
 * RecyclerView. onCreate sets the layout and binds the recycler, then initContent reads the intent
 * extras and loads the list. The toolbar title comes from the PAGE_NAME extra or falls back to the
 * app name. The category comes from TEST_CATEGORY or stays "Concrete". loadTests fills a list with
 * one OptionItem per row and then rebuilds the adapter.
 */
package project;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lab.ui.OptionListAdapter;
import app.model.OptionItem;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

import modules.TypefaceApplier;

public class ActivityTestsList extends ActivityEnhanced {

    /**
     * Rows shown by the adapter; setupRecycler always binds this list.
     */
    private ArrayList tests = new ArrayList();
    private ArrayList searchResults = new ArrayList();
    private OptionListAdapter adapter;
    private RecyclerView recyclerView;
    private String category = "Concrete";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list_colorize);
        TypefaceApplier.applyTypefaces((ViewGroup) this.getWindow().getDecorView());
        bindViews();
        initContent();
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    /**
     * Clears the given list and refills it with one OptionItem per row. With no keyword, the
     * category's rows are ordered by their row column; with a keyword, rows whose title or
     * description contains it anywhere are returned with no ORDER BY. Both queries pass values as
     * bound arguments.
     */
    private void loadTests(ArrayList list, String selectedCategory, String searchKeyword) {
        list.clear();
        Cursor cursor;
        if (searchKeyword == null || searchKeyword.equals(""))
            cursor = G.database.rawQuery("SELECT * FROM 'Tests' WHERE category=? ORDER BY row ASC", new String[]{String.valueOf(selectedCategory)});
        else
            cursor = G.database.rawQuery("SELECT * FROM 'Tests' WHERE category=? AND (title LIKE ? OR description LIKE ?)", new String[]{String.valueOf(selectedCategory), "%" + searchKeyword + "%", "%" + searchKeyword + "%"});


        while (cursor.moveToNext()) {
            OptionItem authorItem = new OptionItem();
            authorItem.id = cursor.getInt(cursor.getColumnIndex("id"));
            authorItem.category = cursor.getString(cursor.getColumnIndex("category"));
            authorItem.row = cursor.getInt(cursor.getColumnIndex("row"));
            authorItem.title = cursor.getString(cursor.getColumnIndex("title"));
            authorItem.description = cursor.getString(cursor.getColumnIndex("description"));
            authorItem.video = cursor.getString(cursor.getColumnIndex("video"));
            authorItem.instruction = cursor.getString(cursor.getColumnIndex("instruction"));
            authorItem.file = cursor.getString(cursor.getColumnIndex("file"));
            authorItem.fileSize = cursor.getInt(cursor.getColumnIndex("fileSize"));
            authorItem.fileDone = cursor.getInt(cursor.getColumnIndex("fileDone"));
            authorItem.lock = cursor.getInt(cursor.getColumnIndex("lock"));
            list.add(authorItem);
        }
        // The cursor is closed before the recycler is rebuilt, and setupRecycler runs after every
        // load.
        cursor.close();
        setupRecycler();
    }

    private void initContent() {
        setSupportActionBar((Toolbar) findViewById(R.id.content_toolbar));
        TextView headerTitle = (TextView) findViewById(R.id.toolbar_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("PAGE_NAME"))
            headerTitle.setText("" + bundle.getString("PAGE_NAME"));
        else
            headerTitle.setText(G.context.getResources().getString(R.string.app_name));

        if (bundle != null && bundle.containsKey("TEST_CATEGORY"))
            category = bundle.getString("TEST_CATEGORY");

        loadTests(tests, category, "");
    }

    /**
     * Creates a new adapter over tests on each call and sets a vertical linear layout manager.
     */
    private void setupRecycler() {
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new OptionListAdapter(G.context, this.tests);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(G.context));
        adapter.notifyDataSetChanged();
    }


}
