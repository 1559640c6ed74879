/*
 * Image view that clips its content to a rounded rectangle and can derive its height from its
 * width. The radius and the height-to-width rate come from XML attributes, both defaulting to 0.
 * With the defaults, corners are square and measuring is unchanged.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.norvavio.excellentclass.R;

/**
 * 描述：圆角Imageview控件,支持按宽度比例设置高度
 */

public class RoundImageViewV10 extends AppCompatImageView {
    private Paint mPaint;
    private PorterDuffXfermode mXfermodeDstIn;
    private RectF mRectF;

    public int mBorderRadius;
    /**
     * 高度与宽度的比例
     */
    public float mRate;

    public RoundImageViewV10(Context context) {
        this(context, null);
    }

    public RoundImageViewV10(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray aty = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewV10);
        mBorderRadius = aty.getDimensionPixelSize(R.styleable.RoundImageViewV10_round_image_v10_radius, 0);//默认0dp
        mRate = aty.getFloat(R.styleable.RoundImageViewV10_round_image_v10_rate, 0);//默认0

        aty.recycle();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A non-zero rate forces an exact height equal to the offered width times the rate. For
        // example, width 300 and rate 0.5 give height 150.
        if (mRate != 0) {
            //根据 控件宽 及 适配比例来确定 控件的高
            int width = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * mRate),
                    MeasureSpec.EXACTLY);//自定义高度宽度占比
            super.onMeasure(widthMeasureSpec, width);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mXfermodeDstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);//取相交的部分
        mPaint.setColor(0xFF000000);


        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is reused across draws and ends each draw in DST_IN mode, so the mode is
        // cleared before painting the mask.
        mPaint.setXfermode(null);//注意-null

        //ALPHA_8 只保留Alpha通道值
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);

        Canvas temCanvas = new Canvas(output);
        mRectF.set(0, 0, getWidth(), getHeight());
        temCanvas.drawRoundRect(mRectF, mBorderRadius, mBorderRadius, mPaint);

        // The image is drawn into a separate layer, then the mask is drawn over it with DST_IN,
        // which keeps image pixels only where the mask is opaque. Restoring the layer composites
        // the clipped result onto the canvas.
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        super.onDraw(canvas);
        mPaint.setXfermode(mXfermodeDstIn);
        canvas.drawBitmap(output, 0, 0, mPaint);
        canvas.restoreToCount(count);

    }
}
