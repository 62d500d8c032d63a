/*
 * Binds LinkItem rows into a RecyclerView. Each bind sets the name and an optional activity
 * subtitle and gives three texts fresh click handlers. dateText gets a CompanyShareListener.
 * countText, shown only when a website is set, opens it through OpenLinkListener. priceText, shown
 * only when more is 1, opens the details dialog through BuyClickListener.
 */
package app.lab.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ir.torlelia.lab.R;

import app.model.LinkItem;

public class LinkListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; each element must be a LinkItem for the cast in bindHolder.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup parent;

    public LinkListAdapter(Context context, ArrayList items) {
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
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((LinkViewHolder) viewHolder, position);
    }

    public LinkViewHolder createHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View itemView = inflater.inflate(R.layout.n_list_item_link, parent, false);
        return new LinkViewHolder(this, itemView);
    }

    public void bindHolder(LinkViewHolder holder, int position) {
        final LinkItem item = (LinkItem) items.get(position);
        // A null name shows as the text "null", since string concatenation converts it.
        holder.title.setText("" + item.name);
        if (item.activity != null && item.activity.length() > 0) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText("" + item.activity);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        // dateText's visibility is left as the layout sets it.
        holder.dateText.setOnClickListener(new CompanyShareListener(this, item));
        if (item.website != null && item.website.length() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        // The handler is attached even when countText is GONE; a hidden view gets no clicks, so it
        // only fires for items with a website.
        holder.countText.setOnClickListener(new OpenLinkListener(this, item));

        // Only more == 1 shows the details text, matching the check BuyClickListener makes
        // before it opens the dialog.
        if (item.more == 1) {
            holder.priceText.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setVisibility(View.GONE);
        }
        holder.priceText.setOnClickListener(new BuyClickListener(this, item));
    }

}
