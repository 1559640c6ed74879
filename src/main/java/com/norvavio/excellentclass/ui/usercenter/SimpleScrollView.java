/*
 * ScrollView that passes every nested pre-fling velocity to an optional listener, then does the
 * default handling.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SimpleScrollView extends ScrollView {
    private OnFlingListener onFlingListener;

    public SimpleScrollView(Context context) {
        super(context);
    }

    public SimpleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // The listener is only informed; the return value still comes from super, so the fling
        // itself behaves as in a plain ScrollView.
        if (onFlingListener != null) {
            onFlingListener.onFling(velocityX, velocityY);
        }
        return super.dispatchNestedPreFling(velocityX, velocityY);
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.onFlingListener = onFlingListener;
    }

    /**
     * Receives the horizontal and vertical fling velocities, in pixels per second, before the
     * scroll view handles the fling.
     */
    public interface OnFlingListener {
        void onFling(float velocityX, float velocityY);
    }

}
