/*
 * Holds one option row's views from n_list_item_option_1: the row number on the right, the title
 * on the left, and the clickable container. Both texts use the title typeface.
 */
package app.lab.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class OptionViewHolder extends RecyclerView.ViewHolder {
    final OptionListAdapter adapter;
    public TextView titleText, countText;
    public ViewGroup container;

    public OptionViewHolder(OptionListAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;
        // text_right gets the row number and text_left the title, so the layout's sides decide
        // which appears first.
        countText = (TextView) itemView.findViewById(R.id.text_right);
        titleText = (TextView) itemView.findViewById(R.id.text_left);

        container = (ViewGroup) itemView.findViewById(R.id.container);

        titleText.setTypeface(G.titleTypeface);
        countText.setTypeface(G.titleTypeface);
    }
}
