/*
 * Image view whose height follows the width-to-height ratio set through setImageSize, scaled to
 * the width its parent offers. The height is always measured as EXACTLY.
 */
package com.norvavio.excellentclass.ui.article.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class AutoSizeImageView extends AppCompatImageView {
    private int outHeight;
    private int outWidth;


    public AutoSizeImageView(Context context) {
        super(context);
    }

    public AutoSizeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Until a positive height has been set, the view is measured with an exact height of 0.
        if (outHeight > 0) {
            int windowWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // A missing width is replaced by the offered width and kept. For example, with width 0
            // and height 500 on a 1080-wide parent, the width becomes 1080 and the view is 500
            // tall.
            if (outWidth <= 0) {
                outWidth = windowWidth;
            }
            // Example: an 800x400 image gives a ratio of 2.0, so a 1080-wide view is 540 tall.
            height = (int) (windowWidth / ((float) outWidth / outHeight));

        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }


    public void setImageSize(int width, int height) {
        outHeight = height;
        outWidth = width;
        // This forces a new onMeasure so the height follows the new ratio.
        requestLayout();
    }

}
