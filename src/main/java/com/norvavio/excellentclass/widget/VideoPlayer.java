/*
 * A class-replay media widget that wraps a GSY video player and also serves as an audio player
 * with its own play button, seek bar and time labels. Callers call initView first, because it
 * registers the widget with the owner's lifecycle and sets the media type that later methods
 * check. They then call initVideoPlayer, which builds the player and wires its callbacks. Those
 * callbacks keep mIsPlaying, isPrepared, the orientation helper and the audio controls in step,
 * and forward each event to an optional outside callback. The lifecycle hooks pause, resume and
 * release the player, using shared flags to resume only what the widget itself paused.
 */
package com.norvavio.excellentclass.widget;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.VideoBottomBarBean;
import com.norvavio.excellentclass.databinding.LayoutVideoPlayerBinding;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.xw.repo.BubbleSeekBar;

/**
 * 课堂回放播放器组件，使用GsyPlayer
 */
public class VideoPlayer extends FrameLayout implements LifecycleObserver {
    private static final String TAG = "VideoPlayer";

    /**
     * Binding for layout_video_player; inflated once in init and used by every other method, so
     * nothing here may run before construction finishes.
     */
    private LayoutVideoPlayerBinding mBinding;
    /**
     * Created on the first initVideoPlayer call and reused by later calls; it stays disabled until
     * playback actually starts for video.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * Optional listener that receives each player event after this class has updated its own
     * state.
     */
    private GSYSampleCallBack mOutsideVideoCallBack;
    /**
     * Optional listener that receives the same throttled progress updates that drive the seek bar.
     */
    private GSYVideoProgressListener mProgressListener;
    /**
     * Set only in onPrepared and reset by each initVideoPlayer call; onDestroy uses it to decide
     * whether the player needs release.
     */
    private boolean isPrepared = false;
    /**
     * True from prepare, start or resume until a stop click; several lifecycle decisions depend on
     * it together with mIsPaused.
     */
    public boolean mIsPlaying = false;
    /**
     * True only after onPause has paused the player itself; onResume clears it.
     */
    public boolean mIsPaused = false;
    /**
     * One of the MediaType codes; it selects which views are shown and whether rotation and
     * statistics apply.
     */
    private int mMediaType = MediaType.TYPE_NONE;
    private Lifecycle mLifecycle;
    /**
     * Created with the constructing thread's looper, the UI thread for a view, so the audio
     * progress runnable may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Built once on the first startLoadAudioProgress call and then reposted, so the same instance
     * can be removed by stopLoadAudioProgress.
     */
    private Runnable mAudioProgressRunnable;
    /**
     * Time of the last progress UI update, used to limit updates to one per second.
     */
    private long mLastUpdateUiTime = 0;
    /**
     * Records whether the last onPause paused playback itself, so that onResume does not resume
     * media the user had paused on purpose.
     */
    private boolean mIsDoSthOnPause = true;

