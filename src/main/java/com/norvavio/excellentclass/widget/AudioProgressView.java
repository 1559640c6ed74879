/*
 * Draws an audio item's state. Normal and pause states show a centered play icon; downloading
 * shows a grey ring, an orange arc swept by progress and a centered pause icon. setState and
 * setProgress each store a value and request a redraw. Paints, rects and drawables are created
 * once in init and reused by every onDraw.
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

public class AudioProgressView extends View {

    public static final int DOWNLOAD_STATE_NORMAL = 0;
    public static final int DOWNLOAD_STATE_WAITING = 1;
    public static final int DOWNLOAD_STATE_PAUSE = 2;
    public static final int DOWNLOAD_STATE_COMPLETE = 3;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 4;

    /**
     * Holds one of the DOWNLOAD_STATE_* values; waiting, complete or any other value leaves the
     * view blank.
     */
    private int mState = DOWNLOAD_STATE_NORMAL;

    /**
     * Stroke width of the progress arc; the arc's rect is inset by this amount on every side so
     * the stroke stays inside the view.
     */
    private static final int CIRCLE_WIDTH = Utils.dp2px(2);
    private static final int INNER_CIRCLE_WIDTH = Utils.dp2px(1);

    private Drawable mDrawablePlay;
    private Drawable mDrawableComplete;
    private Paint mPaintInnerCircle;
    private Paint mPaintOuterCircle;

    private RectF mRectF;
    private Rect mDrawableRect;
    /**
     * Fraction of a full turn, read as 0..1: 0.25 sweeps 90 degrees.
     */
    private float mProgress;

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Both constructors pass through here, the one-argument form with null attrs, so init always
     * runs before the first draw.
     */
    public AudioProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public AudioProgressView(Context context) {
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
        mDrawablePlay = getResources().getDrawable(R.drawable.icon_audio_player_small_play);
        mDrawableComplete = getResources().getDrawable(R.drawable.icon_audio_player_small_pause);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == DOWNLOAD_STATE_NORMAL || mState == DOWNLOAD_STATE_PAUSE) {
            // Bounds are the icon's intrinsic size centered in the view; a 100×100 view with a
            // 40×40 icon gives (30, 30, 70, 70).
            mDrawableRect.set(getWidth() / 2 - mDrawablePlay.getIntrinsicWidth() / 2, getHeight() / 2 -
                    mDrawablePlay.getIntrinsicHeight() / 2, getWidth() / 2 + mDrawablePlay
                    .getIntrinsicWidth() / 2, getHeight() / 2 + mDrawablePlay.getIntrinsicHeight() / 2);
            mDrawablePlay.setBounds(mDrawableRect);
            mDrawablePlay.draw(canvas);
        } else if (mState == DOWNLOAD_STATE_DOWNLOADING) {
            mRectF.set(CIRCLE_WIDTH, CIRCLE_WIDTH, getWidth() - CIRCLE_WIDTH, getHeight() - CIRCLE_WIDTH);
            // The grey circle's radius is half the width minus INNER_CIRCLE_WIDTH, taken from
            // width only, so it matches the arc only when the view is square.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2 - INNER_CIRCLE_WIDTH,
                    mPaintInnerCircle);
            // The sweep starts at -90 degrees (12 o'clock) and runs clockwise for 360 * mProgress;
            // progress 0.5 draws the right half.
            canvas.drawArc(mRectF, -90, 360 * mProgress, false, mPaintOuterCircle);
            // The pause icon is centered the same way as the play icon and drawn over the ring.
            mDrawableRect.set(getWidth() / 2 - mDrawableComplete.getIntrinsicWidth() / 2, getHeight
                    () / 2 - mDrawableComplete.getIntrinsicHeight() / 2, getWidth() / 2 +
                    mDrawableComplete.getIntrinsicWidth() / 2, getHeight() / 2 +
                    mDrawableComplete.getIntrinsicHeight() / 2);
            mDrawableComplete.setBounds(mDrawableRect);
            mDrawableComplete.draw(canvas);
        }
    }
}
