/*
 * Stand-in for ExoPlayer 2.x's TimelineQueueNavigator (see MediaSessionConnector): gives the
 * description of a timeline window (the connector puts the current one into the session metadata)
 * and handles skips. It publishes no queue. The stand-in player's timelines have one window, so
 * skipping to the previous item restarts it and skipping to the next does nothing.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
    }

    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        if (player == null || player.getCurrentTimeline().getWindowCount() < 2) {
            return 0;
        }
        return PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
    }

    @Override
    public void onSkipToPrevious(Player player) {
        player.seekTo(0);
    }

    @Override
    public void onSkipToNext(Player player) {
    }
}
