/*
 * A media browser service that plays audio through ExoPlayer behind a MediaSession. A
 * MediaSessionConnector turns session commands into player calls, with ExcellentPlaybackPreparer
 * loading media and a queue navigator sending next and previous to that preparer. The service's
 * own MediaControllerCompat watches state and metadata changes and moves the service into and out
 * of the foreground with one notification. Three broadcast receivers add behaviour: one pauses
 * playback when audio becomes noisy or the phone state changes, one drops the foreground state and
 * clears data on stop actions, and one applies speed changes. onCreate must finish building the
 * session before its token reaches the receivers and controllers.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.database.DBManage;

import java.util.List;

public class AudioService extends MediaBrowserServiceCompat {
    private ExoPlayer exoPlayer;
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat mediaController;
    private NotificationBuilder notificationBuilder;
    private NotificationManagerCompat notificationManager;
    private DefaultDataSourceFactory sourceFactory;
    /**
     * True only between the startForeground call in updateNotification and a later stopForeground;
     * updateNotification uses it to start foreground once and to stop only when started, and
     * StopBackgroundPlayingReceiver clears it as well.
     */
    private boolean isForegroundService = false;
    private BecomingNoisyReceiver noisyReceiver;

    private StopBackgroundPlayingReceiver backgroudPlayingReceiver;

    private AudioOperationReceiver operationReceiver;

    private static final String TAG = "AudioService";

    /**
     * One id is shared by startForeground, notify and cancel, so every update replaces the same
     * notification instead of adding another.
     */
    private final int NOW_PLAYING_NOTIFICATION = 0xb440;

    /**
     * Held in a field because the queue navigator's skip callbacks delegate to it.
     */
    private ExcellentPlaybackPreparer preparer;

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same fixed root id and no extras; the package and uid are not
        // checked.
        return new BrowserRoot("@excellent_audio_service_root_id@", null);
    }


    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        try {
            // The result is detached and this class never sends a list, so a browse request gets
            // no children from here.
            result.detach();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        // Adaptive track selection driven by a bandwidth meter, with default renderers and load
        // control.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(factory), new DefaultLoadControl());
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the session's UI, such as the notification, opens MainActivity.
        PendingIntent launchIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mediaSession = new MediaSessionCompat(this, "AudioService");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setSessionActivity(launchIntent);
        mediaSession.setActive(true);
        // MediaBrowserServiceCompat needs the session token set during onCreate, or browser
        // clients cannot connect.
        setSessionToken(mediaSession.getSessionToken());
        notificationBuilder = new NotificationBuilder(this);
        notificationManager = NotificationManagerCompat.from(this);
        sourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "excellentclass.next"), null);
        // Setting this now makes playback start as soon as the preparer supplies a source, with no
        // separate play command.
        exoPlayer.setPlayWhenReady(true);
        mediaController = new MediaControllerCompat(this, mediaSession);
        // A controller on the service's own session lets MyControllerCallback react to every state
        // and metadata change and keep the notification in step.
        mediaController.registerCallback(new MyControllerCallback());
        noisyReceiver = new BecomingNoisyReceiver(this, mediaSession.getSessionToken());
        backgroudPlayingReceiver = new StopBackgroundPlayingReceiver(this);
        operationReceiver = new AudioOperationReceiver(this);
        // Only the operation receiver is registered here; the noisy and stop receivers are
        // registered later, once playback or buffering starts.
        operationReceiver.register();

        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
        // The preparer gets its own data source factory, with a user agent that differs from
        // sourceFactory's.
        preparer = new ExcellentPlaybackPreparer(this, exoPlayer,
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "excellentclass"), null), mediaSession);
        mediaSessionConnector.setPlayer(exoPlayer, preparer);
        // The queue navigator replaces the connector's default skip handling, so next and previous
        // go through the preparer.
        mediaSessionConnector.setQueueNavigator(new MyQueueNavigator(mediaSession));

        MediaControllerCompat controller = mediaSession.getController();
        PlaybackStateCompat playbackState = controller.getPlaybackState();

        // When the session does not report STATE_PLAYING at creation, UploadProgressBackgroundTask
        // is started once.
        if (controller == null || playbackState == null ||
                playbackState.getState() != PlaybackStateCompat.STATE_PLAYING) {
            UploadProgressBackgroundTask backgroundTask = new UploadProgressBackgroundTask(this);
            backgroundTask.execute();
        }
    }

    /**
     * Both callbacks end in updateNotification; a metadata change reads the current state from the
     * controller, because the callback carries none.
     */
    private class MyControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (state != null) {
                updateNotification(state);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            PlaybackStateCompat playBackState = mediaController.getPlaybackState();
            if (playBackState != null) {
                updateNotification(playBackState);
            }
        }

        /**
         * Nothing happens until the session has metadata. For STATE_NONE no notification is built,
         * and a build exception also leaves it null. Example: PLAYING starts foreground with the
         * built notification; a later PAUSED goes to default, unregisters the noisy receiver,
         * calls stopForeground(false) so the notification can stay, then re-posts it; STATE_NONE
         * also calls stopSelf, and because its notification is null the foreground notification is
         * removed.
         */
        private void updateNotification(PlaybackStateCompat state) {
            Log.i(TAG, "state : " + state.getState());
            int updatedState = state.getState();
            if (mediaController.getMetadata() == null) {
                return;
            }
            Notification notification = null;
            if (updatedState != PlaybackStateCompat.STATE_NONE) {
                try {
                    notification = notificationBuilder.buildNotification(mediaSession.getSessionToken());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            switch (updatedState) {
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_PLAYING: {
                    // Both register calls check a registered flag, so repeated PLAYING or
                    // BUFFERING updates do not register twice.
                    noisyReceiver.register();
                    backgroudPlayingReceiver.register();
                    if (!isForegroundService) {
                        // Starting the service first keeps it in the started state, so it can keep
                        // running after browser clients unbind, and only then is it moved to the
                        // foreground.
                        startService(new Intent(getApplicationContext(), AudioService.class));
                        startForeground(NOW_PLAYING_NOTIFICATION, notification);
                        isForegroundService = true;
                    } else if (notification != null) {
                        notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                    }
                    break;
                }
                // skipping between items leaves the notification as it is
                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                    break;
                default: {
                    noisyReceiver.unregister();
                    // Foreground is dropped only when it was entered, so a second pause or stop in
                    // a row changes neither the service nor the notification.
                    if (isForegroundService) {
                        stopForeground(false);
                        isForegroundService = false;
                        if (updatedState == PlaybackStateCompat.STATE_NONE) stopSelf();
                        if (notification != null) notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                        else removeNowPlayingNotification();
                    }
                }
            }
        }
    }

    /**
     * Static, so it holds no reference to the service; it pauses through its own controller on the
     * session token, and the connector then pauses the player, which also triggers
     * updateNotification.
     */
    private static class BecomingNoisyReceiver extends BroadcastReceiver {
        private Context context;
        private IntentFilter noisyIntentFilter;
        private MediaSessionCompat.Token sessionToken;
        private MediaControllerCompat controller;
        private boolean registered = false;

        public BecomingNoisyReceiver(Context context, MediaSessionCompat.Token sessionToken) {
            this.context = context;
            this.sessionToken = sessionToken;
            noisyIntentFilter = new IntentFilter();
            noisyIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // Any phone state change, not just an incoming call, reaches onReceive and pauses
            // playback.
            noisyIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            try {
                // If the controller cannot be created, pauseAudio later does nothing, because it
                // checks for null.
                controller = new MediaControllerCompat(context, sessionToken);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        /**
         * The flag keeps register and unregister in pairs; Android throws IllegalArgumentException
         * when an unregistered receiver is unregistered.
         */
        public void register() {
            if (!registered) {
                context.registerReceiver(this, noisyIntentFilter);
                registered = true;
            }
        }

        public void unregister() {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pauseAudio();
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                pauseAudio();
            }
        }

        private void pauseAudio() {
            if (controller != null) {
                controller.getTransportControls().pause();
            }
        }
    }

    /**
     * An inner class, unlike the noisy receiver, because onReceive changes the service's
     * foreground flag and notification manager.
     */
    private class StopBackgroundPlayingReceiver extends BroadcastReceiver {
        private boolean registered = false;
        private Context context;
        private IntentFilter intentFilter;

        public StopBackgroundPlayingReceiver(Context context){
            this.context = context;
            intentFilter = new IntentFilter();
            intentFilter.addAction("wps_course_logout");
            intentFilter.addAction(AudioConfigConst.ACTION_STOP_AUDIO_BACK_PLAYING);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(AudioConfigConst.ACTION_STOP_AUDIO_BACK_PLAYING.equals(intent.getAction())
                    || "wps_course_logout".equals(intent.getAction())){
                // stopForeground(true) removes the notification; clearing the flag means the next
                // PLAYING state goes through startForeground again; DBManage's recent data and all
                // TimeTerminalHelper timers are cleared as well.
                stopForeground(true);
                isForegroundService = false;
                notificationManager.cancel(NOW_PLAYING_NOTIFICATION);
                DBManage.getInstance().deleteAllRecentData();
                TimeTerminalHelper.getInstance().cancelAll();
            }
        }

        public void register(){
            if(registered){
                return;
            }
            context.registerReceiver(this,intentFilter);
            registered = true;
        }

        public void unregister(){
            if(registered){
                context.unregisterReceiver(this);
                registered = false;
            }
        }
    }

    /**
     * Dropping foreground with true also removes its notification.
     */
    private void removeNowPlayingNotification() {
        stopForeground(true);
    }

    /**
     * The unregister calls sit in a try block so an exception there does not skip releasing the
     * player and the session. The session is set inactive before release.
     */
    @Override
    public void onDestroy() {
        try {
            noisyReceiver.unregister();
            backgroudPlayingReceiver.unregister();
            operationReceiver.unregister();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        exoPlayer.release();
        mediaSession.setActive(false);
        mediaSession.release();
        super.onDestroy();
    }

    /**
     * 音频功能操作广播
     */

    private class AudioOperationReceiver extends BroadcastReceiver {

        private Context context;
        private boolean registered = false;
        private IntentFilter intentFilter;

        public AudioOperationReceiver(Context context) {
            this.context = context;
            intentFilter = new IntentFilter();
            intentFilter.addAction(AudioConfigConst.ACTION_SWITCH_AUDIO_TIME_TERMINAL);
            intentFilter.addAction(AudioConfigConst.ACTION_SWITCH_AUDIO_PLAYBACK_SPEED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case AudioConfigConst.ACTION_SWITCH_AUDIO_TIME_TERMINAL:
                    // 当前暂不需要
                    break;
                case AudioConfigConst.ACTION_SWITCH_AUDIO_PLAYBACK_SPEED:
                    updateAudioSpeed(intent);
                    break;
                default:
                    break;
            }
        }

        public void register() {
            if (registered) {
                return;
            }
            context.registerReceiver(this, intentFilter);
            registered = true;
        }

        public void unregister() {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        private void updateAudioSpeed(Intent intent) {
            // A missing extra defaults to 1.0 and values of zero or below are rejected. Example:
            // 1.5 is stored through AudioGlobal, then applied as PlaybackParameters(1.5). If
            // AudioGlobal has no config, storing does nothing, but the player still changes speed.
            float curAudioSpeed = intent.getFloatExtra(AudioConfigConst.KEY_AUDIO_SPEED, 1.0F);
            if (curAudioSpeed <= 0) {
                return;
            }
            if (exoPlayer == null) {
                return;
            }
            AudioGlobal.getInstance().setAudioSpeed(curAudioSpeed);
            exoPlayer.setPlaybackParameters(new PlaybackParameters(curAudioSpeed));
        }

    }


    /**
     * Supplies each queue item's description from timeline window tags and sends skips to the
     * preparer rather than to the timeline's neighbouring windows.
     */
    private class MyQueueNavigator extends TimelineQueueNavigator {
        private Timeline.Window window = new Timeline.Window();

        public MyQueueNavigator(MediaSessionCompat session) {
            super(session);
        }

        @Override
        public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
            Timeline currentTimeline = player.getCurrentTimeline();
            // The window is fetched with tags set to true, and the cast needs the tag to be a
            // MediaDescriptionCompat.
            Timeline.Window window = currentTimeline.getWindow(windowIndex, this.window, true);
            return (MediaDescriptionCompat) window.tag;
        }

        @Override
        public void onSkipToNext(Player player) {
            if (player == null) {
                return;
            }
            preparer.readyToPlayNext();
        }

        @Override
        public void onSkipToPrevious(Player player) {
            if (player == null) {
                return;
            }
            preparer.readyToPlayPrev();
        }

        @Override
        public long getSupportedQueueNavigatorActions(Player player) {
            // Previous and next are always advertised, whatever the timeline holds, because the
            // preparer decides what they play.
            return super.getSupportedQueueNavigatorActions(player)
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
    }
}
