/*
 * Finds the views of one evnet_row layout and sets their fonts and the title size once, when the
 * holder is created. EventAdapter.bindEventView then fills the title and sets the row's
 * visibility.
 */
package calendar;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * View holder pattern implementation.
 */
public class EventViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder.
     */
    final EventAdapter adapter;

    public TextView dateText;
    public TextView titleText;
    public TextView timeText;
    public ViewGroup container;

    public EventViewHolder(EventAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        dateText = itemView.findViewById(R.id.date);
        titleText = itemView.findViewById(R.id.title);
        timeText = itemView.findViewById(R.id.time);
        container = itemView.findViewById(R.id.container);

        titleText.setTypeface(G.regularFont);
        dateText.setTypeface(G.boldFont);
        timeText.setTypeface(G.boldFont);
        // The title is 13 sp. The date and time views only get a font here.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }
}
