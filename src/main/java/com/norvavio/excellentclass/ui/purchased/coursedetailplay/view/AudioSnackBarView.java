/*
 * Shows a small audio bar that mirrors the app-wide media session. A controller callback is
 * registered on the shared session connection, and each metadata or playback-state update redraws
 * the avatar, title, times, progress control and close icon. inflateAudioSnackBar and playAudio
 * store mMediaId, mAlbumId and mAudioType. realPlayAudio and the click handler fall back on these
 * ids when the session has nothing prepared. While audio plays, a CountDownTimer redraws the
 * progress once a second. registerLifeCycle has to be called so that ON_DESTROY unregisters the
 * callback and cancels that timer.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.AudioSnackBarLayoutBinding;
import com.norvavio.excellentclass.interfaces.DoubleClickListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterProgressBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RecentWatchData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 小的精品课音频条
 * 点击这里进入精品课详情页
 */
public class AudioSnackBarView extends FrameLayout implements LifecycleObserver {
    private static final String TAG = AudioSnackBarView.class.getSimpleName();
    /**
     * Built once when the class loads and shared by every instance, so all bars use the same 5 dp
     * corner transform for the avatar.
     */
    private static final RoundedCorners sRoundedCorners = new RoundedCorners(Utils.dp2px(5));
    /**
     * mIsHide changes only when a slide in startAnimation finishes, and mIsAnimation keeps a
     * second slide from starting over a running one.
     */
    private boolean mIsHide = false;
    private boolean mIsAnimation = false;

    /**
     * The connection belongs to the application object, not to this view, which only registers and
     * unregisters its own callback on it.
     */
    private MediaSessionConnection mSessionConnection;
    private MyControllerCallback mControllerCallback;
    /**
     * A new timer is made on every playing or buffering state. clearProgress cancels the old one
     * before each replacement and whenever playback stops or pauses.
     */
    private ProgressTimer mProgressTimer;

    private AudioSnackBarLayoutBinding mBinding;

    private OnAudioPlayingStateChangedListener mOnAudioPlayingStateChangedListener;

    public AudioSnackBarView(Context context) {
        this(context, null);
    }

