package project;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lab.ui.LinkListAdapter;
import app.model.AdInfo;
import app.model.LinkItem;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

import modules.HttpRequest;
import modules.TypefaceApplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Host of the company directory: the state filter, the company list and its progress view, used by
 * UpdateTask, CompanyListCallback, SpinnerSelectListener and the runnables they post.
 */
public class MobileWatcher extends ActivityEnhanced {

    View progressView;
    Spinner filterSpinner;
    int selectedIndex;
    String selectedFilter = "All";
    RecyclerView.Adapter adapter;
    ArrayList itemList = new ArrayList();
    String query = "";
    private EditText searchInput;
    /**
     * Entry 0 means every state (SpinnerSelectListener turns it into "All"); the others are
     * matched against the stored address and sent as the search's state.
     */
    private String[] stateList = {"همه", "آذربایجان شرقی", "آذربایجان غربی", "اردبیل", "اصفهان", "البرز", "ایلام", "بوشهر", "تهران", "چهارمحال و بختیاری", "خراسان جنوبی", "خراسان رضوی", "خراسان شمالی", "خوزستان", "زنجان", "سمنان", "سیستان و بلوچستان", "فارس", "قزوین", "قم", "کردستان", "کرمان", "کرمانشاه", "کهگیلویه و بویراحمد", "گلستان", "گیلان", "لرستان", "مازندران", "مرکزی", "هرمزگان", "همدان", "یزد"};

    /**
     * The spinner reports its first selection once laid out, and SpinnerSelectListener then loads
     * the stored companies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companies);
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        progressView = findViewById(R.id.progress_companies);
        searchInput = (EditText) findViewById(R.id.input_company_search);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_companies);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LinkListAdapter(this, itemList);
        list.setAdapter(adapter);
        filterSpinner = (Spinner) findViewById(R.id.spinner_company_state);
        ArrayAdapter stateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stateList);
        stateAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        filterSpinner.setAdapter(stateAdapter);
        filterSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        loadBanners();
    }

    /**
     * The search button: asks the server for the companies of the selected state that match the
     * text; CompanyListCallback fills the emptied list.
     */
    public void onClick(View view) {
        query = searchInput.getText().toString();
        itemList.clear();
        adapter.notifyDataSetChanged();
        progressView.setVisibility(View.VISIBLE);
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("query", query));
        params.add(new BasicNameValuePair("state", selectedFilter));
        new HttpRequest()
                .setUrl("https://labserver.example/api/service-lab.php?action=readCompanies")
                .setParams(params)
                .setCallback(new CompanyListCallback(this, itemList))
                .setConnectTimeout(2000)
                .setReadTimeout(2000)
                .execute();
    }

    /**
     * Same banner rules as the services screen: only banners for this class whose image decodes,
     * "Top" in the top container.
     */
    private void loadBanners() {
        ViewGroup topBanner = (ViewGroup) findViewById(R.id.container_ad_top);
        ViewGroup bottomBanner = (ViewGroup) findViewById(R.id.container_ad_bottom);
        for (AdInfo item : G.ads) {
            Bitmap image = item.pageName.equals(getClass().getSimpleName())
                    ? BitmapFactory.decodeFile(G.dataDir + item.imageFile) : null;
            if (image == null) {
                continue;
            }
            ImageView img = new ImageView(G.context);
            img.setAdjustViewBounds(true);
            img.setImageBitmap(image);
            img.setOnClickListener(new CompanyAdClickListener(this, item));
            (item.position.equals("Top") ? topBanner : bottomBanner).addView(img, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    final void showError() {
        G.handler.post(new ErrorToastRunnable(this));
    }

    /**
     * Fills the list with the stored companies whose name contains the query, in the selected state
     * (the table has no state column; an address names its state).
     */
    final void loadItems(ArrayList list, String searchKeyword) {
        list.clear();
        String state = selectedFilter.equals("All") ? "" : selectedFilter;
        Cursor cursor = G.database.rawQuery("SELECT * FROM 'companies' WHERE name LIKE ? AND address LIKE ?",
                new String[]{"%" + searchKeyword + "%", "%" + state + "%"});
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
