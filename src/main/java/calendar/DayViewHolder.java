/*
 * Holds the views of one day cell and restyles them on every bind, because a recycled cell keeps
 * its old colours and icons. bind resets the text colour, background and icons, then shows the
 * event marker and hides blank cells. It then colours the last column and holidays red, and marks
 * today or the selected day.
 */
package calendar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

/**
 * ViewHolder for day list objects.
 */
class DayViewHolder {
    public TextView dayText;
    public ImageView eventIcon;
    public ImageView holidayIcon;
    public ViewGroup eventContainer;

    public DayViewHolder(View itemView) {
        dayText = itemView.findViewById(R.id.day_text);
        eventIcon = itemView.findViewById(R.id.event_icon);
        holidayIcon = itemView.findViewById(R.id.holiday_icon);
        eventContainer = itemView.findViewById(R.id.event_container);

        dayText.setTextColor(Color.BLACK);
    }

    public void bind(final ArrayAdapter adapter, final DateFields day, int position, ViewGroup parent) {
        // The colour and background are reset because a recycled row may carry red text or a today
        // or selected background.
        dayText.setTextColor(Color.BLACK);
        dayText.setBackgroundResource(R.drawable.day_background);

        eventIcon.setVisibility(View.GONE);
        holidayIcon.setVisibility(View.GONE);

        if (day.hasEvent) {
            eventIcon.setVisibility(View.VISIBLE);
        } else {
            eventIcon.setVisibility(View.GONE);
        }

        // A day value of 0 is a blank filler cell. Its container is hidden and its text is left
        // unchanged.
        if (day.day == 0) {
            eventContainer.setVisibility(View.GONE);
        } else {
            eventContainer.setVisibility(View.VISIBLE);
            dayText.setText(String.valueOf(day.day));
        }

        // last column of the week or a holiday
        if ((position + 1) % 7 == 0 || day.holiday) {
            dayText.setTextColor(Color.RED);
        }

        // Today's background takes precedence over the selected one. This is also where
        // DayAdapter.todayPosition gets its value.
        if (day.year == G.today.year && day.month == G.today.month && day.day == G.today.day) {
            dayText.setBackgroundResource(R.drawable.day_background_today);
            DayAdapter.todayPosition = position;
        } else if (day.month == G.selectedDate.month && day.day == G.selectedDate.day) {
            dayText.setBackgroundResource(R.drawable.day_background_selected);
        }
    }
}
