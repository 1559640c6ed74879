package com.norvavio.excellentclass.ui.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.norvavio.excellentclass.util.Utils;

/**
 * A grid of equally wide cells whose views come from an Adapter; a tap on a cell is passed to
 * Adapter.onItemClick with the cell's position.
 */
public class WalletBalanceGridLayout extends GridLayout {

    public WalletBalanceGridLayout(Context context) {
        super(context);
    }

    public WalletBalanceGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces every cell. Set the column count first: cells fill the rows left to right.
     */
    public void setAdapter(final Adapter adapter) {
        removeAllViews();
        int margin = Utils.dip2px(getContext(), 5);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            View view = adapter.getView(position, this);
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.setMargins(margin, margin, margin, margin);
            view.setOnClickListener(v -> adapter.onItemClick(position, v));
            addView(view, params);
        }
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract View getView(int position, ViewGroup parent);

        public abstract void onItemClick(int position, View view);
    }
}
