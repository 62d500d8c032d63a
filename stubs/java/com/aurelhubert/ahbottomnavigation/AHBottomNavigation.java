// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation.AHBottomNavigation): a plain
// bottom bar of equal tabs (icon over title). A tap asks the tab-selected listener and moves the
// current item there unless the listener answers false; the bar never moves, so the position
// listener is only kept.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnNavigationPositionListener {
        void onPositionChange(int y);
    }

    private final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    private final ArrayList<LinearLayout> tabs = new ArrayList<>();
    private int currentItem = -1;
    private boolean colored;
    private boolean forceTint;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private float activeTextSize = 14;
    private float inactiveTextSize = 12;
    private Typeface titleTypeface;
    private TitleState titleState;
    private OnTabSelectedListener tabSelectedListener;
    private OnNavigationPositionListener navigationPositionListener;

    public AHBottomNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.drawableRes);
        TextView title = new TextView(getContext());
        title.setText(item.titleRes);
        title.setGravity(Gravity.CENTER);
        tab.addView(icon);
        tab.addView(title);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(position);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    private void selectTab(int position) {
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, position == currentItem))
            return;
        setCurrentItem(position);
    }

    /**
     * Unlike the library's setCurrentItem(int), which ignores a position outside the items and
     * passes the new position to the tab-selected listener, this stub stores any position without
     * a check or a callback; a position that matches no tab, such as the starting -1, leaves every
     * tab drawn inactive.
     */
    public void setCurrentItem(int position) {
        currentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean active = i == currentItem;
            int color = active ? accentColor : inactiveColor;
            ImageView icon = (ImageView) tabs.get(i).getChildAt(0);
            TextView title = (TextView) tabs.get(i).getChildAt(1);
            if (forceTint)
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            else
                icon.clearColorFilter();
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, active ? activeTextSize : inactiveTextSize);
            if (titleTypeface != null)
                title.setTypeface(titleTypeface);
            boolean showTitle = titleState != TitleState.SHOW_WHEN_ACTIVE || active;
            title.setVisibility(showTitle ? VISIBLE : GONE);
            if (colored && active)
                setBackgroundColor(getResources().getColor(items.get(i).colorRes));
        }
    }

    /**
     * The bar stays in place while the content scrolls.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    /**
     * The bar is drawn inside the window, never under a translucent navigation bar.
     */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    /**
     * When colored, the bar takes the colour of the current item.
     */
    public void setColored(boolean colored) {
        this.colored = colored;
        refresh();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refresh();
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        refresh();
    }

    public void setTitleTextSizeInSp(float activeSize, float inactiveSize) {
        activeTextSize = activeSize;
        inactiveTextSize = inactiveSize;
        refresh();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setOnNavigationPositionListener(OnNavigationPositionListener listener) {
        navigationPositionListener = listener;
    }
}
