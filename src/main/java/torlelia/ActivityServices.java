/*
 * Lists services fetched from the server and narrows them by search text, a category spinner and a
 * city spinner. onCreate binds the views and calls initFilters, which shows the loading panel,
 * hides the filter panel, seeds the "all" city entry and loads banners. It then requests service
 * groups and services, with response handlers that receive this activity, and sets up both
 * spinners. filterServices rebuilds filteredServices from services, then posts an adapter update
 * through G.handler. Loading, empty and list view changes are all posted through G.handler rather
 * than done inline.
 */
package torlelia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.lab.ui.ImageListAdapter;
import app.model.AdInfo;
import app.model.ServiceItem;
import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import modules.AssetCopier;
import modules.HttpRequest;
import modules.TypefaceApplier;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityServices extends ActivityEnhanced {
    RecyclerView servicesList;
    ViewGroup loadingView;
    ProgressBar loadingBar;
    private TextView titleView;
    TextView submitView;
    private TextView filterButton;
    private Spinner categorySpinner;
    private Spinner citySpinner;
    private ArrayAdapter categoryAdapter;
    private ArrayAdapter cityAdapter;
    private ViewGroup topBanner;
    private ViewGroup bottomBanner;
    private String[] cityList = {"انتخاب نمایید", "تهران", "گیلان", "آذربایجان شرقی", "خوزستان", "فارس", "اصفهان", "خراسان رضوی", "قزوین", "سمنان", "قم", "مرکزی", "زنجان", "مازندران", "گلستان", "اردبیل", "آذربایجان غربی", "همدان", "کردستان", "کرمانشاه", "لرستان", "بوشهر", "کرمان", "هرمزگان", "چهارمحال و بختیاری", "یزد", "سیستان و بلوچستان", "ایلام", "کهگیلویه و بویراحمد", "خراسان شمالی", "خراسان جنوبی", "البرز"};
    private String[] categoryList = {"همه", "آذربایجان شرقی", "آذربایجان غربی", "اردبیل", "اصفهان", "البرز", "ایلام", "بوشهر", "تهران", "چهارمحال و بختیاری", "خراسان جنوبی", "خراسان رضوی", "خراسان شمالی", "خوزستان", "زنجان", "سمنان", "سیستان و بلوچستان", "فارس", "قزوین", "قم", "کردستان", "کرمان", "کرمانشاه", "کهگیلویه و بویراحمد", "گلستان", "گیلان", "لرستان", "مازندران", "مرکزی", "هرمزگان", "همدان", "یزد"};
    private EditText searchInput;
    private ViewGroup filterPanel;
    /**
     * services holds the full fetched list; filteredServices is cleared and rebuilt on every
     * filterServices call.
     */
    ArrayList services = new ArrayList<>();
    ArrayList filteredServices = new ArrayList<>();
    ImageListAdapter adapter;
    /**
     * cityNames and cityIds pair by index. Index 0 is the "all" entry with id 0, set in
     * initFilters. cityIds has a fixed capacity of 25.
     */
    ArrayList cityNames = new ArrayList<>();
    private int[] cityIdMap = {0, 3, 16, 15, 6, 31, 27, 21, 1, 24, 30, 7, 29, 4, 12, 9, 26, 5, 8, 10, 18, 22, 19, 28, 14, 2, 20, 13, 11, 23, 17, 25};
    /**
     * A value of 0 in either filter disables that test in filterServices.
     */
    int cityFilter;
    int categoryFilter;
    int[] cityIds = new int[25];

    private void bindViews() {

        servicesList = (RecyclerView) findViewById(R.id.recycler_services);
        loadingView = (ViewGroup) findViewById(R.id.container_loading);
        submitView = (TextView) findViewById(R.id.submit_services);
        titleView = (TextView) findViewById(R.id.toolbar_page_title);
        filterButton = (TextView) findViewById(R.id.btn_filter);
        loadingBar = (ProgressBar) findViewById(R.id.progress_loading);
        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        categorySpinner = (Spinner) findViewById(R.id.spinner_category);
        filterPanel = (ViewGroup) findViewById(R.id.container_filter_search);
        searchInput = (EditText) findViewById(R.id.input_search);

    }

    private void initFilters() {
        loadingView.setVisibility(View.VISIBLE);
        filterPanel.setVisibility(View.GONE);
        // Inserted at position 0 before any adapter is built, so it becomes the city spinner's
        // first entry.
        cityNames.add(0, "همه");
        cityIds[0] = 0;
        loadBanners();
    }

    private void loadServices() {

        showLoading();

        // Without a usable connection, the toast is shown and the loading state is undone at once.
        if (AssetCopier.checkConnection() < 2) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.license_required), Toast.LENGTH_LONG).show();
            hideLoading();
            return;
        }

        String url = "https://labserver.example/api/service-lab.php?action=readServices";
        // The request asks for app id "3", and ServicesListResponseHandler receives this activity
        // so it can fill the lists.
        ServicesListResponseHandler listener = new ServicesListResponseHandler(this);
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appid", "3"));

        HttpRequest request = new HttpRequest()
                .setUrl(url)
                .setParams(params)
                .setCallback(listener)
                .setConnectTimeout(2000)
                .setReadTimeout(2000);

        request.execute();

    }

    private void loadServiceGroups() {

        // Unlike loadServices, this request has no connection check and shows no loading state.
        String url = "https://labserver.example/api/service-lab.php?action=readServicesGroup";
        ServiceGroupsResponseHandler listener = new ServiceGroupsResponseHandler(this);

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appid", "3"));

        HttpRequest request = new HttpRequest()
                .setUrl(url)
                .setParams(params)
                .setCallback(listener)
                .setConnectTimeout(2000)
                .setReadTimeout(2000);

        request.execute();

    }

    /**
     * Recreates the city adapter over the current cityNames list, so entries added after onCreate
     * appear in the spinner.
     */
    final void setupCityAdapter() {
        cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityNames);
        cityAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        citySpinner.setAdapter(cityAdapter);
    }

    private void showLoading() {
        G.handler.post(new ShowServicesLoadingRunnable(this));
    }

    final void hideLoading() {
        G.handler.post(new ShowServicesEmptyRunnable(this));
    }

    final void refreshList() {
        G.handler.post(new ServicesAdapterSetupRunnable(this));
    }

    private void filterServices() {

        boolean contains = false;

        // After normalizing, the Arabic yeh (U+064A) and kaf (U+0643) become the Persian yeh
        // (U+06CC) and keheh (U+06A9). This lets a query typed with the Arabic letters match text
        // written with the Persian ones.
        String query = AssetCopier.normalize(searchInput.getText().toString()).replace("\u064a", "\u06cc").replace("\u0643", "\u06a9");
        filteredServices.clear();

        for (ServiceItem i : (ArrayList<ServiceItem>) services) {

            // The match is case-sensitive and checks title or body. An empty query matches every
            // item, because contains("") is true.
            contains = i.title.contains(query) == true || i.body.contains(query) == true ? true : false;

            if (contains) {
                if (categoryFilter != 0) {
                    // stateName is compared with the category spinner's selected text, not with
                    // categoryFilter itself.
                    if (!i.stateName.equals(categorySpinner.getSelectedItem().toString())) {
                        continue;
                    }
                }
                if (cityFilter != 0) {
                    // groupId must equal the id stored at cityFilter's index in cityIds.
                    // cityFilter must stay below 25, the size of cityIds.
                    if (i.groupId != cityIds[cityFilter]) {
                        continue;
                    }
                }
                filteredServices.add(i);
            }
        }

        // The adapter update is posted only after the whole list has been rebuilt.
        G.handler.post(new ServicesFilteredAdapterSetupRunnable(this));
    }

    private void loadBanners() {

        bottomBanner = (ViewGroup) findViewById(R.id.container_ad_bottom);
        topBanner = (ViewGroup) findViewById(R.id.container_ad_top);

        try {
            // Same banner logic as the news screen: only ads named for this class whose image
            // decodes are added, with "Top" going to the top container.
            for (AdInfo item : (ArrayList<AdInfo>) G.ads) {
                if (!item.pageName.equals(this.getClass().getSimpleName())) {
                    continue;
                }

                ImageView img = new ImageView(G.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);

                img.setAdjustViewBounds(true);

                Bitmap image = null;

                image = BitmapFactory.decodeFile(G.dataDir + item.imageFile);
                if (image != null) {
                    img.setImageBitmap(image);
                } else {
                    continue;
                }

                img.setOnClickListener(new ServicesAdClickListener(this, item));
                if (item.position.equals("Top")) {
                    topBanner.addView(img, params);
                } else {
                    bottomBanner.addView(img, params);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onClick(View v) {

        int id = v.getId();

        switch (id) {
            case R.id.btn_filter:
                showPopup(filterButton);
                break;

            case R.id.btn_search:
            // Both buttons re-run the filter; the clear button empties the search text first.
            case R.id.btn_clear_search:
                if (id == R.id.btn_clear_search) searchInput.setText("");
                filterServices();
                break;

            // Both ids toggle the filter panel between GONE and VISIBLE.
            case R.id.btn_toggle_filter:
            case R.id.btn_expand_filter:
                if (filterPanel.getVisibility() == View.GONE) {
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanel.setVisibility(View.GONE);
                }
                break;

            case R.id.submit_services:
                // A reload starts only while the progress bar is hidden.
                if (loadingBar.getVisibility() == View.GONE) {
                    loadServices();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);

        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        bindViews();
        initFilters();
        titleView.setText(G.context.getResources().getString(R.string.labels));
        loadServiceGroups();
        loadServices();

        // The adapter wraps the cityNames list object itself, which holds only the "all" entry at
        // this point. setupCityAdapter can rebuild it later.
        cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityNames);
        cityAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        citySpinner.setAdapter(cityAdapter);

        citySpinner.setOnItemSelectedListener(new CityFilterSelectedListener(this));

        categoryAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, categoryList);
        categoryAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        categorySpinner.setAdapter(categoryAdapter);

        // The category spinner uses the fixed categoryList. filterServices skips the category test
        // while categoryFilter is 0.
        categorySpinner.setOnItemSelectedListener(new CategoryFilterSelectedListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until a list is first shown, so the refresh happens only after that.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showPopup(View v) {

        // The popup is always anchored on filterButton, whatever view is passed in. Menu choices
        // go to ServicesMenuItemClickListener.
        PopupMenu popup = new PopupMenu(this, filterButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.filter_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new ServicesMenuItemClickListener(this));

        popup.show();
    }

}
