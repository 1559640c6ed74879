/*
 * A RelativeLayout that styles its GradientDrawable background from the ThemeTool styleable: fill,
 * stroke color and width, corner radius, a pressed fill and an overall alpha. The constructor
 * reads these and calls refreshBackground once, and drawableStateChanged switches between the
 * pressed fill and the styled look. The setSolidColor, setStrokeColor and setNewColor setters
 * instead repaint with raw ARGB values through refreshBackgroundColor, keeping the styled stroke
 * width.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.norvavio.excellentclass.R;

public class StylableRelativeLayoutWithLine extends RelativeLayout {
    private int mBgColorRes = -1;

    private int mBgStrokeColorRes = -1;

    private int mBgStrokeWidth = -1;

    private int mPressedColorID = -1;

    /**
     * Raw ARGB colors for the setters. An unset value stays -1, which as an ARGB int is opaque
     * white, so calling only setSolidColor also strokes in white.
     */
    private int mSolidColor = -1;

    private int mStrokeColor = -1;

    private int mCornerValue = -1;

    /**
     * Fraction from 0 to 1; refreshBackground scales it to 0..255, so 0.5f becomes 127.
     */
    private float mStrokeAlpha = -1.0f;

    public StylableRelativeLayoutWithLine(Context context) {
        this(context, null);
    }

    public StylableRelativeLayoutWithLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeTool);

        mBgColorRes = a.getResourceId(18, -1);
        mBgStrokeColorRes = a.getResourceId(23, -1);
        mBgStrokeWidth = a.getDimensionPixelSize(28, 1);
        mPressedColorID = a.getResourceId(21, -1);
        mCornerValue = a.getDimensionPixelSize(1, -1);
        mStrokeAlpha = a.getFloat(22, 1f);
        a.recycle();
        refreshBackground();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs only when both a fill and a pressed color were styled. Releasing restores the
        // styled fill, stroke and corners, since the pressed branch overwrote only the fill.
        if (mBgColorRes != -1 && mPressedColorID != -1) {
            Drawable drawable = getBackground();
            if (drawable != null && drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                if (!isPressed()) {
                    if (mBgColorRes > 0) {
                        gradientDrawable.setColor(getResources().getColor(mBgColorRes));
                    }
                    if (mBgStrokeColorRes > 0) {
                        gradientDrawable.setStroke(mBgStrokeWidth, getResources().getColor(mBgStrokeColorRes));
                    }
                    if (mCornerValue > 0) {
                        gradientDrawable.setCornerRadius(mCornerValue);
                    }
                } else if (mPressedColorID > 0) {
                    gradientDrawable.setColor(getResources().getColor(mPressedColorID));
                }
            }
        }
    }

    private void refreshBackground() {
        Drawable drawable = getBackground();
        if (drawable == null) {
            Log.i("debug21121221", "return");
            return;
        }
        if (drawable instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so recoloring leaves other views that
            // loaded the same background resource unchanged.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            if (mBgStrokeColorRes > 0) {
                gradientDrawable.setStroke(mBgStrokeWidth, getResources().getColor(mBgStrokeColorRes));
                // setAlpha acts on the whole drawable, fill included, not only the stroke, and
                // only when a stroke color was styled.
                gradientDrawable.setAlpha((int)  (mStrokeAlpha * 255));
                Log.i("debug21121221", "mBgStrokeColorRes");
            }


            if (mCornerValue > 0) {
                gradientDrawable.setCornerRadius(mCornerValue);
                Log.i("debug21121221", "mCornerValue");
            }

            if (mBgColorRes > 0) {
                gradientDrawable.setColor(getResources().getColor(mBgColorRes));
                Log.i("debug21121221", "mBgColorRes");
            }
        }
    }

    public void setSolidColor(int solidColor) {
        mSolidColor = solidColor;
        refreshBackgroundColor();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        refreshBackgroundColor();
    }

    public void setNewColor(int strokeColor, int solidColor) {
        mStrokeColor = strokeColor;
        mSolidColor = solidColor;
        refreshBackgroundColor();
    }

    /**
     * Writes mStrokeColor and mSolidColor as given, using the styled stroke width, which defaults
     * to 1px.
     */
    private void refreshBackgroundColor() {
        Drawable drawable = getBackground();
        if (drawable == null) {
            return;
        }
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setStroke(mBgStrokeWidth, mStrokeColor);
            gradientDrawable.setColor(mSolidColor);
        }
    }

}
