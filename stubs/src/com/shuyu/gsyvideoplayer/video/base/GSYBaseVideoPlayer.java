/*
 * Stand-in for GSYVideoPlayer's player views (com.shuyu.gsyvideoplayer.video.*, not served by any
 * registry; the library's GSYVideoView/GSYVideoControlView layers are folded in here). A FrameLayout
 * that inflates getLayoutId() and drives the shared GSYVideoManager, which decodes and shows nothing.
 * The library's layout is not shipped: views are found by these id names, each optional, in the
 * layout's package: start (play/pause, selected while playing), back, title, fullscreen (ImageView,
 * getEnlargeImageRes/getShrinkImageRes when not 0), surface_container (taps and drags), layout_top,
 * layout_bottom (hidden with start 2.5 s into playing, shown again by a tap), loading (shown while
 * preparing), current, total (times), progress (SeekBar, 0..100) and lock_screen (full screen only).
 * States and callbacks follow the library: the start button prepares (onClickStartIcon, or
 * onClickStartError after an error or the end), pauses (onClickStop) or resumes (onClickResume); then
 * onPrepared, onAutoComplete, onPlayError. The progress listener is called every second while
 * playing (secProgress 0: nothing is buffered). startWindowFullscreen puts a copy made with the
 * (Context, Boolean) constructor over the activity's content; its back and fullscreen buttons, or a
 * portrait onConfigurationChanged, take it away again (onQuitFullscreen). A horizontal drag seeks; a
 * vertical one sets mBrightness or mChangeVolume, which change nothing. No wifi prompt, cache, audio
 * focus, small window or list handling.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int THRESHOLD = 80;
    private static final long HIDE_DELAY = 2500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected String mUrl = "";
    protected String mTitle = "";
    protected float mSpeed = 1;
    protected long mSeekOnStart;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = this::progressTick;
    private final Runnable mHideTask = this::hideAllWidget;
    private View mTopContainer;
    private View mBottomContainer;
    private View mLoadingView;
    private View mLockScreen;
    private TextView mCurrentTimeTextView;
    private TextView mTotalTimeTextView;
    private SeekBar mProgressBar;
    private boolean mIsTouchWiget = true;
    private boolean mNeedLockFull;
    private boolean mLockCurScreen;
    private boolean mWidgetsHidden;
    private boolean mPauseBeforePrepared;
    private boolean mTouchMoved;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;
    private float mDownX;
    private float mDownY;
    private long mDownPosition;
    private GSYSampleCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mGSYVideoProgressListener;
    private LockClickListener mLockClickListener;
    /** The full-screen copy, while it shows (on the normal view). */
    GSYBaseVideoPlayer mFullPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /** 0: the fullscreen button keeps its image. */
    public int getEnlargeImageRes() {
        // This stub answers 0 when no image is set, unlike the library, which falls back to its
        // own enlarge drawable.
        return 0;
    }

    public int getShrinkImageRes() {
        // This stub answers 0 when no image is set, unlike the library, which falls back to its
        // own shrink drawable.
        return 0;
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mFullscreenButton = find("fullscreen");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mLoadingView = find("loading");
        mLockScreen = find("lock_screen");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mProgressBar = find("progress");
        View surface = find("surface_container");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(v -> lockTouchLogic());
        }
        if (surface != null) {
            surface.setOnTouchListener(this::onSurfaceTouch);
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekTo((long) getDuration() * seekBar.getProgress() / 100);
                }
            });
        }
        int image = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (mFullscreenButton != null && image != 0) {
            mFullscreenButton.setImageResource(image);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getResources().getResourcePackageName(getLayoutId()));
        return id == 0 ? null : (T) findViewById(id);
    }

    public void setUp(String url, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setSpeed(speed, false);
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        setStateAndUi(mCurrentState);
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** 0 when not playing or paused. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return 0;
        }
        return (int) getGSYVideoManager().getCurrentPosition();
    }

    /** 0 when unknown. */
    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    public void seekTo(long position) {
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().seekTo(position);
        }
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) {
                    if (mCurrentState == CURRENT_STATE_NORMAL) {
                        mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                    }
                }
                startPrepare();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    protected void startPrepare() {
        GSYVideoManager manager = getGSYVideoManager();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.prepare(mUrl, mSpeed);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** From GSYVideoManager. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        getGSYVideoManager().start();
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            onVideoPause();
        }
    }

    /** From GSYVideoManager: played to the end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** From GSYVideoManager: another view took the player over. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** From GSYVideoManager. */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /** Media info (701/702: buffering starts/ends); the stand-in manager sends none. */
    public void onInfo(int what, int extra) {
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (getGSYVideoManager().listener() == this && getGSYVideoManager().isPlaying()) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** The position is kept while paused, so seek changes nothing. */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && getGSYVideoManager().listener() == this) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().releaseMediaPlayer();
            getGSYVideoManager().setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mStartButton != null) {
            mStartButton.setSelected(state == CURRENT_STATE_PLAYING);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        }
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mHideTask);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.post(mProgressTask);
            mHandler.postDelayed(mHideTask, HIDE_DELAY);
        } else if (!mLockCurScreen) {
            showAllWidget();
        }
    }

    private void progressTick() {
        if (getGSYVideoManager().listener() != this || mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(duration));
        }
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, 0, position, duration);
        }
        mHandler.postDelayed(mProgressTask, 1000);
    }

    private static String stringForTime(int ms) {
        int seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    protected void hideAllWidget() {
        mWidgetsHidden = true;
        for (View view : new View[]{mTopContainer, mBottomContainer, mStartButton, mLockScreen}) {
            if (view != null) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    private void showAllWidget() {
        mWidgetsHidden = false;
        for (View view : new View[]{mTopContainer, mBottomContainer, mStartButton}) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
        if (mLockScreen != null && mIfCurrentIsFullscreen && mNeedLockFull) {
            mLockScreen.setVisibility(VISIBLE);
        }
    }

    private void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        mLockScreen.setSelected(mLockCurScreen);
        if (mLockCurScreen) {
            hideAllWidget();
            mLockScreen.setVisibility(VISIBLE);
        } else {
            showAllWidget();
        }
        if (mLockClickListener != null) {
            mLockClickListener.onClick(mLockScreen, mLockCurScreen);
        }
    }

    private boolean onSurfaceTouch(View surface, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownPosition = getCurrentPositionWhenPlaying();
                mTouchMoved = false;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float absDeltaX = Math.abs(event.getX() - mDownX);
                float absDeltaY = Math.abs(event.getY() - mDownY);
                if (!mTouchMoved && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
                    mTouchMoved = true;
                    if (!mLockCurScreen && (mIfCurrentIsFullscreen || mIsTouchWiget)) {
                        touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && getDuration() > 0 && surface.getWidth() > 0) {
                    long delta = (long) ((event.getX() - mDownX) * getDuration() / surface.getWidth());
                    seekTo(Math.max(0, Math.min(getDuration(), mDownPosition + delta)));
                } else if (!mTouchMoved) {
                    onClickSurface();
                }
                return true;
            default:
                return false;
        }
    }

    /** Decides what a drag does: seek for a horizontal one, else brightness (left half) or volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else {
            mBrightness = mDownX < getWidth() * 0.5f;
            mChangeVolume = !mBrightness;
        }
    }

    private void onClickSurface() {
        if (mIfCurrentIsFullscreen && mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
        }
        if (mLockCurScreen) {
            mLockScreen.setVisibility(mLockScreen.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        } else if (mWidgetsHidden) {
            showAllWidget();
            mHandler.removeCallbacks(mHideTask);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(mHideTask, HIDE_DELAY);
            }
        } else {
            hideAllWidget();
        }
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        Activity activity = scanForActivity(context);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
        cloneParams(this, full);
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT))
                .addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHideActionBar = actionBar;
        mHideStatusBar = statusBar;
        showBars(activity, false);
        if (full.mBackButton != null) {
            full.mBackButton.setVisibility(VISIBLE);
            full.mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        mFullPlayer = full;
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(full);
        }
        return full;
    }

    protected void clearFullscreenLayout() {
        if (mFullPlayer != null) {
            resolveNormalVideoShow(mFullPlayer,
                    (ViewGroup) scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT),
                    (GSYVideoPlayer) mFullPlayer);
        }
    }

    /** Takes the full-screen copy oldF out of vp and carries its state back to this view. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView((View) oldF.getParent());
        }
        mFullPlayer = null;
        if (gsyVideoPlayer != null) {
            if (getGSYVideoManager().listener() == gsyVideoPlayer) {
                getGSYVideoManager().setListener(this);
            }
            cloneParams(gsyVideoPlayer, this);
        }
        showBars(scanForActivity(getContext()), true);
        if (mFullscreenButton != null && getEnlargeImageRes() != 0) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Carries the options, callbacks and state from one view to the other (normal and full screen). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(to.mTitle);
        }
        to.setStateAndUi(from.mCurrentState);
    }

    /** Landscape shows the full-screen copy; portrait takes it away. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
            boolean hideActionBar, boolean hideStatusBar) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            clearFullscreenLayout();
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    private void showBars(Activity activity, boolean show) {
        if (mHideStatusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (mHideActionBar && actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    private static Activity scanForActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
