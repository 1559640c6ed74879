/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served by any
 * registry): the one shared media player behind the player views (as in the library, one video plays
 * at a time, and a view's full-screen copy drives the same playback). It decodes nothing. prepare
 * answers the listening view on a later turn of the main looper: onError(1, -1004) for a local file
 * that is missing, else onPrepared with the duration estimated from the size of a local file (a path
 * or file: URL) at a nominal bitrate, 128 kbit/s for audio file names (.mp3 .m4a .aac .wav) and
 * 1 Mbit/s for the rest; any other URL has an unknown duration (0) and never completes. While started
 * the position advances with SystemClock.elapsedRealtime() times the speed; when it reaches a known
 * duration the view gets onAutoCompletion (a Handler on the main looper).
 */
package com.shuyu.gsyvideoplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endCheck = this::checkEnded;
    private GSYBaseVideoPlayer listener;
    private float speed = 1f;
    private long durationMs;
    /** The position at baseRealtimeMs. */
    private long positionMs;
    private long baseRealtimeMs;
    private boolean playing;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public void prepare(String url, float speed) {
        releaseMediaPlayer();
        this.speed = speed;
        handler.post(() -> {
            Uri uri = Uri.parse(url);
            if ((uri.getScheme() == null || "file".equals(uri.getScheme())) && uri.getPath() != null) {
                File file = new File(uri.getPath());
                if (!file.isFile()) {
                    if (listener != null) {
                        listener.onError(1, -1004);
                    }
                    return;
                }
                long bitrate = file.getName().toLowerCase().matches(".*\\.(mp3|m4a|aac|wav)") ? 128_000 : 1_000_000;
                durationMs = file.length() * 8 * 1000 / bitrate;
            }
            if (listener != null) {
                listener.onPrepared();
            }
        });
    }

    public void start() {
        if (!playing) {
            baseRealtimeMs = SystemClock.elapsedRealtime();
            playing = true;
        }
        scheduleEnd();
    }

    public void pause() {
        positionMs = getCurrentPosition();
        playing = false;
        scheduleEnd();
    }

    public void seekTo(long position) {
        positionMs = clamp(Math.max(0, position));
        baseRealtimeMs = SystemClock.elapsedRealtime();
        scheduleEnd();
    }

    /** soundTouch (pitch kept) changes nothing here. */
    public void setSpeed(float speed, boolean soundTouch) {
        positionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        this.speed = speed;
        scheduleEnd();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (playing) {
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * speed);
        }
        return clamp(position);
    }

    /** 0 when unknown. */
    public long getDuration() {
        return durationMs;
    }

    public void releaseMediaPlayer() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        positionMs = 0;
        durationMs = 0;
    }

    private long clamp(long position) {
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (playing && durationMs > 0) {
            handler.postDelayed(endCheck, Math.max(0, (long) Math.ceil((durationMs - getCurrentPosition()) / speed)));
        }
    }

    private void checkEnded() {
        if (playing && durationMs > 0 && getCurrentPosition() >= durationMs) {
            positionMs = durationMs;
            playing = false;
            if (listener != null) {
                listener.onAutoCompletion();
            }
        } else {
            scheduleEnd();
        }
    }
}
