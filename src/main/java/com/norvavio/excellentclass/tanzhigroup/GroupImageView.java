/*
 * ImageView that always measures as a square whose side is the width it is given. The height it is
 * offered is ignored.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GroupImageView extends ImageView {
    public GroupImageView(Context context, @Nullable @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupImageView(Context context) {
        super(context);
    }

    public GroupImageView(Context context, @Nullable @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for EXACTLY or AT_MOST and the fallback 0 for
        // UNSPECIFIED. For example, an UNSPECIFIED width yields a 0×0 view.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSize = getMeasuredWidth();
        // 高度与宽度相同，显示为正方形
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Reusing the width spec for height makes both sides equal, e.g. a width of EXACTLY 300
        // with a height of AT_MOST 1000 measures 300×300.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
