/*
 * Shows CalendarEvent rows from the list it is given, which is the shared G.events list that
 * EventLoadTask fills. Every event gets a row, but bindEventView hides each row whose start is not
 * within the selected day. Changing G.selectedDate therefore needs only notifyDataSetChanged.
 * Clicking a row passes its event to EventClickListener.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

/**
 * Custom adapter for displaying event items.
 */

public class EventAdapter extends RecyclerView.Adapter {
    private ArrayList events;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the last parent seen by createEventViewHolder.
     */
    private ViewGroup parent;

    /**
     * 86,400,000 ms, one day. The int product fits before it is widened to long.
     */
    private static long DAY_MILLIS = 1000 * 60 * 60 * 24;
    //-----------------------------------------------------------------------------------
    public EventAdapter(Context context, ArrayList events) {
        this.context = context;
        this.events = events;
        inflater = LayoutInflater.from(context);
    }
    //-----------------------------------------------------------------------------------
    public EventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View itemView = inflater.inflate(R.layout.evnet_row, parent, false);
        return new EventViewHolder(this, itemView);
    }
    //-----------------------------------------------------------------------------------
    public void bindEventView(EventViewHolder holder, int position) {
        final CalendarEvent event = (CalendarEvent)events.get(position);
        // only events starting on the selected day are shown
        boolean show = event.startDateMS >= G.selectedDate.timeMillis && event.startDateMS < G.selectedDate.timeMillis + DAY_MILLIS;

        // Example: with the selected day starting at T, an event at T+3,600,000 is shown, while
        // one at T+86,400,000 falls on the next day and is hidden.
        if (show) {
            holder.container.setVisibility(View.VISIBLE);
            holder.titleText.setText(event.title);
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, hidden rows included.
        holder.container.setOnClickListener(new EventClickListener(this,event));
    }
    //-----------------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        // Hidden events count too, so this is the size of the whole list, not the number of
        // visible rows.
        return events.size();
    }
    //-----------------------------------------------------------------------------------
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventView((EventViewHolder)holder, position);
    }
    //-----------------------------------------------------------------------------------
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }
}
