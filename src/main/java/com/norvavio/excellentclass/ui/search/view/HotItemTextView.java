/*
 * Single-line chip for hot search items with 11sp centred text and horizontal padding. Long text
 * is cut with an ellipsis at 144dp, and every chip is forced to a height of 24dp.
 */
package com.norvavio.excellentclass.ui.search.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.norvavio.excellentclass.util.Utils;

public class HotItemTextView extends AppCompatTextView {

    private int paddingVertical;
    private int paddingHorizontal;

    public HotItemTextView(Context context) {
        this(context, null);
    }

    public HotItemTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingVertical = Utils.dip2px(context, 4.33f);
        paddingHorizontal = Utils.dip2px(context, 14.4f);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // Top and bottom padding are zero, so the text is centred vertically only by gravity
        // inside the fixed height.
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        setSingleLine(true);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxWidth(Utils.dip2px(context, 144));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the parent's height spec with EXACTLY 24dp gives every chip the same height
        // whatever the parent allows or the text needs; the width spec is passed through, capped
        // only by the max width.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Utils.dip2px(getContext(), 24),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
