/*
 * Makes a row inside a swipe-to-delete scroll view drop its long click while the row is swiped
 * open, and close the row on a tap instead of passing the tap on. The scroll view's mIsMax flag is
 * read on ACTION_DOWN and acted on at ACTION_UP.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;

public class SlideDeleteItemLinearLayout extends StylableLinearLayout {

    private static final String TAG = "SlideDeleteItem";
    private boolean mIsMaxWhenDown;
    private OnLongClickListener mOnLongClickListener;



    public SlideDeleteItemLinearLayout(Context context) {
        super(context);
    }

    public SlideDeleteItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        if (l != null) {
            this.mOnLongClickListener = l;
        }
        super.setOnLongClickListener(l);
    }

    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "action = " + event.getAction());
        // Only the grandparent is checked; with any other hierarchy hScrollView stays null and
        // mIsMaxWhenDown keeps its value from the last gesture.
        ViewParent horParent = getParent();
        SlideDeleteHorizontalScrollView hScrollView = null;
        if (horParent != null) {
            horParent = horParent.getParent();
            if (horParent != null && horParent instanceof SlideDeleteHorizontalScrollView) {
                hScrollView = (SlideDeleteHorizontalScrollView) horParent;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hScrollView != null) {
                    mIsMaxWhenDown = hScrollView.mIsMax;
                }
                if (!mIsMaxWhenDown) {
                    final OnLongClickListener l = this.mOnLongClickListener;
                    if (l != null) {
                        setOnLongClickListener(l);
                    }
                } else {
                    super.setOnLongClickListener(null);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Open at down and still open at up: scroll back to zero and return true, so the
                // tap is consumed rather than handled as a click.
                if (mIsMaxWhenDown && hScrollView != null && hScrollView.mIsMax) {
                    hScrollView.smoothScrollToZero();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
