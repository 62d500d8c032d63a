/*
 * Adapts a list of DateFields to day_row views for a grid of days. Each row's DayViewHolder is
 * kept in the view tag and reused. All styling is left to DayViewHolder.bind, which also records
 * today's position.
 */
package calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

/**
 * Custom list adapter.
 */

public class DayAdapter extends ArrayAdapter {
    private boolean hasSelection = false;
    /**
     * Position of today's cell, written by DayViewHolder.bind when today is bound. It stays 50
     * until then.
     */
    static int todayPosition = 50;

    public DayAdapter(ArrayList items) {
        super(G.context, R.layout.day_row, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DateFields day = (DateFields) getItem(position);

        DayViewHolder holder;

        // New rows get a holder stored as their tag. Recycled rows reuse that holder, and bind
        // restyles them in full.
        if (convertView == null) {
            convertView = G.inflater.inflate(R.layout.day_row, parent, false);
            holder = new DayViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        holder.bind(this, day, position, parent);

        return convertView;
    }
}
