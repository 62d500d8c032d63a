/*
 * Turns ViewPager events into month changes on the owning CalendarFragment. The start of a drag
 * arms a one-time direction check, and the next scroll offset sets pendingPrev or pendingNext.
 * onPageSelected then sets the displayed month, lets refreshDay move the selected date and copies
 * the year and month into G.displayDate.
 */
package calendar;

import androidx.viewpager.widget.ViewPager;

import ir.torlelia.lab.G;

/**
 * Tracks the swipe direction and updates the displayed month.
 */
class DayPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * True until the first scroll callback with zero offset, which is handled as a selection of
     * page 0, the current month.
     */
    Boolean first;

    private boolean isDragging;
    private boolean isPendingDirection;

    final CalendarFragment owner;

    DayPageChangeListener(CalendarFragment owner) {
        this.owner = owner;
        first = true;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Only a new drag arms the direction check. Any other state change ends the drag.
        if (!isDragging && i == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
            isPendingDirection = true;
        } else {
            isDragging = false;
        }
    }
    @Override
    public void onPageScrolled(int i, float f, int i2) {
        if (first && f == 0.0f && i2 == 0) { onPageSelected(0); first = false; }

        if (isPendingDirection) {
            // An offset below 0.5 on the first scroll after a drag counts as going back a month.
            // Anything else counts as going forward.
            if(0.5f > f) {
                owner.pendingPrev = true;
                owner.pendingNext = false;
            } else {
                owner.pendingNext = true;
                owner.pendingPrev = false;
            }

            isPendingDirection = false;
        }
    }
    @Override
    public void onPageSelected(int i) {
        owner.setDisplayedMonth(i);

        owner.refreshDay();
        G.displayDate.year = owner.year;
        G.displayDate.month = owner.month;

        owner.onMonthChanged(G.displayDate.month);
    }
}
