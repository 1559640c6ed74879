/*
 * Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served by any registry): a player
 * that decodes and renders nothing but keeps what the app drives. prepare goes to STATE_BUFFERING,
 * loads the source's timeline on a worker thread (duration unknown, C.TIME_UNSET, until then; see
 * ExtractorMediaSource for how it is found) and, on the main looper, takes it and goes to
 * STATE_READY, unless another prepare or a stop came first. While READY with
 * playWhenReady the position advances with SystemClock.elapsedRealtime() times the speed of the
 * PlaybackParameters; when it reaches a known duration the player goes to STATE_ENDED (a Handler on
 * the main looper). seekTo clamps to the duration and leaves ENDED for READY; stop goes to STATE_IDLE.
 * Listeners hear of every change on the main thread. There are no tracks, errors or audio focus.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endCheck = this::checkEnded;
    private Timeline timeline = Timeline.EMPTY;
    private long durationMs = C.TIME_UNSET;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = new PlaybackParameters(1f);
    /** The position at baseRealtimeMs. */
    private long positionMs;
    private long baseRealtimeMs;
    /** Counts prepares and stops, so a load that finishes late is dropped. */
    private int loads;

    SimpleExoPlayer() {
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        freeze();
        if (resetPosition) {
            positionMs = 0;
        }
        if (resetState) {
            setTimeline(Timeline.EMPTY, C.TIME_UNSET, TIMELINE_CHANGE_REASON_RESET);
        }
        setState(STATE_BUFFERING);
        int load = ++loads;
        new Thread(() -> {
            Timeline loaded = mediaSource.load();
            handler.post(() -> {
                if (load != loads) {
                    return;
                }
                long durationUs = loaded.getWindow(0, new Timeline.Window(), false).durationUs;
                setTimeline(loaded, durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000,
                        TIMELINE_CHANGE_REASON_PREPARED);
                positionMs = clamp(positionMs);
                setState(STATE_READY);
            });
        }, "stand-in-loader").start();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        freeze();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        scheduleEnd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = clamp(Math.max(0, positionMs));
        baseRealtimeMs = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        setState(state == STATE_ENDED ? STATE_READY : state);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        freeze();
        parameters = playbackParameters;
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
        scheduleEnd();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void stop(boolean reset) {
        handler.removeCallbacksAndMessages(null);
        loads++;
        freeze();
        if (reset) {
            positionMs = 0;
            setTimeline(Timeline.EMPTY, C.TIME_UNSET, TIMELINE_CHANGE_REASON_RESET);
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        loads++;
        listeners.clear();
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (isAdvancing()) {
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * parameters.speed);
        }
        return clamp(position);
    }

    private boolean isAdvancing() {
        return state == STATE_READY && playWhenReady;
    }

    private long clamp(long position) {
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** Makes the current position the new base, before anything that changes how it advances. */
    private void freeze() {
        positionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setTimeline(Timeline timeline, long durationMs, int reason) {
        if (this.timeline == timeline) {
            return;
        }
        this.timeline = timeline;
        this.durationMs = durationMs;
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null, reason);
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            freeze();
            this.state = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (isAdvancing() && durationMs != C.TIME_UNSET) {
            long left = (long) Math.ceil((durationMs - getCurrentPosition()) / parameters.speed);
            handler.postDelayed(endCheck, Math.max(0, left));
        }
    }

    private void checkEnded() {
        if (isAdvancing() && durationMs != C.TIME_UNSET && getCurrentPosition() >= durationMs) {
            setState(STATE_ENDED);
        } else {
            scheduleEnd();
        }
    }
}
