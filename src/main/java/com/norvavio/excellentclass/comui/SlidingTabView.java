/*
 * Builds one equal-width TextView per adapter page inside a horizontal row, and keeps the tab
 * colors in step with the pager. setViewPager must be called once the pager has its adapter,
 * because the tabs are made from the adapter's count and titles at that moment only. The pager
 * listener it registers first recolors the tabs and then forwards each callback to mDelegate.
 * mDelegate is read at every callback, so setOnPageChangeListener works before or after
 * setViewPager.
 */
package com.norvavio.excellentclass.comui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles for a ViewPager: one tab per page (the adapter's page titles), a tap selects
 * the page, and the tab of the current page is highlighted. Page changes are passed on to the
 * listener set with setOnPageChangeListener.
 */
public class SlidingTabView extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#F48F00");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private ViewPager mViewPager;
    /**
     * Outside listener; while it is null, page events only drive the tab colors.
     */
    private ViewPager.OnPageChangeListener mDelegate;

    public SlidingTabView(Context context) {
        this(context, null);
    }

    public SlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each call removes the old tabs and registers one more page listener on the given pager.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives zero tabs, so the loop never touches the null adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so that each click lambda keeps its own index; for
            // example, the third tab always selects page 2.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15f);
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the row evenly: three tabs in a 360px row get 120px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mDelegate != null) {
                    mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (mDelegate != null) {
                    mDelegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegate != null) {
                    mDelegate.onPageScrollStateChanged(state);
                }
            }
        });
        // Colors the tabs for the page already shown, because onPageSelected fires only on later
        // changes.
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegate = listener;
    }

    /**
     * Gives the child at position SELECTED_COLOR and every other child NORMAL_COLOR, so an
     * out-of-range position leaves all tabs normal. Each child is cast to TextView, so only tabs
     * may be added to this layout.
     */
    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
