/*
 * Bridges the app-wide MediaSessionConnection to one OnAudioPlayingStateChangedListener.
 * Construction registers an inner IControllerCallback and, if the session is already prepared,
 * replays the current state at once. After that, each playback-state change maps to onMediaPlaying
 * for buffering or playing and to onMediaPausedOrStopped for any other state, each call carrying
 * the current media id. As a LifecycleObserver it unregisters and drops the listener on
 * ON_DESTROY, and isPlaying answers on demand for a given media id.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.WpsApp;

/**
 * 监听媒体会话的播放状态，并转发给 OnAudioPlayingStateChangedListener
 */
public final class SimpleMediaSessionCallbackImpl implements LifecycleObserver {

    /**
     * Taken from the application in initMediaSessionCallback and not reassigned afterwards.
     */
    private MediaSessionConnection sessionConnection;
    private MyControllerCallback controllerCallback = new MyControllerCallback();

    private OnAudioPlayingStateChangedListener stateChangedListener;

    public SimpleMediaSessionCallbackImpl(OnAudioPlayingStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
        initMediaSessionCallback();
    }

    /**
     * Without a listener, the initial replay has no one to notify. A listener set later through
     * setStateChangedListener hears only subsequent changes.
     */
    public SimpleMediaSessionCallbackImpl() {
        initMediaSessionCallback();
    }

    public void setStateChangedListener(OnAudioPlayingStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    /**
     * Registration comes before the prepared check, so later changes are heard even when the
     * controller does not exist yet.
     */
    private void initMediaSessionCallback() {
        sessionConnection = WpsApp.getApplication().getSessionConnection();
        sessionConnection.registerCallback(controllerCallback);
        // The initial replay runs only when checkPrepared is true, meaning the state is buffering,
        // playing or paused.
        if (sessionConnection.getMediaController() == null || !MediaSessionConnection.checkPrepared(sessionConnection))
            return;

        updateMediaMetadata(sessionConnection.getMediaController().getMetadata());
        updatePlaybackState(sessionConnection.getMediaController().getPlaybackState());
    }

    private void updateMediaMetadata(MediaMetadataCompat mediaMetadataCompat) {
        if (mediaMetadataCompat == null) {
            mediaMetadataCompat = MediaSessionConnection.NOTHING_PLAYING;
        }
    }

    /**
     * Runs automatically only when this object has been added as an observer to a Lifecycle;
     * otherwise callers must invoke it. Clearing the listener keeps any later callback from
     * reaching it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterCallback() {
        if (sessionConnection != null && controllerCallback != null) {
            sessionConnection.unregisterCallback(controllerCallback);
        }
        stateChangedListener = null;
    }

    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Reference comparison: only the shared constant substituted for a null state is skipped,
        // not every STATE_NONE state.
        if (state == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
            return;
        }

        switch (state.getState()) {
            // Listed first, but it still catches only states without their own case, such as
            // paused, stopped, none or error.
            default:
                MediaMetadataCompat metadata = sessionConnection.getMediaController().getMetadata();
                // Metadata must be non-null because getMediaIdFromMetadata reads it again without
                // a check.
                if (stateChangedListener != null && metadata != null) {
                    //通知监听者：已暂停或停止
                    stateChangedListener.onMediaPausedOrStopped(getMediaIdFromMetadata());
                }
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_PLAYING:
                metadata = sessionConnection.getMediaController().getMetadata();
                //通知监听者：正在播放
                if (stateChangedListener != null && metadata != null) {
                    stateChangedListener.onMediaPlaying(getMediaIdFromMetadata());
                }
                break;
        }
    }

    private String getMediaIdFromMetadata() {
        return sessionConnection.getMediaController().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    /**
     * True only when the controller is buffering or playing and its current media id equals
     * mediaId; a null mediaId or missing metadata gives false. Example: STATE_PLAYING with current
     * id "a" returns true for "a" and false for "b".
     */
    public boolean isPlaying(String mediaId) {
        MediaControllerCompat mediaController = sessionConnection.getMediaController();
        if (mediaController == null) {
            return false;
        }
        PlaybackStateCompat playbackState = mediaController.getPlaybackState();
        if (playbackState == null) {
            return false;
        }
        int state = playbackState.getState();

        MediaMetadataCompat metadata = mediaController.getMetadata();
        String currentMediaId = metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        return (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING)
                && currentMediaId != null && (currentMediaId.equals(mediaId));
    }

    /**
     * 媒体会话的回调，播放状态或元数据变化时同步更新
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
}
