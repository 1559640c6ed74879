/*
 * Stand-in for com.xw.repo:bubbleseekbar's BubbleSeekBar, written from this app's calls: a SeekBar
 * whose progress is a float percentage from 0 to 100 (kept in tenths), with the library's listener.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    /**
     * The library takes its range from its min and max attributes, 0 to 100 by default. This stub
     * reads none of its own attributes and always maps 0 to 100 onto 1000 SeekBar steps.
     */
    private static final int STEPS = 1000;
    private OnProgressChangedListener listener;

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int steps, boolean fromUser) {
                if (listener != null) {
                    float value = percent();
                    listener.onProgressChanged(BubbleSeekBar.this, Math.round(value), value, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    float value = percent();
                    listener.getProgressOnActionUp(BubbleSeekBar.this, Math.round(value), value);
                    listener.getProgressOnFinally(BubbleSeekBar.this, Math.round(value), value, true);
                }
            }
        });
    }

    private float percent() {
        return getProgress() * 100f / STEPS;
    }

    public void setProgress(float progress) {
        super.setProgress(Math.round(Math.max(0, Math.min(100, progress)) * STEPS / 100));
    }

    /** A whole percentage, as in the library (not a raw SeekBar step). */
    @Override
    public synchronized void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
