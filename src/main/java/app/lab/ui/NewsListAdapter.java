package app.lab.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ir.torlelia.lab.R;

import modules.RssItem;

/**
 * Adapter for news rows holding RssItem. It keeps the caller's list itself, not a
 * copy.
 */
public class NewsListAdapter extends RecyclerView.Adapter {
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup parent;

    public NewsListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((NewsViewHolder) viewHolder, position);
    }

    public NewsViewHolder createHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View itemView = inflater.inflate(R.layout.n_list_item_contact, parent, false);
        return new NewsViewHolder(this, itemView);
    }

    public void bindHolder(NewsViewHolder holder, int position) {
        // Visibility of descText is set in both branches because recycled holders keep the
        // previous row's state.
        final RssItem item = (RssItem) this.items.get(position);
        holder.title.setText("" + item.title);
        holder.category.setText("" + item.description);
        // Dates longer than 30 characters are cut: a 45-character date shows only its first
        // 30.
        if (item.pubDate.length() > 30) {
            holder.subtitle.setText("" + item.pubDate.substring(0, 30));
        } else {
            holder.subtitle.setText("" + item.pubDate);
        }
        // The category is shown after a fixed label, and the whole line is hidden when category
        // is empty or null.
        if (item.category != null && item.category.length() > 0) {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText("دسته بندی : " + item.category);
        } else {
            holder.descText.setVisibility(View.GONE);
        }

        // In NewsViewHolder priceText is the service_count view and countText is date_text;
        // each gets a fresh listener per bind.
        holder.priceText.setOnClickListener(new OpenUrlListener(this, item));
        holder.countText.setOnClickListener(new ShareClickListener(this, item));
    }

}
