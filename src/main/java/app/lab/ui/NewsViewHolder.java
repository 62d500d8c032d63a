/*
 * Looks up a news row's views by id from n_list_item_contact and sets typefaces: title typeface
 * for the title, body typeface for the text fields, accent typeface and fixed sp sizes for the two
 * action texts. NewsListAdapter fills title, subtitle, category and descText and attaches handlers
 * to priceText and countText.
 */
package app.lab.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    final NewsListAdapter adapter;
    public TextView title, subtitle, priceText, dateText, descText, category, countText;
    public ImageView image;

    public NewsViewHolder(NewsListAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;
        title = (TextView) itemView.findViewById(R.id.service_title);
        subtitle = (TextView) itemView.findViewById(R.id.contact_subtitle);
        // NewsListAdapter puts the item's description in this view and the item's category in
        // descText.
        category = (TextView) itemView.findViewById(R.id.category_title);
        // priceText holds service_count and countText holds date_text; NewsListAdapter's
        // listeners depend on this mapping.
        priceText = (TextView) itemView.findViewById(R.id.service_count);
        countText = (TextView) itemView.findViewById(R.id.date_text);
        // dateText holds extra_text; it is styled here but the adapter never fills it.
        dateText = (TextView) itemView.findViewById(R.id.extra_text);
        descText = (TextView) itemView.findViewById(R.id.desc_text);
        // The image is looked up but never set by NewsListAdapter.
        image = (ImageView) itemView.findViewById(R.id.contact_image);

        title.setTypeface(G.titleTypeface);
        subtitle.setTypeface(G.bodyTypeface);
        category.setTypeface(G.bodyTypeface);
        dateText.setTypeface(G.bodyTypeface);
        descText.setTypeface(G.bodyTypeface);
        priceText.setTypeface(G.accentTypeface);
        countText.setTypeface(G.accentTypeface);

        // The open-link text is 20 sp and the share text 18 sp.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    }
}