    public AudioSnackBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The callback has to exist before initializeMediaSession registers it, and initView has
        // to inflate mBinding first. An already prepared session pushes metadata and state into
        // the bound views straight away.
        mControllerCallback = new MyControllerCallback();
        initView(context);
        initializeMediaSession();
    }

    // 当前播放的这条media的id
    // 使用精品课精学型的章节id
    private String mMediaId = "";

    // 课程id
    private String mAlbumId = "";

    // 音频的类型
    private String mAudioType = "audio_none_type";

    /**
     * 更新 AudioSnackBar 必要的数据
     */
    public void inflateAudioSnackBar(RecentWatchData data) {
        // Both guards hide the bar but leave the stored ids untouched, so a later realPlayAudio
        // still replays whatever was stored before.
        if (Utils.isStrEmpty(data.chapterId)) {
            mBinding.getRoot().setVisibility(View.GONE);
            return;
        }

        // Only course-type audio is shown from recent-watch data. Any other type, including null,
        // hides the bar.
        if (!"audio_course_type".equals(data.audioType)) {
            mBinding.getRoot().setVisibility(View.GONE);
            return;
        }

        mBinding.getRoot().setVisibility(View.VISIBLE);
        invalidate();

        RequestOptions myOptions = RequestOptions.bitmapTransform(sRoundedCorners)
                .override(Utils.dp2px(31), Utils.dp2px(31))
                .error(R.drawable.course_icon);

        Glide.with(getContext()).load(data.teacherImg)
                .apply(myOptions)
                .into(mBinding.ivTeacherAvatar);

        mBinding.tvChapterTitleSmall.setText(data.chapterTitle);

        // A saved progress row is optional. Without one, the current-time text keeps whatever it
        // showed before.
        ChapterProgressBean progress = DBManage.getInstance().loadChapterProgress(data.courseId, data.chapterId);
        if (progress != null) {
            mBinding.tvAudioTimeCurrentSmall.setText(Utils.parseAudioTime(progress.playLength));
        }
        mBinding.tvAudioTimeEndSmall.setText(Utils.parseAudioTime(data.mediaLength));

        //重点
        mMediaId = data.chapterId;
        // mMediaId and mAudioType set here are what realPlayAudio and the single-tap handler use
        // when the session has nothing prepared.
        mAlbumId = data.courseId;
        mAudioType = data.audioType;
    }

    private void initializeMediaSession() {
        mSessionConnection = WpsApp.getApplication().getSessionConnection();
        mSessionConnection.registerCallback(mControllerCallback);
        // With no controller, or nothing prepared, the bar stays hidden as initView left it until
        // metadata arrives or inflateAudioSnackBar shows it.
        if (mSessionConnection.getMediaController() != null) {
            if (MediaSessionConnection.checkPrepared(mSessionConnection)) {
                updateMediaMetadata(mSessionConnection.getMediaController().getMetadata());
                updatePlaybackState(mSessionConnection.getMediaController().getPlaybackState());
            }
        }
    }

    private void initView(Context context) {
        // The layout is inflated into this FrameLayout with attachToRoot true. The code then
        // toggles the visibility of mBinding.getRoot(), never this view's own visibility.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.audio_snack_bar_layout, this, true);
        // A tap on the progress control pauses, resumes, restarts from 0 or replays the stored
        // media, depending on the session state (see realPlayAudio).
        mBinding.audioProgress.setOnClickListener(v -> realPlayAudio());
        mBinding.getRoot().setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {

            }

            @Override
            public void onSingleClick(View v) {
                // When something is prepared, the audio type comes from the session metadata.
                // Otherwise it comes from the type stored by inflateAudioSnackBar, playAudio or
                // the last metadata update.
                if (MediaSessionConnection.checkPrepared(mSessionConnection)) {
                    MediaControllerCompat controller = mSessionConnection.getMediaController();
                    if (controller == null) {
                        return;
                    }

                    MediaMetadataCompat metadata = controller.getMetadata();
                    if (metadata == null) {
                        return;
                    }
                    // Any type other than course audio, including a missing one, shows a toast
                    // saying the audio has no transcript, and nothing opens.
                    String audioType = metadata.getString("audioType");
                    if (audioType == null || !audioType.equals("audio_course_type")) {
                        Toast.makeText(getContext(), "本音频没有文稿", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The course id is looked up in the chapter list by mMediaId, not taken from
                    // mAlbumId. If either value is empty, the tap does nothing.
                    String courseId = DBManage.getInstance().getCourseIdFromChapterList(mMediaId);

                    if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(mMediaId)) {
                        CourseDetailPlayActivity.startToPlayerActivity(getContext(), courseId, mMediaId);
                    }

                } else {
                    // 如果当前没有播放
                    if (!"audio_course_type".equals(mAudioType)) {
                        return;
                    }
                    String courseId = DBManage.getInstance().getCourseIdFromChapterList(mMediaId);

                    if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(mMediaId)) {
                        CourseDetailPlayActivity.startToPlayerActivity(getContext(), courseId, mMediaId);
                    }
                }
            }
        });

        mBinding.ivAudioClose.setOnClickListener(v -> {
            //如果在播放或者暂停 则进行停止
            if (MediaSessionConnection.checkPrepared(WpsApp.getApplication().getSessionConnection())) {
                WpsApp.getApplication().getSessionConnection().getMediaController().getTransportControls().stop();
                Intent intent = new Intent();
                // The broadcast carries no extras, so receivers can match it only by this action
                // string.
                intent.setAction("wps_audio_back_playing_action");
                getContext().sendBroadcast(intent);
            }
            mBinding.getRoot().setVisibility(View.GONE);

            //删除播放列表数据
            DBManage.getInstance().deleteAllRecentData();
            // 重置媒体相关信息
            resetIds();

        });
        // The bar starts hidden until inflateAudioSnackBar or the first real metadata makes it
        // visible.
        mBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * These are the same values the fields start with. "audio_none_type" is the value
     * realPlayAudio treats as nothing to replay.
     */
    private void resetIds() {
        mMediaId = "";
        mAlbumId = "";
        mAudioType = "audio_none_type";
    }

    public void registerLifeCycle(LifecycleOwner lifecycle) {
        // Without this registration, the ON_DESTROY cleanup in unregisterCallback never runs. The
        // callback then stays on the shared connection and the timer is not cancelled.
        lifecycle.getLifecycle().addObserver(this);
    }

    /**
     * 主要用于closeBar后点击进度条
     */
    private void realPlayAudio() {
        if (mSessionConnection == null) return;
        if (mSessionConnection.getMediaController() == null) return;
        MediaControllerCompat.TransportControls transportControls = mSessionConnection.getMediaController().getTransportControls();
        // When nothing is prepared, the stored mMediaId is replayed with its audio type in the
        // extras. An empty id, or the "audio_none_type" value that resetIds writes, leaves nothing
        // to replay.
        if (!MediaSessionConnection.checkPrepared(mSessionConnection)) {
            // 如果当前没有播放内容 先判断之前是否暂停过
            if (Utils.isStrEmpty(mMediaId)) {
                return;
            }

            if (mAudioType.equals("audio_none_type")) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("audioType", mAudioType);
            transportControls.playFromMediaId(mMediaId, bundle);
            return;
        }
        PlaybackStateCompat stateCompat = mSessionConnection.getMediaController().getPlaybackState();
        if (stateCompat != null) {
            // A playing session is paused. Otherwise, if play is allowed, a position at or past
            // the duration seeks to 0 without calling play. For example, position 180000 with
            // duration 180000 only rewinds, while position 90000 resumes.
            if (MediaSessionConnection.isPlaying(stateCompat.getState())) {
                transportControls.pause();
            } else {
                if (MediaSessionConnection.isPlayEnabled(stateCompat.getActions(), stateCompat.getState())) {
                    long maxValue = mSessionConnection.getMediaController().getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                    if (stateCompat.getPosition() >= maxValue) {
                        transportControls.seekTo(0);
                    } else {
                        transportControls.play();
                    }
                } else {
                    // Any other state, where play is not enabled, is only logged.
                    Log.e(TAG, "暂未知晓的状态 : " + stateCompat.getState());
                }
            }
        }
    }

    /**
     * 提供给外部的接口
     */
    public void playAudio(@NonNull AudioBasicAttribute audioBasicAttribute) {
        if (audioBasicAttribute == null) return;
        // Only media type 2 with a non-empty URL is handled. Anything else returns without a
        // message.
        if (audioBasicAttribute.getMediaType() != 2) return;
        if (Utils.isStrEmpty(audioBasicAttribute.getMediaUrl())) return;

        MediaControllerCompat controllerCompat = mSessionConnection.getMediaController();
        if (controllerCompat == null) return;

        // 如果当前没有播放内容
        if (Utils.isStrEmpty(this.mMediaId)) {
            // With no stored id, the ids are taken from the argument and playback starts. Only
            // this path also puts albumId into the extras.
            mMediaId = audioBasicAttribute.getMediaId();
            mAlbumId = audioBasicAttribute.getAlbumId();
            mAudioType = audioBasicAttribute.getAudioType();

            Bundle bundle = new Bundle();
            bundle.putString("audioType", audioBasicAttribute.getAudioType());
            bundle.putString("albumId", audioBasicAttribute.getAlbumId());
            // The whole attribute is put in the extras only when its runtime class is
            // Serializable.
            if (audioBasicAttribute instanceof Serializable)
                bundle.putSerializable("audioData", (Serializable) audioBasicAttribute);

            controllerCompat.getTransportControls().playFromMediaId(audioBasicAttribute.getMediaId(), bundle);
            return;
        }

        // 如果当前正在播放的就是点击的这段
        if (audioBasicAttribute.getMediaId().equals(mMediaId)) {
            realPlayAudio();
        } else {
            // 如果不是本身 则需要进行重新播放
            mMediaId = audioBasicAttribute.getMediaId();
            mAlbumId = audioBasicAttribute.getAlbumId();
            mAudioType = audioBasicAttribute.getAudioType();

            Bundle bundle = new Bundle();
            bundle.putString("audioType", audioBasicAttribute.getAudioType());
            if (audioBasicAttribute instanceof Serializable)
                bundle.putSerializable("audioData", (Serializable) audioBasicAttribute);
            controllerCompat.getTransportControls().playFromMediaId(audioBasicAttribute.getMediaId(), bundle);
        }
    }

    /**
     * Works the same way as the slide in AskImageView, but the hide offset is the height plus 20
     * dp. It tests this view's own visibility, which nothing in this class sets.
     */
    public void startAnimation(boolean isShow) {
        if (!mIsAnimation && getVisibility() != GONE) {
            if (isShow) {
                if (!mIsHide) {
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0).setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIsAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIsHide = false;
                        mIsAnimation = false;
                    }
                });
                animator.start();
            } else {
                if (mIsHide) {
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight() + Utils.dp2px(20)).setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIsAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIsHide = true;
                        mIsAnimation = false;
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Reports where the last finished slide left the view, not a slide in progress and not whether
     * the bar is shown.
     */
    public boolean isHide() {
        return mIsHide;
    }

    /**
     * Sends session callbacks into the same update methods that the constructor uses for a session
     * that is already prepared.
     */
    private class MyControllerCallback implements MediaSessionConnection.IControllerCallback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            updatePlaybackState(state);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadataCompat metadata) {
            updateMediaMetadata(metadata);
        }
    }

    /**
     * Cancels the timer but keeps the reference and leaves the progress display as it is. Calling
     * it again cancels the same timer again.
     */
    public void clearProgress() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
    }

    private void updateMediaMetadata(@Nullable MediaMetadataCompat metadata) {
        // Null, or the NOTHING_PLAYING object (compared by identity), stops the timer but leaves
        // the bar with its last visibility and text.
        if (metadata == null || metadata == MediaSessionConnection.NOTHING_PLAYING) {
            invalidate();
            clearProgress();
            return;
        }

        // Any real metadata shows the bar again, even after the close icon hid it.
        mBinding.getRoot().setVisibility(View.VISIBLE);
        invalidate();
        String url = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
        String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);

        // When offline, the placeholder icon is set directly instead of asking Glide to load the
        // URL.
        if (Utils.isNetConnect(getContext())) {
            RequestOptions myOptions = RequestOptions.bitmapTransform(sRoundedCorners)
                    .override(Utils.dp2px(31), Utils.dp2px(31))
                    .error(R.drawable.course_icon);

            Glide.with(AudioSnackBarView.this.getContext())
                    .load(url)
                    .apply(myOptions)
                    .into(mBinding.ivTeacherAvatar);
        } else {
            mBinding.ivTeacherAvatar.setImageResource(R.drawable.course_icon);
        }

        mBinding.tvChapterTitleSmall.setText(title);

        long durationValue = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        // The current time shown here comes from the controller's playback state, not from the
        // metadata.
        PlaybackStateCompat playbackStateCompat = mSessionConnection.getMediaController().getPlaybackState();

        // 设置当前播放的时间
        mBinding.tvAudioTimeCurrentSmall.setText(Utils.parseAudioTime(playbackStateCompat.getPosition()));

        // A duration of zero, which is also what a missing key returns, leaves the previous end
        // time in place.
        if (durationValue > 0) {
            mBinding.tvAudioTimeEndSmall.setText(Utils.parseAudioTime(durationValue));
        }

        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // A non-empty media id from the session replaces the stored one, so later taps act on what
        // is actually loaded.
        if (!Utils.isStrEmpty(mediaId) && !mediaId.equals(mMediaId)) {
            mMediaId = mediaId;
        }

        String audioType = metadata.getString("audioType");
        Log.i(TAG, "MediaMetadataCompat.audioType = " + audioType);
        // An empty or missing type keeps the stored mAudioType.
        if (!Utils.isStrEmpty(audioType))
            mAudioType = audioType;
    }

    private void updatePlaybackState(@Nullable PlaybackStateCompat state) {
        if (state == null) {
            return;
        }

        // The EMPTY_PLAYBACK_STATE object is matched by identity and handled like a stop: state 2
        // and no timer. Unlike the default branch, it neither changes the close icon nor calls the
        // listener.
        if (state == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
            mBinding.audioProgress.setState(2);
            clearProgress();
            return;
        }

        int playbackState = state.getState();
        switch (playbackState) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_BUFFERING:
                // While playing or buffering, the close icon is hidden and the progress control
                // gets state 4. Every other state shows the icon and sets state 2.
                mBinding.ivAudioClose.setVisibility(GONE);
                mBinding.audioProgress.setState(4);
                // Called on each playing or buffering update, so the countdown is rebuilt from the
                // session's latest position and speed.
                startProgressing(state);
                MediaMetadataCompat metadata = mSessionConnection.getMediaController().getMetadata();
                // The listener is called only when metadata exists, because getMediaIdFromMetadata
                // reads the id from it.
                if (mOnAudioPlayingStateChangedListener != null && metadata != null) {
                    mOnAudioPlayingStateChangedListener.onMediaPlaying(getMediaIdFromMetadata());
                }
                break;
            default:
                // 其他状态都已经清除 刷新了Progress
                mBinding.ivAudioClose.setVisibility(VISIBLE);
                mBinding.audioProgress.setState(2);
                clearProgress();
                metadata = mSessionConnection.getMediaController().getMetadata();
                if (mOnAudioPlayingStateChangedListener != null && metadata != null) {
                    mOnAudioPlayingStateChangedListener.onMediaPausedOrStopped(getMediaIdFromMetadata());
                }
                // Only a paused state writes its position. Other non-playing states keep the last
                // shown time.
                if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                    mBinding.tvAudioTimeCurrentSmall.setText(Utils.parseAudioTime(state.getPosition()));
                }
                break;
        }
    }

    private String getMediaIdFromMetadata() {
        // Reads the controller metadata again instead of using mMediaId. Both callers check that
        // the metadata is non-null first.
        return mSessionConnection.getMediaController().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    private void startProgressing(PlaybackStateCompat state) {
        // The position in milliseconds is cut to an int before the range check.
        int currentTime = (int) state.getPosition();
        long maxValue = 0;
        MediaMetadataCompat metadata = mSessionConnection.getMediaController().getMetadata();
        if (metadata != null) {
            maxValue = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        }
        // This needs a positive duration and a position inside it. If the check fails, the display
        // is left alone and any earlier timer keeps running, because clearProgress is not reached.
        if (maxValue > 0 && currentTime >= 0 && maxValue >= currentTime) {
            mBinding.audioProgress.setProgress(currentTime / (float) maxValue);
            mBinding.tvAudioTimeCurrentSmall.setText(Utils.parseAudioTime(currentTime));
            // The remaining real time is scaled by playback speed. For example, 60000 ms left at
            // speed 1.5 gives a 40000 ms countdown that ticks every 1000 ms.
            long remainingTime = (long) ((maxValue - currentTime) / state.getPlaybackSpeed());
            clearProgress();
            mProgressTimer = new ProgressTimer(remainingTime, 1000);
            mProgressTimer.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterCallback() {
        if (mSessionConnection != null && mControllerCallback != null) {
            mSessionConnection.unregisterCallback(mControllerCallback);
        }
        clearProgress();
    }

    public void setStateChangedListener(OnAudioPlayingStateChangedListener listener) {
        mOnAudioPlayingStateChangedListener = listener;
        // Reports audio that is already playing straight away, so a new listener does not have to
        // wait for the next state change.
        checkIsPlaying();
    }

    private void checkIsPlaying() {
        if (mSessionConnection == null) {
            return;
        }
        if (mSessionConnection.getMediaController() == null) {
            return;
        }

        PlaybackStateCompat stateCompat = mSessionConnection.getMediaController().getPlaybackState();
        MediaMetadataCompat metadata = mSessionConnection.getMediaController().getMetadata();
        if (metadata != null && stateCompat != null) {
            // Only playing or buffering states with a non-empty media id call the listener. A
            // paused, stopped or empty state does nothing here.
            if (stateCompat == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
                return;
            }
            int state = stateCompat.getState();
            switch (state) {
                case PlaybackStateCompat.STATE_PLAYING:
                case PlaybackStateCompat.STATE_BUFFERING:
                    String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                    if (Utils.isStrEmpty(id)) {
                        return;
                    }
                    if (mOnAudioPlayingStateChangedListener != null) {
                        mOnAudioPlayingStateChangedListener.onMediaPlaying(id);
                    }
                    break;
            }
        }
    }

    // 进度timer
    private class ProgressTimer extends CountDownTimer {
        private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        /**
         * The field is set once, after the super call in the constructor, from the connection's
         * current controller. With a null controller every tick does nothing.
         */
        private MediaControllerCompat mediaController = mSessionConnection.getMediaController();
        // 最大值
        private long maxValue;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // maxValue stays 0 with no controller or no metadata, and onTick then skips drawing.
            if (mediaController == null) return;
            MediaMetadataCompat metadata = mediaController.getMetadata();
            if (metadata == null) {
                this.maxValue = 0;
            } else {
                this.maxValue = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mediaController == null) return;
            // Each tick reads the live position from the session instead of counting down itself,
            // so seeks show up. The countdown only limits how long the ticks go on.
            long progress = mediaController.getPlaybackState().getPosition();
            if (maxValue > 0) {
                mBinding.audioProgress.setProgress((float) progress / maxValue);
                mBinding.tvAudioTimeCurrentSmall.setText(Utils.parseAudioTime(progress));
            }
        }

        /**
         * Nothing happens when the countdown ends. The next playing or buffering state builds a
         * new timer through startProgressing.
         */
        @Override
        public void onFinish() {

        }
    }
}
