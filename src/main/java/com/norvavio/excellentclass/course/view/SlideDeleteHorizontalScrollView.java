/*
 * Horizontal scroll row that reveals action views beside a full-width content view. Its first
 * child must be a LinearLayout whose first child is the content view, sized to the screen width.
 * The action views follow, and their visible widths add up to mMaxMove. Drags scroll freely. On
 * release or fling the row snaps either to 0 (closed) or to mMaxMove (open), and mIsMax records
 * which. init needs the context to be an Activity, and setScrollEnable(false) stops the row from
 * scrolling by touch.
 */
package com.norvavio.excellentclass.course.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.norvavio.excellentclass.util.Utils;

public class SlideDeleteHorizontalScrollView extends HorizontalScrollView {
    private static final String TAG = "MyHorizontalScrollView";

    /**
     * True after a snap to the open position, false after a snap or jump to 0. onTouchEvent uses
     * it to choose the release threshold.
     */
    public boolean mIsMax = false;//是否滑动

    private int mScreenWidth;

    private Button mBtnDel;

    private Button mBtnClear;

    /**
     * Width in pixels of the revealed actions. It is recomputed in every measure pass, so a value
     * from setMaxMove lasts only until the next measure.
     */
    private int mMaxMove;

    private GestureDetector mGestureDetector;
    private int mMinFlingVelocity;

    private int mEachItemWidth;

    public void setBtnDel(Button btnDel) {
        mBtnDel = btnDel;
    }

    public void setBtnClear(Button btnClear) {
        mBtnClear = btnClear;
    }

    public void setMaxMove(int maxMove) {
        mMaxMove = maxMove;
    }

    public int getMaxMove() {
        return mMaxMove;
    }

    private boolean mScrollEnable = true; // 默认可以滑动

    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mScrollEnable) {
            return super.dispatchTouchEvent(ev);
        }
        int downX = 0;
        // A touch that starts within 48dp of the left edge is refused. Because this view returns
        // false for ACTION_DOWN, the rest of that gesture is not delivered to it either.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            if (ev.getX() <= downX) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollEnable) {
            return true;
        }
        //当手指松开时控制条目移动
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                //X轴滑动轨迹是否正在执行fling，没有正在执行，我们直接调用
                if (!mGestureDetector.onTouchEvent(ev)) {
                    if (mIsMax) {
                        //松开手指后，ScrollView当前水平滑动距离 >mMaxMove-padding
                        //下面ScrollView的scroll方法让ScrollView水平移动到条目容器处，否则移动到起始处
                        if (getScrollX() >= mMaxMove - Utils.dip2px(getContext(), 3)) {
                            smoothScrollToMax();
                        } else {
                            smoothScrollToZero();
                        }
                    } else {
                        if (getScrollX() >= Utils.dip2px(getContext(), 3)) {
                            smoothScrollToMax();
                        } else {
                            smoothScrollToZero();
                        }
                    }
                }
                //返回true外部rootView onTouchEvent不会消费事件
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel is only logged, then falls through, like moves, to the detector and the
                // normal scrolling.
                Log.e(TAG, "ACTION_CANCEL");
                break;
        }
        //将事件传给ScrollView，让它水平滑动
        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    private void setViewScaleX(View v, float lastScrollX) {
        if (null == v) {
            return;
        }
        // Scales a view horizontally by how far the row is scrolled relative to mMaxMove; for
        // example, 100 of 200 gives 0.5.
        float scaleX = Math.abs(lastScrollX) / mMaxMove;
        v.setScaleX(scaleX);
    }

    private void setViewWidth(View v, int width) {
        if (null == v) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        v.setLayoutParams(lp);
    }

    private void init() {
        if (Utils.isLandScape((Activity) getContext())) {
            // In landscape the content is sized to 719/1024 of the screen width, so 1024 px gives
            // 719 px. In portrait it takes the full width.
            mScreenWidth = Utils.getScreenMetrics(getContext()).widthPixels * 719 / 1024;
        } else {
            mScreenWidth = Utils.getScreenMetrics(getContext()).widthPixels;
        }

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //子View 处理，不消费时间，外部会有onTouchEvent处理
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Positive velocity is a swipe to the right, which closes the row, and a fast left
                // swipe opens it. Slower flings return false, so onTouchEvent decides by scroll
                // position instead.
                if (velocityX > mMinFlingVelocity) {
                    //水平向右滑动，让ScrollView显示原始状态
                    smoothScrollToZero();
                    return true;
                } else if (velocityX < -mMinFlingVelocity) {
                    //水平向左滑动，让ScrollView显示滑到底的状态
                    smoothScrollToMax();
                    return true;
                }
                return false;
            }
        });
        //最小Fling速度，横向滑动fling速度小（15倍）直接无效
        mMinFlingVelocity = 15 * ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // mMaxMove is reset and rebuilt from the visible action views on every pass, so hiding an
        // action shrinks how far the row opens. Each action is measured with this view's own specs
        // before its width is added.
        mMaxMove = 0;
        //测量ScrollView子控件
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);
        ViewGroup child = (ViewGroup) linearLayout.getChildAt(0);
        //固定每项的宽度
        child.getLayoutParams().width = mScreenWidth;
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            View childOther = linearLayout.getChildAt(i);
            if (childOther.getVisibility() == VISIBLE) {
                childOther.measure(widthMeasureSpec, heightMeasureSpec);
                mMaxMove += childOther.getMeasuredWidth();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public SlideDeleteHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public SlideDeleteHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideDeleteHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void smoothScrollToMax() {
        // With no visible actions (mMaxMove 0) the call does nothing and mIsMax keeps its value.
        if (mMaxMove > 0) {
            mIsMax = true;
            smoothScrollTo(mMaxMove, 0);
        }
    }

    public void smoothScrollToZero() {
        // mIsMax is cleared at once even though the scroll is still animating.
        smoothScrollTo(0, 0);
        mIsMax = false;
    }

    public void fastToZero() {
        // Jumps to 0 without animation and marks the row closed.
        scrollTo(0, 0);
        mIsMax = false;
    }
}
