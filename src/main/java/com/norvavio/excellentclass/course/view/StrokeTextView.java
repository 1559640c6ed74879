/*
 * Recolors a TextView whose background is a GradientDrawable, setting its fill and, when a stroke
 * color is known, its stroke with a chosen alpha. The constructor reads the initial ids, width and
 * alpha from the ThemeTool styleable, and the setSolidColor overloads later replace them and
 * repaint the same drawable. Any other background type is left untouched by every path.
 */
package com.norvavio.excellentclass.course.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public class StrokeTextView extends TextView {

    private int mSolidColorRes = -1;

    private int mStrokeColorRes = -1;

    /**
     * Stroke width in pixels; a styled view gets 1 when the attribute is absent.
     */
    private int mStrokeWidth = -1;

    /**
     * Alpha from 0 to 255 that replaces the stroke color's own alpha; 128, for example, gives a
     * half-transparent stroke.
     */
    private int mStrokeColorAlpha = 255;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeTool);


        // Defaults are -1 for both ids, a 1px stroke and alpha 255. Only a set solid color
        // triggers styling. The stroke is recolored only when its color id is set too.
        mSolidColorRes = a.getResourceId(18, -1);
        mStrokeColorRes = a.getResourceId(23, -1);
        mStrokeWidth = a.getDimensionPixelSize(28, 1);
        mStrokeColorAlpha = a.getInteger(24, 255);
        a.recycle();

        if (mSolidColorRes != -1) {
            // Without a GradientDrawable background nothing is drawn, though the ids stay stored
            // for later setSolidColor calls.
            Drawable drawable = getBackground();
            if (drawable != null && drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(getResources().getColor(mSolidColorRes));
                if (mStrokeColorRes != -1) {
                    gradientDrawable.setStroke(mStrokeWidth, ColorUtils.setAlphaComponent(getResources().getColor(mStrokeColorRes), mStrokeColorAlpha));
                }
            }
        }
    }

    /**
     * Takes a resource id and keeps the previously set stroke color id; with none set, the stroke
     * is left as it is.
     */
    public void setSolidColor(int solidColorRes) {
        mSolidColorRes = solidColorRes;
        Drawable drawable = getBackground();
        if (drawable != null && drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(getResources().getColor(mSolidColorRes));
            if (mStrokeColorRes != -1) {
                gradientDrawable.setStroke(mStrokeWidth, ColorUtils.setAlphaComponent(getResources().getColor(mStrokeColorRes), mStrokeColorAlpha));
            }
        }
    }

    /**
     * Sets both ids and always redraws the stroke, so strokeColorRes must be a valid color
     * resource here.
     */
    public void setSolidColor(int solidColorRes, int strokeColorRes) {
        mSolidColorRes = solidColorRes;
        mStrokeColorRes = strokeColorRes;
        Drawable drawable = getBackground();
        if (drawable != null && drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(getResources().getColor(mSolidColorRes));
            gradientDrawable.setStroke(mStrokeWidth, ColorUtils.setAlphaComponent(getResources().getColor(mStrokeColorRes), mStrokeColorAlpha));
        }
    }

    /**
     * Unlike the other overloads, both arguments are used directly as ARGB color values, not
     * resource ids, and are still stored in the id fields.
     */
    public void setSolidColor2(int solidColorRes, int strokeColorRes) {
        mSolidColorRes = solidColorRes;
        mStrokeColorRes = strokeColorRes;
        Drawable drawable = getBackground();
        Log.i("debug2121ssasa", "drawable " + drawable);
        if (drawable != null && drawable instanceof GradientDrawable) {
            Log.i("debug2121ssasa", "drawable !=null ");
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(mSolidColorRes);
            // setAlphaComponent keeps the RGB of the given color and swaps in mStrokeColorAlpha;
            // with the default 255 the stroke is opaque.
            gradientDrawable.setStroke(mStrokeWidth, ColorUtils.setAlphaComponent(mStrokeColorRes, mStrokeColorAlpha));
        }
    }

}
