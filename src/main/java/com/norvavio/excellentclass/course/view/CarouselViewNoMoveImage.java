/*
 * Wraps a BilingualViewPager and a KMoveImage indicator in a layout that moves forward one page at
 * a time on its own. initViewPage binds the adapter and item count, jumps to page 0 and starts
 * playback. setPlaying then posts or removes a single Runnable that posts itself again on a
 * Handler. Each tick advances one page, or wraps from the last page to the first, and records in
 * mFeedbackTime how long that scroll takes, so the next tick waits that long plus 3 s. Touch,
 * window attachment and visibility pause and resume playback, and page selection moves the
 * indicator.
 */
package com.norvavio.excellentclass.course.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.norvavio.excellentclass.R;

public class CarouselViewNoMoveImage extends LinearLayout{

    /**
     * 每次滑动展示下一张，延迟3秒
     */
    private static final int DELAY_TIME = 3000;
    private View mView;
    public BilingualViewPager mViewPager;
    /**
     * Extra milliseconds added to the next tick's delay to cover a scroll just started; every tick
     * resets it to 0 first.
     */
    private int mFeedbackTime = 0;
    private Handler mHandler;
    public boolean isPlaying;
    /**
     * Count of real items; it starts at 1 so the modulo in onPageSelected is defined before
     * initViewPage sets it.
     */
    public int dataSize = 1;
    KMoveImage kMoveImage;
    public CarouselViewNoMoveImage(Context context) {
        super(context);
        init();
    }

    public CarouselViewNoMoveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(
                R.layout.carous_layout, null);
        mViewPager = (BilingualViewPager) mView
                .findViewById(R.id.head_view_page);
        kMoveImage = (KMoveImage)mView.findViewById(R.id.imageView);
        addView(mView);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a pager position to a data index, so an adapter with more pages than items
                // still drives the indicator: position 7 with 3 items selects index 1.
                int dataPosition = position % dataSize;
                kMoveImage.updateView(dataPosition,0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mHandler = new Handler();
    }

    public void initViewPage(final PagerAdapter adapter, int size) {

        if (null != adapter) {
            // size should be at least 1, since onPageSelected takes each position modulo it.
            dataSize = size;
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(size);
            kMoveImage.setCutNumber(size);
            kMoveImage.setNormalColor(R.color.image_no_selected_color);
            kMoveImage.setSelectColor(R.color.image_selected_color);
            // 当前不在第一页时，按回滚到第一页所需时间推迟下次轮播
            if (mViewPager.getCurrentItem() > 0) {
                // Starting from page 3 with the 500 ms duration, this gives 1500 ms, so the first
                // tick fires after 4500 ms.
                mFeedbackTime = mViewPager.getCurrentItem()
                        * mViewPager.getScrollDuration();
            }
            mViewPager.setCurrentItem(0,true);
            kMoveImage.updateView(0,0);
            // setPlaying only posts when moving from stopped to playing, so calling it while
            // already playing never queues a second tick.
            setPlaying(true);
            mViewPager.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            setPlaying(false);
                            // Returning false leaves the event to the pager, so dragging still
                            // works; the listener only pauses on down or move and resumes on up or
                            // cancel.
                            return false;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            setPlaying(true);
                            return false;
                    }
                    return false;
                }
            });
        }
    }

    public void startViewShowOneByOne() {
        setPlaying(true);
    }

    public void stopViewShowOneByOne() {
        setPlaying(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE matches neither case, so the playing state stays as it was.
        if(visibility == GONE) {
            setPlaying(false);
        } else if(visibility == VISIBLE) {
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public synchronized void setPlaying(boolean isPlaying) {
        if (mHandler == null) {
            return;
        }
        if (!this.isPlaying && isPlaying) { // start
            mHandler.postDelayed(mShowViewPagerOneByOne, mFeedbackTime + DELAY_TIME);
            this.isPlaying = true;
        } else if (this.isPlaying && !isPlaying) { // stop
            // Passing null clears every pending callback and message on this Handler, including
            // the queued tick.
            mHandler.removeCallbacksAndMessages(null);
            this.isPlaying = false;
        }
    }

    private Runnable mShowViewPagerOneByOne = new Runnable() {
        @Override
        public void run() {
            mFeedbackTime = 0;
            if (mViewPager != null) {
                // With one page or one item nothing advances, but the tick still posts itself
                // again below while playing.
                if (mViewPager.getAdapter() != null
                        && mViewPager.getAdapter().getCount() > 1
                        && dataSize >1) {
                    // 显示到最后一张则需要转回第一张
                    if ((mViewPager.getCurrentItem() + 1) == mViewPager
                            .getAdapter().getCount()) {
                        // 用于定时定第一个
                        mViewPager.setCurrentItem(0,false);
                        // The wait is sized for scrolling back over every page: 5 pages give 500*4
                        // = 2000 ms, so the next tick comes 5000 ms later.
                        mFeedbackTime = mViewPager.getScrollDuration()
                                * (mViewPager.getAdapter().getCount() - 1);

                    } else {
                        // 用于定时滚
                        mViewPager.setCurrentItem(
                                mViewPager.getCurrentItem() + 1, true);
                        mFeedbackTime = mViewPager.getScrollDuration();
                    }

                }
            }

            // No new tick is posted once isPlaying is false, so a stop that lands while this tick
            // runs ends the loop.
            if (mHandler != null && isPlaying) {
                mHandler.postDelayed(mShowViewPagerOneByOne, mFeedbackTime
                        + DELAY_TIME);
            }

        }
    };
}
