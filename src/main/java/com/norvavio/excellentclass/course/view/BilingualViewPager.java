/*
 * A ViewPager that decides, for each gesture, whether it or its parent owns the touch, and that
 * swaps in a scroller with a fixed 500 ms page-change duration. On down, dispatchTouchEvent blocks
 * the parent from intercepting. On move, it keeps the parent blocked once horizontal travel from
 * the down point beats vertical travel, and releases it otherwise. Up and cancel reset the lock,
 * and getScrollDuration exposes the same constant so callers can time animations.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.norvavio.excellentclass.WpsApp;

import java.lang.reflect.Field;

public class BilingualViewPager extends ViewPager {
	static String TAG = "BilingualViewPager";
	private float mLastMotionY = -1;
	private float mLastMotionX = -1;
	private boolean mIsScrollEnable = false;
    private static final int SCROLL_DURATION = 500;

	public BilingualViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setViewPagerScrollSpeed();
	}

	@Override
	public boolean dispatchTouchEvent(
			android.view.MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsScrollEnable = false;
			mLastMotionY = ev.getY();
			mLastMotionX = ev.getX();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsScrollEnable) {
				// Distances are measured from the down point, not the previous move: 20 px across
				// and 5 px down locks the gesture horizontally, while 5 across and 20 down lets
				// the parent intercept. Until the gesture locks, this check runs again on every
				// move.
				if (Math.abs(ev.getX() - mLastMotionX) > Math.abs(ev.getY()
						- mLastMotionY)) {
					mIsScrollEnable = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				} else {
					mIsScrollEnable = false;
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			mIsScrollEnable = false;
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			mIsScrollEnable = false;
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置ViewPager 切换速度
	 */
	private void setViewPagerScrollSpeed() {
		try {
			Field mScroller;
			// Replaces ViewPager's private mScroller by reflection; if the field cannot be found
			// or set, the error is logged and the stock scroller stays in use.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					getContext());
			mScroller.set(this, scroller);
		} catch (Exception e) {
			Log.e(TAG, "Set scroller failed", e);
		}
	}

	public int getScrollDuration() {
		return SCROLL_DURATION;
	}

	private class FixedSpeedScroller extends Scroller {

		private int mDuration = SCROLL_DURATION;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
								int duration) {
			// Scrolls wider than the window get a duration scaled by width: with a 1080 px window,
			// a 2160 px scroll takes 500*2160/1080 = 1000 ms. The width > 0 check prevents a
			// division by zero.
			if (Math.abs(dx) > WpsApp.getApplication().getWindowWidth() &&
					WpsApp.getApplication().getWindowWidth() > 0) {
				int duration2 = mDuration
						* Math.abs(dx)
						/ WpsApp.getApplication().getWindowWidth();
                super.startScroll(startX, startY, dx, dy, duration2);
			} else {
				super.startScroll(startX, startY, dx, dy, mDuration);
			}
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			// Ignore received duration, use fixed one instead
			startScroll(startX, startY, dx, dy, mDuration);
		}

	}

}
