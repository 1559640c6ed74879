/*
 * Draws a download's state. Normal and pause show a centered normal icon, and waiting shows a grey
 * ring with a fixed 45-degree orange arc. Downloading shows the ring with an arc that grows with
 * progress, and complete shows a centered completion icon. setState and setProgress store a value
 * and request a redraw, and the two resource setters swap icons. Paints, rects and default
 * drawables are created once in init and reused.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.Utils;

public class DownloadProgressView extends View {

    public static final int DOWNLOAD_STATE_NORMAL = 0;
    public static final int DOWNLOAD_STATE_WAITING = 1;
    public static final int DOWNLOAD_STATE_PAUSE = 2;
    public static final int DOWNLOAD_STATE_COMPLETE = 3;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 4;

    /**
     * Holds one of the DOWNLOAD_STATE_* values; any value outside the handled cases draws nothing.
     */
    private int mState = DOWNLOAD_STATE_NORMAL;

    private static final int CIRCLE_WIDTH = Utils.dp2px(2);
    private static final int INNER_CIRCLE_WIDTH = Utils.dp2px(1);

    private Drawable mDrawablePlay;
    private Drawable mDrawableComplete;
    private Paint mPaintInnerCircle;
    private Paint mPaintOuterCircle;

    private RectF mRectF;
    private Rect mDrawableRect;
    /**
     * Fraction of a full turn used only while downloading: 0.75 sweeps 270 degrees.
     */
    private float mProgress;

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * The one-argument constructor delegates here with null attrs, so init always runs.
     */
    public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    private void init() {
        mRectF = new RectF();
        mDrawableRect = new Rect();
        mPaintInnerCircle = new Paint();
        mPaintOuterCircle = new Paint();
        mPaintInnerCircle.setAntiAlias(true);
        mPaintOuterCircle.setAntiAlias(true);
        mPaintOuterCircle.setStyle(Paint.Style.STROKE);
        mPaintOuterCircle.setStrokeWidth(CIRCLE_WIDTH);
        mPaintOuterCircle.setColor(Color.parseColor("#f48f00"));
        mPaintInnerCircle.setStyle(Paint.Style.STROKE);
        mPaintInnerCircle.setStrokeWidth(INNER_CIRCLE_WIDTH);
        mPaintInnerCircle.setColor(Color.parseColor("#CECECE"));
        mDrawablePlay = getResources().getDrawable(R.drawable.icon_download_gray);
        mDrawableComplete = getResources().getDrawable(R.drawable.icon_download_complete_green);
    }

    /**
     * Replaces the normal icon without invalidating; it appears on the next redraw, such as after
     * setState.
     */
    public void setNormalStateResource(int resId) {
        mDrawablePlay = getResources().getDrawable(resId);
    }

    /**
     * Replaces the completion icon; like setNormalStateResource it does not request a redraw.
     */
    public void setCompleteStateResource(int resId) {
        mDrawableComplete = getResources().getDrawable(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == DOWNLOAD_STATE_NORMAL || mState == DOWNLOAD_STATE_PAUSE) {
            // Bounds are the intrinsic size centered in the view: an 80×80 view with a 32×32 icon
            // gives (24, 24, 56, 56).
            mDrawableRect.set(getWidth() / 2 - mDrawablePlay.getIntrinsicWidth() / 2, getHeight() / 2 -
                    mDrawablePlay.getIntrinsicHeight() / 2, getWidth() / 2 + mDrawablePlay.getIntrinsicWidth() / 2,
                    getHeight() / 2 + mDrawablePlay.getIntrinsicHeight() / 2);
            mDrawablePlay.setBounds(mDrawableRect);
            mDrawablePlay.draw(canvas);
        } else if (mState == DOWNLOAD_STATE_DOWNLOADING) {
            // The arc's rect is inset by CIRCLE_WIDTH on every side so the outer stroke is not
            // clipped at the edges.
            mRectF.set(CIRCLE_WIDTH, CIRCLE_WIDTH, getWidth() - CIRCLE_WIDTH, getHeight() - CIRCLE_WIDTH);
            // The grey circle's radius comes from the width alone, so the ring lines up with the
            // arc only in a square view.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2 - INNER_CIRCLE_WIDTH,
                    mPaintInnerCircle);
            // Sweep starts at 12 o'clock and runs clockwise 360 * mProgress degrees; progress 0.1
            // draws 36 degrees.
            canvas.drawArc(mRectF, -90, 360 * mProgress, false, mPaintOuterCircle);
        } else if (mState == DOWNLOAD_STATE_WAITING) {
            mRectF.set(CIRCLE_WIDTH, CIRCLE_WIDTH, getWidth() - CIRCLE_WIDTH, getHeight() - CIRCLE_WIDTH);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2 - INNER_CIRCLE_WIDTH,
                    mPaintInnerCircle);
            // Waiting draws a constant 45-degree arc from 12 o'clock, independent of mProgress.
            canvas.drawArc(mRectF, -90, 45, false, mPaintOuterCircle);
        } else if (mState == DOWNLOAD_STATE_COMPLETE) {
            // Complete shows only the completion icon, centered, with no ring.
            mDrawableRect.set(getWidth() / 2 - mDrawableComplete.getIntrinsicWidth() / 2, getHeight() / 2 -
                            mDrawableComplete.getIntrinsicHeight() / 2, getWidth() / 2 + mDrawableComplete.getIntrinsicWidth() / 2,
                    getHeight() / 2 + mDrawableComplete.getIntrinsicHeight() / 2);
            mDrawableComplete.setBounds(mDrawableRect);
            mDrawableComplete.draw(canvas);
        }
    }
}
