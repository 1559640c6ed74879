/*
 * Builds its layout in code as a vertical, centered LinearLayout: a larger title above a smaller
 * price, on a rounded GradientDrawable that the view keeps. inflateContent fills the two texts.
 * setChecked recolors the frame stroke and both texts together and mirrors the state in the
 * selected flag. The constructor ends with setChecked(false), so a new cell already shows its
 * unchecked frame.
 */
package com.norvavio.excellentclass.ui.wallet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.util.Utils;

/**
 * One recharge option of the wallet grid: a title over a price, framed orange when checked.
 */
public class BalanceItemView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvPrice;
    /**
     * One drawable per view is kept in a field so that setChecked can change its stroke in place
     * instead of building a new background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public BalanceItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = Utils.dip2px(context, 12);
        setPadding(0, padding, 0, padding);
        background.setCornerRadius(Utils.dip2px(context, 4));
        setBackground(background);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle);
        tvPrice = new TextView(context);
        tvPrice.setTextSize(12);
        tvPrice.setGravity(Gravity.CENTER);
        addView(tvPrice);
        setChecked(false);
    }

    public void inflateContent(String title, String price) {
        tvTitle.setText(title);
        tvPrice.setText(price);
    }

    public void setChecked(boolean checked) {
        // When checked, the frame and both texts share one color; when unchecked, the frame and
        // each text get their own colors.
        int color = checked ? Color.parseColor("#FFFF9514") : Color.parseColor("#FFDDDDDD");
        background.setStroke(Utils.dip2px(getContext(), 1), color);
        tvTitle.setTextColor(checked ? color : Color.parseColor("#FF333333"));
        tvPrice.setTextColor(checked ? color : Color.parseColor("#FF999999"));
        // This keeps isSelected in step with the checked look, so callers can read the state back.
        setSelected(checked);
    }
}
