/*
 * A reusable row for the user center: an icon, a label and an optional right-hand text. Their
 * values are read from custom XML attributes when the view is inflated, and the right-hand text
 * can be changed later through setRightText.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.R;

public class UserCenterItemLayout extends FrameLayout {

    private int itemImgSrc;
    private String itemText;
    private String itemRightText;

    public UserCenterItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserCenterItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItemLayout);
        // The values are read by position in the styleable: 0 is the icon, 2 the label and 1 the
        // right-hand text. The icon falls back to the coupon drawable when the attribute is
        // absent.
        itemImgSrc = ta.getResourceId(0, R.drawable.icon_user_center_coupon);
        itemText = ta.getString(2);
        itemRightText = ta.getString(1);
        // Recycled once the values are copied into fields, since the TypedArray must not be used
        // after that.
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        // Inflates the item layout with this FrameLayout as its parent, so the child views below
        // can be found on this view.
        LayoutInflater.from(context).inflate(R.layout.item_user_center_layout, this);
        TextView tv_text_1 = findViewById(R.id.tv_user_center_item_text_1);
        tv_text_1.setText(itemText);
        ImageView ivItemIcon = findViewById(R.id.iv_user_center_item_icon);
        ivItemIcon.setImageResource(itemImgSrc);
        // Goes through setRightText so an absent attribute leaves the right-hand text hidden.
        setRightText(itemRightText);
    }

    public void setRightText(String txt) {
        // Null or empty text hides the right-hand text again (the user center clears it at logout).
        TextView tv_text_2 = findViewById(R.id.tv_user_center_item_text_2);
        // For example, "" or null gives GONE and "12.00" gives VISIBLE.
        tv_text_2.setVisibility(TextUtils.isEmpty(txt) ? GONE : VISIBLE);
        tv_text_2.setText(txt);
    }
}
