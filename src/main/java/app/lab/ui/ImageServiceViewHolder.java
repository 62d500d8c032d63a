/*
 * Holds one service row's views, looked up by id from n_list_item_service_1, and gives them
 * typefaces from G. ImageListAdapter fills title, subtitle, dateText and image, and attaches click
 * handlers to image, priceText and hiddenPanel.
 */
package app.lab.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ImageServiceViewHolder extends RecyclerView.ViewHolder {
    final ImageListAdapter adapter;
    public TextView title, subtitle, priceText, dateText, countText;
    public ImageView image;
    public ViewGroup hiddenPanel;

    public ImageServiceViewHolder(ImageListAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;
        title = (TextView) itemView.findViewById(R.id.service_title);
        subtitle = (TextView) itemView.findViewById(R.id.image_subtitle);
        // priceText is the action_text view; ImageListAdapter only attaches a click handler to it.
        priceText = (TextView) itemView.findViewById(R.id.action_text);
        countText = (TextView) itemView.findViewById(R.id.more_text);
        // dateText is desc_text, where the adapter places the item's body.
        dateText = (TextView) itemView.findViewById(R.id.desc_text);
        image = (ImageView) itemView.findViewById(R.id.service_image);
        hiddenPanel = (ViewGroup) itemView.findViewById(R.id.hidden_panel);
        // Starts hidden; ImageListAdapter sets a click handler on it but never changes its
        // visibility.
        hiddenPanel.setVisibility(View.GONE);

        title.setTypeface(G.titleTypeface);
        subtitle.setTypeface(G.bodyTypeface);
        priceText.setTypeface(G.accentTypeface);
        countText.setTypeface(G.accentTypeface);
    }
}
