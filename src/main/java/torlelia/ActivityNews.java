/*
 * Shows a news screen with a source spinner, a loading panel, a recycler list and banner images.
 * sourceNames and feedUrls are matched by index. onCreate builds the layout and toolbar title,
 * binds the views and starts loading. It then attaches the spinner adapter and selection listener.
 * Loading shows the panel, queues a NewsSelectionRunnable on the spinner about 100 ms later and
 * fills the banner containers from the global ad list. onResume refreshes the adapter field once
 * it has been set.
 */
package torlelia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.lab.ui.NewsListAdapter;
import app.model.AdInfo;
import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import modules.RssParser;
import modules.TypefaceApplier;

import java.util.ArrayList;

public class ActivityNews extends ActivityEnhanced {


    RecyclerView newsList;
    ViewGroup loadingView;
    Spinner sourceSpinner;
    /**
     * Stays null until assigned outside the shown code, which is why onResume checks it before
     * use.
     */
    NewsListAdapter adapter;
    RssParser holder;
    private ViewGroup topBannerContainer;
    private ViewGroup bottomBannerContainer;
    /**
     * The four names here pair by position with the four entries of feedUrls, so a source added to
     * one array needs a matching entry in the other.
     */
    private String[] sourceNames = {"سایت نمونه", "صما نیوز", "مهندسین نیوز", "نظام مهندسی خوزستان"};
    String[] feedUrls = {

            "https://labserver.example/feed/"
            ,"http://samair.ir/fa/rss/allnews"
            ,"https://mohandesinnews.ir/feed/"
            ,"http://www.nezam-khz.com/feed/"
    };
    boolean loaded = false;

    private void bindViews() {

        sourceSpinner = (Spinner) findViewById(R.id.spinner_news_source);
        loadingView = (ViewGroup) findViewById(R.id.container_news_loading);
        newsList = (RecyclerView) findViewById(R.id.recycler_news);

    }

    private void startLoading() {

        loadingView.setVisibility(View.VISIBLE);

        // The runnable goes on the main thread's queue, so it runs after onCreate returns, by
        // which time the spinner adapter and listener set below are in place.
        sourceSpinner.postDelayed(new NewsSelectionRunnable(this), 100);

        loadBanners();

    }

    private void loadBanners() {

        bottomBannerContainer = (ViewGroup) findViewById(R.id.container_ad_bottom);
        topBannerContainer = (ViewGroup) findViewById(R.id.container_ad_top);

        try {
            // Only ads whose pageName equals this class's simple name are shown. Any exception,
            // such as a null G.ads or a failed cast, ends the loop and keeps the banners already
            // added.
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

                // The file path is G.dataDir with imageFile appended. When decoding yields null,
                // the ad is skipped, so no empty ImageView is added.
                Bitmap image = BitmapFactory.decodeFile(G.dataDir + item.imageFile);
                if (image != null) {
                    img.setImageBitmap(image);
                } else {
                    continue;
                }

                img.setOnClickListener(new NewsAdClickListener(this, item));
                // The comparison is exact and case-sensitive. Any other value, including "top",
                // places the banner in the bottom container.
                if (item.position.equals("Top")) {
                    topBannerContainer.addView(img, params);
                } else {
                    bottomBannerContainer.addView(img, params);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView pageTitle = (TextView) findViewById(R.id.toolbar_page_title);
        pageTitle.setText(G.context.getResources().getString(R.string.title_news));
        bindViews();
        startLoading();
        // This local ArrayAdapter shadows the adapter field, so the field used by onResume is not
        // set here.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sourceNames);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        sourceSpinner.setAdapter(adapter);

        sourceSpinner.setOnItemSelectedListener(new NewsSpinnerItemSelectedListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
