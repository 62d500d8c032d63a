/*
 * Looks up a link row's views by id from n_list_item_link and styles them. The title uses the
 * title typeface, subtitle and descText the body typeface, and the three action texts the accent
 * typeface at fixed sizes.
 */
package app.lab.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class LinkViewHolder extends RecyclerView.ViewHolder {
    final LinkListAdapter adapter;
    public TextView title, subtitle, countText, priceText, dateText, descText;

    public LinkViewHolder(LinkListAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;
        title = (TextView) itemView.findViewById(R.id.link_title);
        subtitle = (TextView) itemView.findViewById(R.id.service_subtitle);
        // countText holds service_count and dateText holds date_text; LinkListAdapter uses them as
        // the website and share actions.
        priceText = (TextView) itemView.findViewById(R.id.price_text);
        countText = (TextView) itemView.findViewById(R.id.service_count);
        dateText = (TextView) itemView.findViewById(R.id.date_text);
        // descText is styled here but LinkListAdapter never fills it.
        descText = (TextView) itemView.findViewById(R.id.desc_text);

        title.setTypeface(G.titleTypeface);
        subtitle.setTypeface(G.bodyTypeface);
        descText.setTypeface(G.bodyTypeface);
        priceText.setTypeface(G.accentTypeface);
        countText.setTypeface(G.accentTypeface);
        dateText.setTypeface(G.accentTypeface);

        // Sizes are in sp so they follow the user's font scale: 20 for price and count, 18 for
        // date.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    }
}
