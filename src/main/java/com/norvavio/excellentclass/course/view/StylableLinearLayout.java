/*
 * A LinearLayout whose GradientDrawable background can be tinted for a playing state, a default
 * state and a pressed state, turning color resource ids into ARGB with a chosen alpha through
 * getColor. setBackgroundResource(int, boolean) records the playing flag, which
 * drawableStateChanged then uses to skip press tinting. The state-based paths skip any color id
 * still at -1.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StylableLinearLayout extends LinearLayout {

    private int mDefaultColorID = -1;
    private int mPlayingColorID = -1;
    private int mPressedColorID = -1;
    private float mSolidColorAlpha = 1f;
    private boolean mIsPlaying = false;

    public StylableLinearLayout(Context context) {
        this(context, null);
    }

    public StylableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The resource is set first so getBackground returns the new drawable, then fill and a 1px
     * stroke get the same color: the playing color at full alpha, or the default color at
     * mSolidColorAlpha.
     */
    public void setBackgroundResource(int resid, boolean isPlaying) {
        setBackgroundResource(resid);
        mIsPlaying = isPlaying;
        Drawable drawable = getBackground();
        if (drawable != null && drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            if (isPlaying) {
                if (mPlayingColorID != -1) {
                    gradientDrawable.setColor(getColor(mPlayingColorID, 1f));
                    gradientDrawable.setStroke(1, getColor(mPlayingColorID, 1f));
                }
            }
            if (!isPlaying) {
                if (mDefaultColorID != -1) {
                    gradientDrawable.setColor(getColor(mDefaultColorID, mSolidColorAlpha));
                    gradientDrawable.setStroke(1, getColor(mDefaultColorID, mSolidColorAlpha));
                }
            }
        }
    }

    public void setBackgroundSolidColor(int solidColor) {
        Drawable drawable = getBackground();
        if (drawable != null) {
            // SRC_ATOP tints only the drawn pixels and keeps the drawable's own transparency, so
            // transparent corners stay transparent.
            drawable.setColorFilter(solidColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setBackgroundStrokeColor(int strokeColor) {
        Drawable drawable = getBackground();
        if (drawable != null) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setStroke(1, strokeColor);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // While playing, press feedback is skipped so the playing colors stay; otherwise the
        // filter switches between the default and pressed color on each state change.
        if (mDefaultColorID != -1 && mPressedColorID != -1) {
            if (mIsPlaying) {
                return;
            }
            Drawable drawable = getBackground();
            if (drawable != null) {
                if (!isPressed()) {
                    drawable.setColorFilter(getColor(mDefaultColorID, mSolidColorAlpha), PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawable.setColorFilter(getColor(mPressedColorID, 1f), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    private int getColor(int colorID, float alpha) {
        int color = getResources().getColor(colorID);
        // alpha is a fraction from 0 to 1, scaled to 0..255 and truncated: 0.5f gives 127. The
        // resource color's own alpha is discarded.
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
