/*
 * addItems builds one tab view per item and appends it to this row with an equal share of the
 * width. A tap on a tab and setCurrentItem both go through selectTab, which asks the listener
 * first. Only if the listener agrees does selectTab store currentItem and call refresh, which
 * redraws every tab's icon and title colour. Child i of this layout must stay the tab of
 * items.get(i), because refresh reads the tabs by that index.
 */
package com.norvavio.excellentclass.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: a row of tabs, each an icon over a title. The selected tab shows its
 * selected icon and an accent title.
 */
public class AHBottomNavigation extends LinearLayout {

    public interface OnTabSelectedListener {
        /**
         * @return true to select the tab.
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int COLOR_SELECTED = 0xFFFF9514;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * -1 means nothing is selected, and the first addItems that adds a tab sets it to 0.
     */
    private int currentItem = -1;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        for (AHBottomNavigationItem item : newItems) {
            // Taken before the add, so each tab's click keeps its own index. For example, three
            // items added to an empty bar get 0, 1 and 2, and a later call continues from 3.
            final int position = items.size();
            items.add(item);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title);
            tab.setOnClickListener(v -> selectTab(position, true));
            // A width of 0 with weight 1 splits the row evenly, so four tabs get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first tab is selected directly, without asking the listener.
        if (currentItem < 0 && !items.isEmpty()) {
            currentItem = 0;
        }
        // Also colours the tabs just added, which start with no icon.
        refresh();
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        // The bar is always drawn opaque.
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // Goes through the listener too, so the host can refuse a programmatic switch just as it
        // can a tap.
        selectTab(position, true);
    }

    private void selectTab(int position, boolean notify) {
        // Out-of-range positions are ignored silently, including any position while the bar is
        // empty.
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        // The listener is also asked on a tap of the tab already selected, with wasSelected true.
        // A false return leaves the selection as it was, and with no listener every valid position
        // is selected.
        if (notify && listener != null && !listener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            // The cast assumes every child is a tab built by addItems, with the icon first and the
            // title second.
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentItem;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? items.get(i).iconSelected : items.get(i).iconUnselected);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            // The selected state also reaches any state-dependent drawables on the tab.
            tab.setSelected(selected);
        }
    }
}
