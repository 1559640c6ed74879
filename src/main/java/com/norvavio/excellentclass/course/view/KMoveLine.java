/*
 * Draws a sliding underline for a row of mCutNumber equal-width slots. An optional background band
 * is drawn along the bottom first. Then comes a line whose length is a fraction of one slot,
 * centred in the slot at mPosition and moved further by the fractional offset mStart. updateView
 * sets the position and offset and requests a redraw.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;

public class KMoveLine extends View {
    //滚动时的偏移量
    private float mStart = 0;
    //在同一个页面滚动时候的位置
    private float mPosition = 0;
    //多少个
    private float mCutNumber = 2;
    //高的比例
    private float mHeightScale = 1;
    //宽的比例
    private float mWidthScale = 1;
    // 是否是圆角
    public boolean isRound = true;
    // 是否需要显示BgLine
    public boolean isShowBgLine = true;

    private Paint mPaint;
    private int mColor;
    private int mBgColor;

    public KMoveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mColor = WpsApp.getApplication().getResources().getColor(R.color.pay_style_tv_unsele_bg);
        mBgColor = WpsApp.getApplication().getResources().getColor(R.color.transparent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        mPaint.setAntiAlias(true);

        mPaint.setColor(mBgColor);
        if (isRound) {
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        if (isShowBgLine) {
            // The band covers the bottom mHeightScale fraction of the height; a scale of 1 fills
            // the whole view.
            canvas.drawRect(0, height - height * mHeightScale, width, height, mPaint);
        }
        mPaint.setColor(mColor);
        // The line is as thick as the view and drawn through its vertical middle, so it fills the
        // full height.
        mPaint.setStrokeWidth(height);

        if (mStart == 0) {
            float m = mPosition * width / mCutNumber + (width / mCutNumber / 2 - width /
                    mCutNumber * mWidthScale / 2);
            canvas.drawLine(m, height / 2, m + width / mCutNumber * mWidthScale, height / 2, mPaint);
        } else {
            float m = (mStart + mPosition) * width / mCutNumber + (width / mCutNumber / 2 - width / mCutNumber * mWidthScale / 2);
            canvas.drawLine(m, height / 2, m + width / mCutNumber * mWidthScale, height / 2, mPaint);
        }
    }

    public void updateView(int position, float start) {
        this.mStart = start;
        this.mPosition = position;
        postInvalidate();
    }

    /**
     * Only setColor invalidates; the other setters take effect on the next redraw.
     */
    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setBgColor(int color) {
        this.mBgColor = color;
    }

    /**
     * 多少个
     * @param cutNumber
     */
    public void setCutNumber(int cutNumber) {
        this.mCutNumber = cutNumber;
    }

    /**
     * 高的比例
     * @param heightScale
     */
    public void setHeightScale(float heightScale) {
        this.mHeightScale = heightScale;
    }

    /**
     * 宽的比例
     * @param widthScale
     */
    public void setmWidthScale(float widthScale) {
        this.mWidthScale = widthScale;
    }

}
