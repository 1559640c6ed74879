/*
 * Draws a page indicator as a row of mCutNumber rounded bars centred horizontally. The bar at
 * mPosition is drawn wider and in the selected colour. Sizes and colours are read from resources
 * in the constructor. updateView and setCutNumber change the state and request a redraw; the other
 * setters wait for the next draw.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvavio.excellentclass.R;

public class KMoveImage extends View {
    // 每个小圆圈的间距
    private int mBitmapSpace = 80;
    private float mStart = 0;
    //在同一个页面滚动时候的位置
    private int mPosition = 0;
    // 多少个
    private int mCutNumber = 5;
    // 小圆圈的半径
    private int mRadius = 12;
    // 小矩形未选中时候的颜色
    private int mNormalColor = 0;
    // 小矩形选中的颜色
    private int mSelectColor = 0;
    // 是否需要画背景圆的宽度
    private int mStrokeWidth = 0;
    // 选中矩形的大小
    private int mSelectWidth = 0;
    // 未选中小矩形的大小
    private int mNoSelectWidth = 0;
    private RectF rectF = new RectF();
    private Paint mPaint;

    public KMoveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mBitmapSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.bitmap_space);
        mSelectWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.bitmap_selected_width);
        mNoSelectWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.bitmap_no_selected_width);
        mRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.bitmap_radius);
        mNormalColor = getContext().getResources().getColor(R.color.image_no_selected_color);
        mSelectColor = getContext().getResources().getColor(R.color.image_selected_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        mPaint.setAntiAlias(true);
        // 最终小矩形的总大小
        float material_width = mNoSelectWidth * (mCutNumber - 1) + mSelectWidth + (mCutNumber - 1) * mBitmapSpace;
        if (width < material_width) {
            return;
        }
        int material_offset = (int) (width - material_width) / 2;
        // 是否需要背景圆
        if (mStrokeWidth > 0) {
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setStyle(Paint.Style.STROKE);
        }
        for (int i = 0; i < mCutNumber; i++) {
            // 选中点为第position个
            if (i == mPosition) {
                mPaint.setColor(mSelectColor);
                rectF.left = material_offset + i * (mBitmapSpace + mNoSelectWidth);
                rectF.top = 0;
                rectF.right = rectF.left + mSelectWidth;
                rectF.bottom = mRadius * 2;
            } else {    // 非选中点
                mPaint.setColor(mNormalColor);
                // 是否在position左边
                if (i < mPosition) {
                    rectF.left = material_offset + i * (mBitmapSpace + mNoSelectWidth);
                    rectF.top = 0;
                    rectF.right = rectF.left + mNoSelectWidth;
                    rectF.bottom = mRadius * 2;
                } else {
                    rectF.left = material_offset + ((i - 1) * (mBitmapSpace + mNoSelectWidth) +
                            (mBitmapSpace + mSelectWidth));
                    rectF.top = 0;
                    rectF.right = rectF.left + mNoSelectWidth;
                    rectF.bottom = mRadius * 2;
                }
            }
            // Height is twice the radius and the corners use the same radius, so each bar has
            // fully rounded ends.
            canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);
        }
    }

    /**
     * Takes a colour resource id, not a colour value. It does not redraw, so the change shows on
     * the next draw.
     */
    public void setNormalColor(int resourceColor) {
        mNormalColor = getContext().getResources().getColor(resourceColor);
    }

    public void setSelectColor(int resourceColor) {
        mSelectColor = getContext().getResources().getColor(resourceColor);
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
    }

    public void setCircleRadius(int radius) {
        mRadius = radius;
    }

    public void setBitmapSpace(int space) {
        mBitmapSpace = space;
    }

    public void updateView(int position, float start) {
        this.mStart = start;
        this.mPosition = position;
        postInvalidate();
    }

    public void setCutNumber(int cutNumber) {
        mCutNumber = cutNumber;
        // With one bar or fewer the indicator is hidden.
        if (cutNumber <= 1) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        postInvalidate();
    }
}
