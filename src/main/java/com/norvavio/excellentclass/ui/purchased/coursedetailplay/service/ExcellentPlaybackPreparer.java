/*
 * Prepares ExoPlayer playback for a MediaSession and tracks listening time while audio plays. A
 * media id, or the next or previous id of the current record, resolves to an AudioBasicAttribute.
 * The record comes from the prepare extras or is fetched through the audio data source. Metadata
 * and a 144-pixel icon are built on an IO thread; on the main thread the player gets a downloaded
 * local file or the remote URL and seeks to the saved progress. A controller callback registered
 * in the constructor reacts to playback state. While playing, it runs a one-second timer that
 * counts listening seconds, records progress locally and posts it every ten counted seconds. On
 * stop, pause or buffering it posts the remaining progress and, once the player has ended, moves
 * to the next chapter.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.DefaultAudioSourceImp;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 播放预处理，播放之前调用此处，完成metadata注册
 */
public class ExcellentPlaybackPreparer
        implements MediaSessionConnector.PlaybackPreparer {
    private ExoPlayer exoPlayer;
    /**
     * Width and height, in pixels, requested from Glide for the notification icon and for its
     * launcher-icon fallback.
     */
    private final int NOTIFICATION_LARGE_ICON_SIZE = 144;
    private DataSource.Factory dataSourceFactory;
    /**
     * MediaSession
     */
    private MediaSessionCompat mediaSession;
    /**
     * Used to fetch a record when the prepare extras carry none, and for every next or previous
     * request.
     */
    private AudioDataSource audioDataSource;
    //数据库使用的课程Id和章节Id
    private String mCourseId;
    private String mChapterId;
    /**
     * Current record, read by next/previous, the recent-watch update and every upload; it is
     * replaced only after a new record passes checkMediaAvailable.
     */
    private AudioBasicAttribute currentAudioAttribute;
    /**
     * Count of timer ticks whose position was past 1000 ms; reset by clearAnimator, by each new
     * ProgressTimer and after each ten-tick upload.
     */
    private int learnTime;
    private ProgressTimer progressTimer;
    private Context context;
    /**
     * Last position in ms sampled by the timer; it is posted when playback stops, pauses or
     * buffers, and is then zeroed.
     */
    private int currentPosition;

    /**
     * Registering the callback here ties timer and upload handling to every state change of this
     * session from construction on.
     */
    public ExcellentPlaybackPreparer(Context mContext, ExoPlayer player, DataSource.Factory dataSourceFactory, MediaSessionCompat session) {
        this.exoPlayer = player;
        this.dataSourceFactory = dataSourceFactory;
        this.mediaSession = session;
        this.context = mContext;
        audioDataSource = new DefaultAudioSourceImp(context);
        mediaSession.getController().registerCallback(new ControllerCallback());
    }


    @Override
    public void onPrepare() {

    }

    /**
     * 按媒体Id准备播放
     *
     * @param mediaId 播放的Id
     * @param extras  数据包
     */
    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        // With no extras nothing is prepared and the alarm value is not reset.
        if (extras == null)
            return;
        resetAudioTimeTerminalValue();
        String audioType = extras.getString("audioType", "audio_none_type");
        //未携带音频数据时，先加载详情
        AudioBasicAttribute audioAttribute = (AudioBasicAttribute) extras.getSerializable("audioData");
        // Without a record in the extras, the record is fetched; applyState false means no
        // playback state is pushed before preparing.
        if (audioAttribute == null) {
            String albumId = extras.getString("albumId", "");
            loadAudioDetailInfo(audioType, albumId, mediaId, false, PlaybackStateCompat.STATE_NONE);
            return;
        }
        //数据可以正常播放则直接播放，数据异常暂时不做处理
        if (!checkMediaAvailable(audioAttribute))
            return;
        mCourseId = audioAttribute.getAlbumId();
        mChapterId = audioAttribute.getMediaId();
        this.currentAudioAttribute = audioAttribute;
        createMetadata(audioAttribute, false, null);
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle extras) {

    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {

    }

    /**
     * The alarm value is reset even when there is no current record or next id; a found record is
     * prepared with the session first set to STATE_SKIPPING_TO_NEXT at position 0.
     */
    public void readyToPlayNext() {
        resetAudioTimeTerminalValue();
        if (currentAudioAttribute == null)
            return;
        String nextMediaId = currentAudioAttribute.getNextMediaId();
        if (Utils.isStrEmpty(nextMediaId))
            return;
        loadAudioDetailInfo(currentAudioAttribute.getAudioType(), currentAudioAttribute.getAlbumId(),
                nextMediaId, true, PlaybackStateCompat.STATE_SKIPPING_TO_NEXT);
    }

    /**
     * Mirrors readyToPlayNext using the previous id and STATE_SKIPPING_TO_PREVIOUS.
     */
    public void readyToPlayPrev() {
        resetAudioTimeTerminalValue();
        if (currentAudioAttribute == null)
            return;
        String prevMediaId = currentAudioAttribute.getPrevMediaId();
        if (Utils.isStrEmpty(prevMediaId))
            return;
        loadAudioDetailInfo(currentAudioAttribute.getAudioType(), currentAudioAttribute.getAlbumId(),
                prevMediaId, true, PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS);
    }

    /**
     * The callback skips auto-advance while the alarm value is -1, so turning -1 into -2 here lets
     * a later ended chapter advance again; any other value is kept.
     */
    private void resetAudioTimeTerminalValue() {
        if (AudioGlobal.getInstance().getAudioAlarmTime() == -1) {
            AudioGlobal.getInstance().setAudioAlarmTime(-2);
        }
    }


    /**
     * The listener ignores null responses and responses whose media id differs from the one
     * requested, so only the requested chapter is prepared. A failure leaves the current record
     * and player untouched.
     */
    private void loadAudioDetailInfo(String audioType, String albumId, String mediaId, boolean applyState, int state) {
        audioDataSource.getAudioDetailInfo(audioType, albumId, mediaId, new AudioDataSource.OnAudioInfoListener<AudioBasicAttribute>() {
            @Override
            public void onComplete(AudioBasicAttribute response) {
                if (response == null)
                    return;
                if (!response.getMediaId().equals(mediaId))
                    return;
                makeData(response, applyState, state);
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Wraps the requested state at position 0 and speed 1 so it can be pushed to the session
     * before the new source is prepared.
     */
    private void makeData(AudioBasicAttribute data, boolean applyState, int state) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setState(state, 0L, 1);
        prepareData(data, applyState, stateBuilder.build());
    }

    /**
     * Shared state changes only for a playable record; otherwise the current record and ids stay
     * as they were.
     */
    private void prepareData(AudioBasicAttribute data, boolean applyState, PlaybackStateCompat playbackState) {
        if (data == null || !checkMediaAvailable(data))
            return;
        this.currentAudioAttribute = data;
        mCourseId = data.getAlbumId();
        mChapterId = data.getMediaId();
        createMetadata(data, applyState, playbackState);
    }

    /**
     * Only media type 2 with a non-empty URL is playable; any other record is dropped silently by
     * its callers.
     */
    private boolean checkMediaAvailable(AudioBasicAttribute data) {
        if (data.getMediaType() != 2)
            return false;
        return !Utils.isStrEmpty(data.getMediaUrl());
    }

    @Override
    public void onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {

    }

    @Override
    public long getSupportedPrepareActions() {
        // The search and URI prepare callbacks in this class have empty bodies.
        return (PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH |
                PlaybackStateCompat.ACTION_PLAY_FROM_URI |
                PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID |
                PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH |
                PlaybackStateCompat.ACTION_PREPARE_FROM_URI);
    }

    @Override
    public String[] getCommands() {
        // No custom commands, so onCommand is never routed here.
        return new String[0];
    }

    /**
     * 创建播放详细信息并生成播放源
     *
     * @param data 音频数据
     */
    @SuppressLint("CheckResult")
    private void createMetadata(AudioBasicAttribute data, boolean applyState, PlaybackStateCompat playbackState) {
        // Runs on an IO scheduler because Glide's submit().get() blocks until the bitmap is
        // loaded; the result is delivered on the main thread, where the session and player are
        // used.
        Flowable.fromCallable(() -> {
            //先将字符串放入data里
            MediaMetadataCompat.Builder tempData = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, data.getMediaId())//章节Id
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, data.getDisplayTitle())//章节名字
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, data.getDisplaySubTitle())//课程名字
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, data.getDisplayDescription())//描述
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, data.getDisplayIconUri())//图片Uri
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, data.getMediaUrl())//Url
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, data.getDuration());//播放时长
            //若此音频已经下载，更新状态并保存
            if (isDownloaded(data.getMediaUrl())) {
                // Download status comes from whether the MD5-named file exists in the download
                // folder, as in isDownloaded.
                tempData.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_DOWNLOADED);
            } else {
                tempData.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);
            }
            //构建绘制图片时的相关设置
            RequestOptions requestOptions = new RequestOptions().fallback(R.drawable.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            //对于绘制的图片先存到bitmap对象，决定是否为占位图
            Bitmap iconBitmap = null;
            // Any exception while loading the remote icon leaves the bitmap null, so the launcher
            // icon is used instead.
            if (!Utils.isStrEmpty(data.getDisplayIconUri())) {
                try {
                    iconBitmap = Glide.with(context).applyDefaultRequestOptions(requestOptions).asBitmap().load(data.getDisplayIconUri()).submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE).get();
                } catch (Exception e) {
                    iconBitmap = null;
                }
            }
            if (iconBitmap != null)
                tempData.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, iconBitmap);
            else
                tempData.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, Glide.with(context).applyDefaultRequestOptions(requestOptions).asBitmap().load(R.drawable.ic_launcher).submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE).get());
            return tempData.build();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(metadata -> {
                    //需要时先设置MediaSession的PlaybackState
                    if (applyState && playbackState != null && playbackState.getState() != PlaybackStateCompat.STATE_NONE)
                        mediaSession.setPlaybackState(playbackState);
                    // The audio type is copied into the description extras only when the
                    // description has an extras bundle.
                    Bundle descriptionExtras = metadata.getDescription().getExtras();
                    if (descriptionExtras != null)
                        descriptionExtras.putString("audioType", data.getAudioType());
                    //已下载则取本地文件路径，否则用原始地址
                    String mediaUrl = isFileExist(data.getMediaUrl());
                    // An empty result clears the session state, stops the player and resets it,
                    // then broadcasts an action so listeners can leave the playing screen.
                    if (Utils.isStrEmpty(mediaUrl)) {
                        mediaSession.setPlaybackState(MediaSessionConnection.EMPTY_PLAYBACK_STATE);
                        exoPlayer.stop(true);
                        Log.e("EmptyData", "stop from preparer");
                        Intent emptyData = new Intent();
                        emptyData.setAction("wps_audio_back_playing_action");
                        context.sendBroadcast(emptyData);
                    } else {
                        // 设置音频源。
                        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                                .setTag(metadata.getDescription())
                                .createMediaSource(Uri.parse(mediaUrl));
                        // Both flags are true, so position and player state reset before the seek
                        // below applies the saved progress.
                        exoPlayer.prepare(mediaSource, true, true);
                        // Speed is set after prepare, so each chapter starts at the speed for its
                        // type.
                        float appropriateSpeed = chooseAppropriateSpeed(data.getAudioType());
                        PlaybackParameters playbackParameters = new PlaybackParameters(appropriateSpeed);
                        exoPlayer.setPlaybackParameters(playbackParameters);
                        // Saved progress at or past the duration restarts from zero. With a
                        // duration of 300000 and progress 300000 the seek goes to 0; with progress
                        // 120000 it goes to 120000.
                        if (data.getPlayProgress() >= data.getDuration())
                            exoPlayer.seekTo(0L);
                        else
                            exoPlayer.seekTo(data.getPlayProgress());
                    }
                });

    }

    /**
     * Only the course type uses the global speed, and a non-positive global value falls back to
     * normal. A global 1.5 gives 1.5, a global 0 gives 1.0, and any other type gives 1.0.
     */
    private float chooseAppropriateSpeed(String audioType) {
        if (TextUtils.isEmpty(audioType))
            return 1.0F;
        if (!audioType.equals("audio_course_type"))
            return 1.0F;
        float audioSpeed = AudioGlobal.getInstance().getAudioSpeed();
        return audioSpeed <= 0 ? 1.0F : audioSpeed;
    }

    /**
     * The local path is DOWNLOAD_PATH plus a separator plus the MD5 of the URL; when no file
     * exists, the URL itself comes back unchanged.
     */
    private String isFileExist(String url) {
        String pathUrl = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(url);
        File file = new File(pathUrl);
        if (file.exists()) {
            return pathUrl;
        } else {
            return url;
        }
    }

    /**
     * Uses the same MD5-based path rule as isFileExist.
     */
    private boolean isDownloaded(String url) {
        String pathUrl = Const.DOWNLOAD_PATH + File.separator + MD5Calculator.calculateMD5(url);
        File file = new File(pathUrl);
        if (file.exists())
            return true;
        else
            return false;
    }

    /**
     * Drives the listening timer, the recent-watch record and progress uploads from session
     * playback-state changes.
     */
    private class ControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            final int stateType = state.getState();
            // Snapshot taken because clearAnimator, run for every non-playing state, zeroes
            // learnTime before the upload below uses it.
            final int currentLearnTime = learnTime;
            //更新播放状态 学习时间定时器
            if (stateType == PlaybackStateCompat.STATE_PLAYING) {
                // When not logged in, no timer runs and no recent-watch row is written.
                if (!Utils.isLogin())
                    return;
                startProgressing(state);
                if (currentAudioAttribute != null && !Utils.isStrEmpty(currentAudioAttribute.getMediaId())) {
                    // Records the current chapter as recently watched with the fixed value 2.
                    DBManage.getInstance().updateRecentWatchMedia(currentAudioAttribute.getAlbumId(),
                            currentAudioAttribute.getMediaId(), currentAudioAttribute.getArtistName(),
                            currentAudioAttribute.getDisplayIconUri(), currentAudioAttribute.getDisplayTitle(),
                            currentAudioAttribute.getDisplaySubTitle(), currentAudioAttribute.getDuration(),
                            2, currentAudioAttribute.getAudioType());
                }
            } else
                clearAnimator();
            //停止、暂停或缓冲时上传进度
            if ((stateType == PlaybackStateCompat.STATE_STOPPED)
                    || (stateType == PlaybackStateCompat.STATE_PAUSED)
                    || (stateType == PlaybackStateCompat.STATE_BUFFERING)) {
                // A player in STATE_ENDED posts as finished, then advances to the next chapter
                // unless the alarm value is -1.
                if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                    uploadProgress(true, currentLearnTime, currentPosition);
                    currentPosition = 0;
                    if (AudioGlobal.getInstance().getAudioAlarmTime() == -1)
                        return;
                    readyToPlayNext();
                } else {
                    // Any other stop, pause or buffering posts partial progress with the last
                    // sampled position.
                    uploadProgress(false, currentLearnTime, currentPosition);
                    Log.d("UploadTimeProgress", "end = " + currentPosition);
                    currentPosition = 0;
                }
            }

        }
    }

    /**
     * The timer length is the remaining time scaled by playback speed. Duration 600000, position
     * 120000 and speed 2.0 give (600000 - 120000) / 2 = 240000 ms, ticking every 1000 ms. A
     * missing duration, a negative position or a position past the duration starts no timer.
     */
    private void startProgressing(PlaybackStateCompat state) {
        if (currentAudioAttribute == null)
            return;
        //取出当前位置
        long currentPosition = state.getPosition();
        //获取MediaControll用于取metadata
        MediaControllerCompat mediaControllerCompat = mediaSession.getController();
        if (mediaControllerCompat == null)
            return;
        //取出播放时长
        MediaMetadataCompat metadata = mediaControllerCompat.getMetadata();
        long totalDuration = 0L;
        if (metadata != null)
            totalDuration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        if (totalDuration <= 0 || currentPosition < 0 || totalDuration < currentPosition) {
            //invalid metadata
            return;
        }
        //按播放速度计算剩余播放时长
        long realTimeToProgressing = (long) ((totalDuration - currentPosition) / state.getPlaybackSpeed());
        realTimeToProgressing = Math.max(realTimeToProgressing, 0L);
        //开启进度定时器
        clearAnimator();
        progressTimer = new ProgressTimer(realTimeToProgressing, 1000L);
        progressTimer.start();
    }

    private void clearAnimator() {
        learnTime = 0;
        if (progressTimer != null)
            progressTimer.cancel();
    }

    /**
     * The constructor zeroes learnTime and currentPosition and takes the session metadata once, so
     * each tick checks the audio type against the metadata present when the timer started.
     */
    private class ProgressTimer extends CountDownTimer {

        private MediaControllerCompat mediaController;
        private MediaMetadataCompat metadataCompat;

        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            learnTime = 0;
            currentPosition = 0;
            mediaController = mediaSession.getController();
            if (mediaController == null)
                return;
            metadataCompat = mediaController.getMetadata();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int audioCurrentPosition = getAudioCurrentPosition();
            currentPosition = audioCurrentPosition;
            // A tick counts as a listening second only once the position is past 1000 ms.
            if (audioCurrentPosition > 1000)
                ++learnTime;
            // When the metadata has no audio type, or its type is audio_none_type, the tick
            // returns here, so such audio neither records nor uploads from the timer.
            if (mediaController != null && metadataCompat != null) {
                String audioType = metadataCompat.getString("audioType");
                if (TextUtils.isEmpty(audioType))
                    return;
                if (audioType.equals("audio_none_type"))
                    return;
                recordMediaProgress(audioCurrentPosition, learnTime);
            }
            // Every tenth counted second posts 10 learning seconds with the current position and
            // restarts the count. Ticks 1 to 10 give learnTime 10, so "10" is posted and learnTime
            // goes back to 0.
            if (learnTime > 0)
                if (learnTime % 10 == 0) {
                    uploadProgress(false, 10, audioCurrentPosition);
                    learnTime = 0;
                }
            Log.d("UploadTimeProgress", "currentPos = " + audioCurrentPosition + "; learnTime = " + learnTime);

        }

        /**
         * Nothing happens at the end of the countdown; the stop, pause or ended state handles the
         * final upload.
         */
        @Override
        public void onFinish() {

        }
    }

    /**
     * Saves the position and the current tick count locally, keyed by album, media id and audio
     * type.
     */
    private void recordMediaProgress(long currentPosition, int currentTime) {
        if (currentAudioAttribute != null)
            DBManage.getInstance().updateLatestMediaProgress(currentAudioAttribute.getAlbumId(),
                    currentAudioAttribute.getMediaId(), currentPosition, currentTime, currentAudioAttribute.getAudioType());
    }


    /**
     * Only the course audio type is posted, always with type 1; the checks above need a current
     * record with a media id.
     */
    void uploadProgress(boolean isUploadProgressNow, int currentTime, int currentPosition) {
        if (currentAudioAttribute == null)
            return;
        if (Utils.isStrEmpty(currentAudioAttribute.getMediaId()))
            return;
        final String audioType = currentAudioAttribute.getAudioType();

        //只有课程类型的音频上传进度
        if (audioType.equals("audio_course_type")) {
            uploadProgressByType(1, isUploadProgressNow, currentTime, currentPosition);
        }


    }

    /**
     * 返回当前的播放位置
     *
     * @return 播放位置（毫秒）
     */
    private int getAudioCurrentPosition() {
        // Position in ms from the session's playback state, narrowed from long to int.
        return (int) mediaSession.getController().getPlaybackState().getPosition();
    }

    /**
     * Nothing is sent when not logged in or when the learning time is zero. A partial upload also
     * needs a positive position. A final upload reports isFinished 1 and seconds 0. Otherwise it
     * reports the stored finish flag and position / 1000, so 125400 ms becomes "125".
     */
    void uploadProgressByType(int type, boolean isUploadProgressNow, int currentTime, int currentPosition) {
        if (!Utils.isLogin())
            return;
        if (currentTime == 0)
            return;
        if (!isUploadProgressNow)
            if (currentPosition <= 0)
                return;
        Log.i("uploadProgressByType", "learnSeconds = " + currentTime + " ; audio_progress = " + currentPosition);
        int isLearned = DBManage.getInstance().checkChapterIsFinish(mCourseId, mChapterId);
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(context));
        params.put("chapterId", mChapterId);
        params.put("isFinished", isUploadProgressNow ? "1" : ("" + isLearned));
        params.put("seconds", String.valueOf(isUploadProgressNow ? 0 : currentPosition / 1000));
        params.put("learnSeconds", String.valueOf(currentTime));
        params.put("wpsSid", Utils.getWpsId(context));
        params.put("type", String.valueOf(type));
        // The ids are captured so the response deletes the local row of the chapter that was
        // posted, even if the fields change before it arrives.
        final String courseId = mCourseId;
        final String chapterId = mChapterId;
        OkHttpUtils.post().url("https://edu-api.example/API_V2/course/record")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response) {
                // A successful post removes the locally stored progress row for that chapter.
                DBManage.getInstance().deleteLatestMediaById(courseId, chapterId);
            }
        });
        // Chapter progress is saved locally right after the request is queued, whatever its
        // result, using the raw millisecond position and the stored finish flag.
        if (currentAudioAttribute != null)
            DBManage.getInstance().saveChapterProgress(mCourseId, mChapterId, currentPosition,
                    currentAudioAttribute.getCanTry(), isLearned);
    }
}
