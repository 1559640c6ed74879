/*
 * Base fragment for audio playback screens that connects the UI to the application-wide media
 * session and leaves the actual rendering to subclasses. On view creation it attaches the
 * session's MediaController to the host activity and registers a controller callback that forwards
 * playback state and metadata to the abstract update methods. It also registers a countdown
 * listener with TimeTerminalHelper that feeds updateTimeText. The speed and timer dialogs send
 * their choices back through inner callbacks, and ProgressTimer polls the controller to drive
 * onPlayProgress. onDestroy undoes both registrations and cancels the timer.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.dialog.AudioOperationDialog;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioSpeedSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnAudioTimeSelectedCallback;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnTimeTikTokListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.TimeTerminalHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CourseDetailAudioBaseFragment extends CourseDetailPlayBaseFragment {

    //进度条
    protected ProgressTimer progressTimer;

    /**
     * The same instance is registered in createMediaSession and unregistered in onDestroy, so it
     * must not be replaced in between.
     */
    protected MyControllerCallback controllerCallback = new MyControllerCallback();

    //定时倒计时的监听器
    private TimeTikTokListener timeTikTokListener = new TimeTikTokListener();

    //播放速度选择的回调
    private AudioSpeedSelectedCallback audioSpeedSelectedCallback = new AudioSpeedSelectedCallback();

    //定时时长选择的回调
    private AudioTimeSelectedCallback audioTimeSelectedCallback = new AudioTimeSelectedCallback();

    //用于格式化定时倒计时时间的时间格式器
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
    /**
     * A single Date reused by TimeTikTokListener: each tick resets its time instead of allocating
     * a new object.
     */
    private Date date = new Date();

    /**
     * Session wiring runs only after the view exists, because createMediaSession immediately calls
     * updatePlaybackState, which subclasses implement against their views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createMediaSession();
        TimeTerminalHelper.getInstance().registerTimeTikTokListener(timeTikTokListener);
    }

    /**
     * Returns the connection held by the application; it can be null, which createMediaSession and
     * onDestroy both check.
     */
    protected MediaSessionConnection getSessionConnection() {
        return WpsApp.getApplication().getSessionConnection();
    }

    /**
     * When there is no connection, nothing is registered and no state is pushed. Otherwise the
     * current playback state is pushed once, so the UI matches playback that began before this
     * fragment existed.
     */
    private void createMediaSession() {
        if (getSessionConnection() == null)
            return;

        MediaControllerCompat.setMediaController(getActivity(), getSessionConnection().getMediaController());
        getSessionConnection().registerCallback(controllerCallback);
        if (getSessionConnection().getMediaController() != null)
            updatePlaybackState(getSessionConnection().getMediaController().getPlaybackState());
    }

    /**
     * Both listeners are removed before super.onDestroy so later session or countdown events
     * cannot reach update methods on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (getSessionConnection() != null) {
            getSessionConnection().unregisterCallback(controllerCallback);
        }
        if (timeTikTokListener != null) {
            TimeTerminalHelper.getInstance().unregisterTimeTikTokListener(timeTikTokListener);
        }
        clearAnimator();
        super.onDestroy();
    }

    /**
     * Does nothing when no ProgressTimer has been created yet.
     */
    protected void clearAnimator() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /**
     * 显示音频倍速对话框
     *
     * @param view
     */
    protected void showAudioSpeedPopMenu(View view) {
        AudioOperationDialog audioOperationDialog = new AudioOperationDialog();
        audioOperationDialog.setSpeedSelectedCallback(audioSpeedSelectedCallback);
        // The third argument is 1 here and 2 in the timer dialog; the tag also differs between the
        // two.
        audioOperationDialog.showDialog(getChildFragmentManager(), "audio_switch_speed", 1);
    }

    /**
     * 显示音频定时任务对话框
     *
     * @param view
     */
    protected void showAudioTimeTerminalPopMenu(View view) {
        AudioOperationDialog audioOperationDialog = new AudioOperationDialog();
        audioOperationDialog.setTimeSelectedCallback(audioTimeSelectedCallback);
        audioOperationDialog.showDialog(getChildFragmentManager(), "audio_timer_task", 2);
    }

    /**
     * 更新播放状态
     * @param playbackStateCompat
     */
    public abstract void updatePlaybackState(PlaybackStateCompat playbackStateCompat);

    /**
     * 更新媒体信息
     * @param metadataCompat
     */
    public abstract void updateMediaMetadata(MediaMetadataCompat metadataCompat);

    /**
     * 更新播放进度
     * @param progress
     * @param maxvalue
     */
    public abstract void onPlayProgress(long progress, long maxvalue);

    /**
     * 更新定时任务文本
     * @param timeText
     */
    public abstract void updateTimeText(String timeText);

    /**
     * 更新播放速度文本
     * @param speed
     */
    public abstract void updateSpeedText(float speed);


    /**
     * A CountDownTimer used as a periodic poll: each tick reads the live position, and onFinish
     * does nothing, so polling simply stops once millisInFuture has elapsed.
     */
    protected class ProgressTimer extends CountDownTimer {

        private MediaMetadataCompat metadata;

        private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The controller is fetched on every tick rather than cached.
            MediaControllerCompat mediaController = getSessionConnection().getMediaController();
            if (mediaController == null) {
                Log.i("ProgressTimer", " mediaController is null ");
                return;
            }
            // Metadata is re-read only while it is null or the NOTHING_PLAYING placeholder, so
            // once real metadata is cached it is kept for the rest of this timer's life.
            if (metadata == null || metadata == MediaSessionConnection.NOTHING_PLAYING) {
                metadata = mediaController.getMetadata();
            }
            long position = mediaController.getPlaybackState()
                    .getPosition();
            long maxvalue = 0;
            if (metadata != null) {
                maxvalue = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            }
            Log.i("ProgressTimer", "start : position = " + position + " ; maxvalue = " + maxvalue);
            // Progress is reported only when a positive duration is known. For example, position
            // 30000 with no duration key gives maxvalue 0, and no call is made.
            if (maxvalue > 0) {
                Log.i("ProgressTimer", "sonPlayProgress");
                onPlayProgress(position, maxvalue);
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Forwards every state to updatePlaybackState, including null and EMPTY_PLAYBACK_STATE; only
     * real states are logged.
     */
    private class MyControllerCallback implements MediaSessionConnection.IControllerCallback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (state != null && state != MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
                Log.i("ControllerCallback", " from Video play position : " + state.getPosition());
            }
            updatePlaybackState(state);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadataCompat metadata) {
            updateMediaMetadata(metadata);
        }
    }

    private class TimeTikTokListener implements OnTimeTikTokListener {

        @Override
        public void onTikTok(long timeInMillis) {
            // The remaining time is treated as an instant and formatted as mm:ss, so hours are
            // dropped. For example, 90000 ms shows as "01:30" in a time zone whose offset is whole
            // hours.
            date.setTime(timeInMillis);
            String format = dateFormat.format(date);
            updateTimeText(format);
        }

        @Override
        public void onFinish() {
            // Restores the idle label once the countdown ends.
            updateTimeText("定时");
        }
    }

    private class AudioSpeedSelectedCallback implements OnAudioSpeedSelectedCallback {

        @Override
        public void onSelectedSpeed(float speed) {
            // The speed change is sent as a broadcast with the float extra audio_speed. The label
            // is updated right away, without waiting for any confirmation from the receiver.
            Intent intent = new Intent();
            intent.setAction("switch_audio_playback_speed_action");
            intent.putExtra("audio_speed", speed);
            getContext().sendBroadcast(intent);

            updateSpeedText(speed);
        }
    }

    private class AudioTimeSelectedCallback implements OnAudioTimeSelectedCallback {

        @Override
        public void onTimeSelected(int minutes) {
            // Starts the countdown; its ticks return through the TimeTikTokListener registered in
            // onViewCreated.
            TimeTerminalHelper.getInstance().startTerminalTask(minutes);
        }
    }

}
