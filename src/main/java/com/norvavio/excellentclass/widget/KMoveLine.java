/*
 * Draws a moving indicator bar. Its width is split into mCutNumber equal cells, and a colored bar
 * sits centered in the cell at mStart + mPosition, its width scaled by mWidthScale. Below it lies
 * an optional background strip whose height is scaled by mHeightScale. updateView sets the
 * position and posts a redraw; the other setters only store values, which show on the next draw.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class KMoveLine extends View {

	private float mStart = 0f;
	private float mPosition = 0;
	private float mCutNumber = 2;
	private float mHeightScale = 1.0f;
	private float mWidthScale = 1.0f;
	public boolean isRound = false;
	public boolean isShowBgLine = true;
	private Paint mPaint = new Paint();
	private int mColor = Color.parseColor("#f48f00");
	private int mBgColor = Color.parseColor("#f48f00");

	public KMoveLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final float width = getWidth();
		final float height = getHeight();
		mPaint.setAntiAlias(true);
		mPaint.setColor(mBgColor);
		if (isRound) {
			mPaint.setStrokeCap(Paint.Cap.ROUND);
		}
		if (isShowBgLine) {
			// The background fills the bottom height * mHeightScale of the view; scale 0.5 on a 10
			// px view covers y 5 to 10.
			canvas.drawRect(0, height - height * mHeightScale, width, height,
					mPaint);
		}
		mPaint.setColor(mColor);
		// Stroke width equals the view height, so the line drawn at cy = height / 2 fills the full
		// height.
		mPaint.setStrokeWidth(height);

		float startX = 0;
		float stopX = 0;
		float cy = height / 2;
		if (mStart == 0) {
			// Cell width is width / mCutNumber, and the bar is centered in its cell; width 300, 3
			// cells and scale 0.5 give cell 100 and offset 25, so position 1 spans 125 to 175.
			startX = mPosition * width / mCutNumber
					+ (width / mCutNumber / 2 - width / mCutNumber * mWidthScale
							/ 2);
			stopX = startX + width / mCutNumber * mWidthScale;
			canvas.drawLine(startX, cy, stopX, cy, mPaint);
		} else {
			// mStart adds a fractional cell offset; position 1 with start 0.4 places the bar 1.4
			// cells in, letting it follow a drag between cells.
			startX = (mStart + mPosition) * width / mCutNumber
					+ (width / mCutNumber / 2 - width / mCutNumber * mWidthScale
							/ 2);
			stopX = startX + width / mCutNumber * mWidthScale;
			canvas.drawLine(startX, cy, stopX, cy, mPaint);
		}
	}

	/**
	 * 普通使用方式，position便宜量
	 * 
	 * @param position
	 */
	public void updateView(int position, float start) {
		// postInvalidate lets this be called from a non-UI thread; the new position is drawn on
		// the next frame.
		this.mStart = start;
		this.mPosition = position;
		this.postInvalidate();
	}

	/**
	 * 设置滑动条的颜色
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		mColor = color;
	}

	public void setBgColor(int color) {
		mBgColor = color;
	}

	/**
	 * 设置整个屏幕微分段
	 * 
	 * @param number
	 */
	public void setCutNumber(int number) {
		// The count is stored as a float, so it divides the width without integer truncation; zero
		// would make every cell width infinite.
		this.mCutNumber = number;
	}

	/**
	 * 滑动条的高度缩小比例
	 * 
	 * @param scale
	 */
	public void setHeightScale(float scale) {
		this.mHeightScale = scale;
	}

	/**
	 * 滑动条的宽缩小比例
	 * 
	 * @param scale
	 */
	public void setmWidthScale(float scale) {
		this.mWidthScale = scale;
	}
}