    public VideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the layout is inflated whether the view is built from code or
     * from XML.
     */
    public VideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setProgressListener(GSYVideoProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * Stored now and read when events fire, so it may be set before or after initVideoPlayer.
     */
    public void setOutsideVideoCallBack(GSYSampleCallBack outsideVideoCallBack) {
        mOutsideVideoCallBack = outsideVideoCallBack;
    }

    public int getDuration() {
        return mBinding.videoPlayer.getDuration();
    }

    /**
     * Reads through getCurrentPlayer rather than the embedded view, so the position comes from
     * whichever player instance is currently active.
     */
    public int getCurrentPositionWhenPlaying() {
        return mBinding.videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
    }

    /**
     * Hides the player's own header and sets a fixed height from the screen width. For example, a
     * 1080px wide screen with 28dp worth 84px gives (1080 − 84) × 0.559 ≈ 556px, and the int cast
     * drops the fraction.
     */
    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_video_player, this, true);
        //隐藏返回键和标题
        mBinding.videoPlayer.getBackButton().setVisibility(View.GONE);
        mBinding.videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //重设高度为(屏宽-28dp)的55.9%
        mBinding.videoPlayer.getLayoutParams().height = (int) (0.5590f * (Utils.getScreenMetrics(getContext()).widthPixels - Utils.dp2px(14 + 14)));
    }

    /**
     * @param owner     生命周期持有者
     * @param isLive    是否显示覆盖层
     * @param mediaType video or audio
     */
    public void initView(LifecycleOwner owner, boolean isLive, int mediaType) {
        // initVideoPlayer reads this value, so initView must be called first for the audio
        // controls and rotation rules to take effect.
        mMediaType = mediaType;
        mLifecycle = owner.getLifecycle();
        mLifecycle.addObserver(this);
        //显示覆盖层
        if (isLive) {
            mBinding.flCoverView.setVisibility(View.VISIBLE);
            // An empty listener makes the overlay clickable, so it consumes taps and they do not
            // reach the player beneath it.
            mBinding.flCoverView.setOnClickListener(v -> {
            });
        } else {
            mBinding.flCoverView.setVisibility(View.GONE);
        }

        // TYPE_AUDIO has no branch here, so in that case these views keep the visibility set in
        // the layout.
        if (mediaType == MediaType.TYPE_NONE) {
            mBinding.tvFreeToWatch.setVisibility(View.GONE);
            mBinding.ivBlackCoverImage.setVisibility(View.GONE);
            mBinding.llAudioPlayer.setVisibility(View.GONE);
        } else if (mediaType == MediaType.TYPE_VIDEO) {
            mBinding.tvFreeToWatch.setVisibility(View.VISIBLE);
            mBinding.ivBlackCoverImage.setVisibility(View.VISIBLE);
            // Routes through the player's start button so the same start path and callbacks run as
            // for a user tap.
            mBinding.tvFreeToWatch.setOnClickListener(v -> {
                //点击免费观看时开始播放
                mBinding.flCoverView.setVisibility(View.GONE);
                mBinding.videoPlayer.getStartButton().performClick();
            });
            mBinding.llAudioPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * A black placeholder fills the cover while the image loads or if it never loads.
     */
    public void initCover(String coverUrl) {
        RequestOptions requestOption = new RequestOptions().placeholder(new ColorDrawable(Color.BLACK));
        Glide.with(getContext()).load(coverUrl).apply(requestOption).into(mBinding.ivCoverImage);
    }

    /**
     * The bean is bound only when the bar is shown; hiding it leaves any earlier binding in place.
     */
    public void initBottomBar(boolean isShowBottomBar, VideoBottomBarBean bean) {
        //初始化底部栏
        if (isShowBottomBar) {
            mBinding.bottomBar.getRoot().setVisibility(VISIBLE);
            mBinding.bottomBar.setBean(bean);
        } else {
            mBinding.bottomBar.getRoot().setVisibility(GONE);
        }
    }

    /**
     * Starts playback from the beginning by passing a seek start of 0.
     */
    public void initVideoPlayer(Activity activity, String videoUrl, String coverUrl, String title, boolean autoPlay, int duration) {
        initVideoPlayer(activity, videoUrl, coverUrl, title, autoPlay, duration, 0);
    }

    /**
     * Can be called again for a new URL: it clears isPrepared, and the orientation helper is
     * disabled until the new media is prepared or started.
     */
    public void initVideoPlayer(Activity activity, String videoUrl, String coverUrl, String title, boolean autoPlay, int duration, int seekStart) {
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(activity, mBinding.videoPlayer);
        }
        mOrientationUtils.setEnable(false);
        isPrepared = false;

        ImageView imageViewCover = new ImageView(getContext());
        imageViewCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(coverUrl).into(imageViewCover);
        GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setPlayTag(videoUrl + getContext())
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setSeekOnStart(seekStart)
                .setRotateViewAuto(true)
                .setAutoFullWithSize(false)
                .setSpeed(WpsApp.videoPlaybackSpeed <= 0 ? 1.0f : WpsApp.videoPlaybackSpeed)
                .setPlayTag(videoUrl)
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration1) -> {
                    // Drops callbacks that come within a second of the last update. With updates
                    // at 1000ms, 1500ms and 2100ms, the one at 1500ms is skipped and the one at
                    // 2100ms runs (1100ms later).
                    if (System.currentTimeMillis() - mLastUpdateUiTime < 1000) {
                        return;
                    }
                    // 控制条更新间隔为1s
                    mBinding.seekBar.setProgress(progress);
                    mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(currentPosition));
                    // The outside listener is behind the same throttle, so it gets at most one
                    // call per second.
                    if (mProgressListener != null) {
                        mProgressListener.onProgress(progress, secProgress, currentPosition, duration1);
                    }
                    // The timestamp is taken after the UI work, so the next window is measured
                    // from the end of this update.
                    mLastUpdateUiTime = System.currentTimeMillis();
                }).setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is enabled only for video; audio playback keeps the screen
                        // orientation fixed.
                        isPrepared = true;
                        if (mMediaType == MediaType.TYPE_VIDEO) {
                            mOrientationUtils.setEnable(true);
                        }
                        mIsPlaying = true;
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onPrepared(url, objects);
                        }
                        KsoStatic.onEvent(EventParcel.newBuilder().eventName("learner_numbers")
                                .eventType(EventType.GENERAL).build());
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // 退出全屏时恢复竖屏
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Rotation is switched off for every media type on stop, so a paused video
                        // does not rotate into fullscreen.
                        mIsPlaying = false;
                        mOrientationUtils.setEnable(false);
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
                            // Stops the repeating audio progress runnable so it no longer reposts
                            // while stopped.
                            stopLoadAudioProgress();
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickStop(url, objects);
                        }
                        onMediaClickStatistic(mMediaType, "pause");
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        mIsPlaying = true;
                        if (mMediaType == MediaType.TYPE_VIDEO) {
                            mOrientationUtils.setEnable(true);
                        }
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickStartIcon(url, objects);
                        }
                        onMediaClickStatistic(mMediaType, "play");
                        // Any audio playing in the background through the media session is stopped
                        // before this media starts.
                        checkHasAudioPlayBackGround();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        if (mMediaType == MediaType.TYPE_VIDEO) {
                            mOrientationUtils.setEnable(true);
                        }
                        mIsPlaying = true;
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickResume(url, objects);
                        }
                        onMediaClickStatistic(mMediaType, "play");
                        checkHasAudioPlayBackGround();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion the audio UI is set to the end state: the full duration
                        // text and a bar at 100, the top of the 0–100 scale used by the seek
                        // handler.
                        if (mMediaType == MediaType.TYPE_AUDIO) {
                            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
                            mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(mBinding.videoPlayer.getDuration()));
                            mBinding.seekBar.setProgress(100);
                            stopLoadAudioProgress();
                        }
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onAutoComplete(url, objects);
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (mOutsideVideoCallBack != null) {
                            mOutsideVideoCallBack.onClickStopFullscreen(url, objects);
                        }
                    }
                }).setLockClickListener((view, lock) -> {
            // While the screen is locked, orientation tracking is disabled, so rotating the device
            // does not change fullscreen state until unlock.
            if (mOrientationUtils != null && mMediaType == MediaType.TYPE_VIDEO) {
                //配合下方的onConfigurationChanged
                mOrientationUtils.setEnable(!lock);
            }
        })
                .build(mBinding.videoPlayer.getCurrentPlayer());
        //设置全屏按键功能
        mBinding.videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            // The orientation helper is updated before fullscreen opens, so it records the state
            // that onQuitFullscreen later restores with backToProtVideo.
            mOrientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mBinding.videoPlayer.startWindowFullscreen(getContext(), true, true);
        });

        // Autoplay goes through the start button so the same callbacks fire as for a user tap,
        // including onClickStartIcon.
        if (autoPlay) {
            mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
        }
        if (mMediaType == MediaType.TYPE_AUDIO) {
            mBinding.tvAudioTitle.setText(title);
            // duration is given in seconds and multiplied by 1000 to get milliseconds, the unit
            // that getDuration passes to the same formatter; 90 becomes 90000.
            mBinding.tvAudioTimeEnd.setText(Utils.parseAudioTime(duration * 1000));
            // Background audio is stopped before the start button toggles play or pause, the same
            // order used in the start and resume callbacks.
            mBinding.ivAudioPlay.setOnClickListener(v -> {
                checkHasAudioPlayBackGround();
                mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
            });
            //音频播放进度控制
            mBinding.seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    // The seek bar is treated as a 0–100 scale. With a duration of 120000ms and a
                    // release at 25.0, the player seeks to 30000ms. The seek happens only on
                    // release, not while dragging.
                    mBinding.videoPlayer.seekTo((long) (mBinding.videoPlayer.getDuration() * progressFloat / 100));
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            });
        }
    }

    /**
     * 检查当前是否有音频正在后台播放
     */
    private void checkHasAudioPlayBackGround() {
        // Any exception from the media session is caught and printed, so failing to stop
        // background audio never prevents local playback from starting.
        try {
            MediaSessionConnection sessionConnection = WpsApp.getApplication().getSessionConnection();
            if (sessionConnection == null) {
                return;
            }
            // Only a prepared session is stopped. The broadcast is sent after the stop so that
            // receivers see the background audio as already stopped.
            if (MediaSessionConnection.checkPrepared(sessionConnection)) {
                //是否有音频播放，停止播放
                sessionConnection.getMediaController().getTransportControls().stop();
                Intent intent = new Intent();
                intent.setAction("wps_audio_back_playing_action");
                getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the loop only while audio is playing and not paused. The first call posts the runnable
     * at once; each run calls back here and reposts after one second, so the loop ends as soon as
     * the condition fails or the runnable is removed.
     */
    void startLoadAudioProgress() {
        if (mIsPlaying && !mIsPaused && mMediaType == MediaType.TYPE_AUDIO) {
            if (mAudioProgressRunnable == null) {
                mAudioProgressRunnable = () -> {
                    mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(mBinding.videoPlayer.getCurrentPositionWhenPlaying()));
                    if (mBinding.videoPlayer.getDuration() == 0) {
                        mBinding.seekBar.setProgress(0);
                    } else {
                        // The position becomes a percentage of the duration, for example 30000 of
                        // 120000ms gives 25. The zero-duration branch above avoids dividing by
                        // zero before the duration is known.
                        mBinding.seekBar.setProgress(mBinding.videoPlayer.getCurrentPositionWhenPlaying() * 1f / mBinding.videoPlayer.getDuration() * 100);
                    }

                    startLoadAudioProgress();//进入循环
                };
                mHandler.postDelayed(mAudioProgressRunnable, 0);
            } else {
                mHandler.postDelayed(mAudioProgressRunnable, 1000);
            }
        }
    }

    /**
     * Removes only pending posts of the cached runnable; the next startLoadAudioProgress call
     * reposts the same instance.
     */
    void stopLoadAudioProgress() {
        mHandler.removeCallbacks(mAudioProgressRunnable);
    }

    /**
     * Called through the lifecycle observer registered in initView.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        //已处于暂停状态(5)时不再处理
        if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
            // The player was already paused, for example by the user, so onResume must leave it
            // paused.
            mIsDoSthOnPause = false;
        } else {
            mIsDoSthOnPause = true;
            // The icon and flag are updated here because onVideoPause does not go through the
            // click callbacks that set them.
            mBinding.videoPlayer.getCurrentPlayer().onVideoPause();
            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
            mIsPaused = true;
        }
    }

    /**
     * 来电时暂停正在播放(状态2)的媒体
     */
    public void onPhoneRings() {
        // Uses the start button so the pause goes through the click callbacks, which update
        // mIsPlaying, the audio icon and the statistics.
        if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == 2) {
            mBinding.videoPlayer.getCurrentPlayer().getStartButton().performClick();
        }
    }

    /**
     * Reads mIsDoSthOnPause from the preceding onPause to choose between resuming and leaving
     * playback paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        //处于暂停状态(5)时，仅恢复由onPause暂停的播放
        if (mBinding.videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
            // Background audio is stopped before resuming, as on every start path in this class.
            if (mIsDoSthOnPause) {
                checkHasAudioPlayBackGround();
                mBinding.videoPlayer.getCurrentPlayer().onVideoResume(false);

                mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_pause);
                mIsPaused = false;
            } else {
                mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
            }
        } else {
            // The player is not paused, so there is nothing to resume; the audio controls are
            // reset to zero and the play icon.
            mIsPaused = false;
            mBinding.ivAudioPlay.setImageResource(R.drawable.icon_audio_big_play);
            mBinding.tvAudioTimeCurrent.setText("00:00");
            mBinding.seekBar.setProgress(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The player is released while mIsPlaying is set, or once it has been prepared. mIsPlaying
        // is set by prepare, start and resume, and cleared by stop.
        if (mIsPlaying || isPrepared) {
            mBinding.videoPlayer.getCurrentPlayer().release();
        }
        // Releasing the listener does not depend on playback state, so it runs even when the
        // player was never prepared.
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    /**
     * Portrait restores the activity padding and landscape removes it; these casts check the
     * context type first.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setActivityPadding();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setActivityNoPadding();
            }
        }
        //如果旋转了就全屏
        if (mIsPlaying && !mIsPaused && mMediaType == MediaType.TYPE_VIDEO) {
            // Playback is handed to the player's rotation handling only for video that is actively
            // playing, so rotating while paused or playing audio keeps the inline view.
            mBinding.videoPlayer.onConfigurationChanged((Activity) getContext(), newConfig, mOrientationUtils, true, true);
        }
    }

    /**
     * 功能：课堂回放播放统计
     *
     * @param mediaType 媒体类型，参照 {@link VideoPlayer.MediaType}
     * @param action    响应动作 ，play | pause
     */
    private void onMediaClickStatistic(int mediaType, String action) {
        // Only video actions are logged; audio and none send no event.
        if (mediaType == MediaType.TYPE_VIDEO) {
            KsoStatic.onEvent(EventParcel.newBuilder().eventName("courselearning_video").eventType(EventType.GENERAL).eventParam("type", action).build());
        }
    }

    /**
     * Integer codes passed to initView and stored in mMediaType.
     */
    public static class MediaType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_AUDIO = 2;
    }
}
