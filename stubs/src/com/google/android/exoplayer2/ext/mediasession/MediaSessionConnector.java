/*
 * Stand-in for ExoPlayer 2.x's MediaSessionConnector (extension-mediasession; not served by any
 * registry), working with the stand-in player (see SimpleExoPlayer). The session's callback is wired
 * to the player, the PlaybackPreparer and the QueueNavigator: play/pause set playWhenReady, seekTo
 * seeks, stop stops (and resets) the player; the prepare and play-from calls stop the player, set
 * playWhenReady (false for prepare, true for play) and hand over to the preparer for the actions it
 * supports; commands it lists go to it, and skips go to the navigator. Every player event republishes the session's PlaybackStateCompat
 * (BUFFERING; READY as PLAYING or PAUSED; ENDED as PAUSED; IDLE as NONE; the position, and the speed
 * while playing); a timeline change republishes the metadata: the duration (-1 when unknown) and the
 * fields and string/long extras of the MediaDescriptionCompat that a TimelineQueueNavigator gives for
 * the current window. No queue, ratings, custom actions or media button handling of its own.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Arrays;

/**
 * Keeps one player, preparer and navigator, and republishes the session's state and metadata on
 * each player event. Unlike the library's connector, setPlayer takes no custom action providers,
 * and there is no error message provider.
 */
public final class MediaSessionConnector {
    /**
     * Unlike the library, which also offers fast-forward and rewind by default, this stub
     * advertises only these five player actions, and its session callback handles neither.
     */
    private static final long PLAYER_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO;

    public interface PlaybackPreparer {
        long getSupportedPrepareActions();

        void onPrepare();

        void onPrepareFromMediaId(String mediaId, Bundle extras);

        void onPrepareFromSearch(String query, Bundle extras);

        void onPrepareFromUri(Uri uri, Bundle extras);

        String[] getCommands();

        void onCommand(Player player, String command, Bundle extras, ResultReceiver cb);
    }

    public interface QueueNavigator {
        long getSupportedQueueNavigatorActions(Player player);

        void onSkipToPrevious(Player player);

        void onSkipToNext(Player player);
    }

    private final MediaSessionCompat mediaSession;
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /**
     * Unlike the library, this stub does not accept a null player, because it calls addListener at
     * once. A listener it added to an earlier player also stays on that player instead of being
     * removed.
     */
    public void setPlayer(Player player, PlaybackPreparer playbackPreparer) {
        this.player = player;
        this.playbackPreparer = playbackPreparer;
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                updateMetadata();
                updatePlaybackState();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                updatePlaybackState();
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                updatePlaybackState();
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                updatePlaybackState();
            }
        });
        mediaSession.setCallback(new SessionCallback(), new Handler(Looper.getMainLooper()));
        updateMetadata();
        updatePlaybackState();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        updateMetadata();
        updatePlaybackState();
    }

    private void updatePlaybackState() {
        if (player == null) {
            return;
        }
        long actions = PLAYER_ACTIONS;
        if (playbackPreparer != null) {
            actions |= playbackPreparer.getSupportedPrepareActions();
        }
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
        }
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_PAUSED;
                break;
            default:
                state = PlaybackStateCompat.STATE_NONE;
                break;
        }
        float speed = state == PlaybackStateCompat.STATE_PLAYING ? player.getPlaybackParameters().speed : 0f;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime())
                .build());
    }

    private void updateMetadata() {
        if (player == null) {
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        long duration = player.getDuration();
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration == C.TIME_UNSET ? -1 : duration);
        MediaDescriptionCompat description = null;
        if (queueNavigator instanceof TimelineQueueNavigator && player.getCurrentTimeline().getWindowCount() > 0) {
            description = ((TimelineQueueNavigator) queueNavigator).getMediaDescription(player, player.getCurrentWindowIndex());
        }
        if (description != null) {
            Bundle extras = description.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        builder.putString(key, (String) value);
                    } else if (value instanceof Long) {
                        builder.putLong(key, (Long) value);
                    }
                }
            }
            if (description.getTitle() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(description.getTitle()));
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, String.valueOf(description.getTitle()));
            }
            if (description.getSubtitle() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, String.valueOf(description.getSubtitle()));
            }
            if (description.getDescription() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, String.valueOf(description.getDescription()));
            }
            if (description.getIconBitmap() != null) {
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, description.getIconBitmap());
            }
            if (description.getIconUri() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, String.valueOf(description.getIconUri()));
            }
            if (description.getMediaId() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId());
            }
            if (description.getMediaUri() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, String.valueOf(description.getMediaUri()));
            }
        }
        mediaSession.setMetadata(builder.build());
    }

    private boolean canPrepare(long action) {
        return player != null && playbackPreparer != null
                && (playbackPreparer.getSupportedPrepareActions() & action) != 0;
    }

    /** Stops the player and sets playWhenReady before a preparer call, as the library does. */
    private void beforePrepare(boolean playWhenReady) {
        player.stop(false);
        player.setPlayWhenReady(playWhenReady);
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }

        @Override
        public void onPause() {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.stop(true);
            }
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        @Override
        public void onSkipToNext() {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToNext(player);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null && queueNavigator != null) {
                queueNavigator.onSkipToPrevious(player);
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (player != null && playbackPreparer != null
                    && Arrays.asList(playbackPreparer.getCommands()).contains(command)) {
                playbackPreparer.onCommand(player, command, extras, cb);
            }
        }

        @Override
        public void onPrepare() {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE)) {
                beforePrepare(false);
                playbackPreparer.onPrepare();
            }
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID)) {
                beforePrepare(false);
                playbackPreparer.onPrepareFromMediaId(mediaId, extras);
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)) {
                beforePrepare(true);
                playbackPreparer.onPrepareFromMediaId(mediaId, extras);
            }
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)) {
                beforePrepare(false);
                playbackPreparer.onPrepareFromSearch(query, extras);
            }
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)) {
                beforePrepare(true);
                playbackPreparer.onPrepareFromSearch(query, extras);
            }
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_URI)) {
                beforePrepare(false);
                playbackPreparer.onPrepareFromUri(uri, extras);
            }
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PLAY_FROM_URI)) {
                beforePrepare(true);
                playbackPreparer.onPrepareFromUri(uri, extras);
            }
        }
    }
}
