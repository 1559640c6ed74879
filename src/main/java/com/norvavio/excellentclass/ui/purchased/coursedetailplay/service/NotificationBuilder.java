/*
 * Builds the MediaStyle notification for the current audio session. The constructor registers the
 * notification channel on Android O and later and creates the reusable button actions once. Each
 * buildNotification call then reads the session's metadata and playback state through a new
 * controller and picks which of those actions to show. Every button carries a media button
 * PendingIntent, so presses reach the session through MediaButtonReceiver rather than through this
 * class.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.R;

/**
 * 构建音频播放的 MediaStyle 通知
 */
public class NotificationBuilder {
	/**
	 * Channel id shared by channel creation and every notification built here; the two must match
	 * for the notification to post on Android O and later.
	 */
	private final String NOW_PLAYING_CHANNEL = "com.norvavio.excellentclass.NOW_PLAYING";
	/**
	 * Used as the channel's user-visible name.
	 */
	private static final String PUSH_CHANNEL_NAME = "WPS_AUDIO_PUSH_NOTIFY_NAME";

	private Context context;
	private NotificationCompat.Action playAction;
	private NotificationCompat.Action pauseAction;
	private NotificationCompat.Action skipToNextAction;
	private NotificationCompat.Action skipToPreviousAction;
	private PendingIntent stopPendingIntent;
	private NotificationManager mNotificationManager;

	public NotificationBuilder(Context context) {
		this.context = context;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(NOW_PLAYING_CHANNEL,
					PUSH_CHANNEL_NAME,
					NotificationManager.IMPORTANCE_HIGH);
			mNotificationManager.createNotificationChannel(channel);
		}

		initAction();
	}

	/**
	 * Each action wraps a media button PendingIntent for one PlaybackStateCompat action, so
	 * tapping it dispatches that action to the session. The stop intent is shared by the cancel
	 * button and the delete intent.
	 */
	private void initAction() {
		playAction = new NotificationCompat.Action(
				R.drawable.exo_controls_play, "play",
				MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY));

		pauseAction = new NotificationCompat.Action(
				R.drawable.exo_controls_pause, "pause",
				MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE));

		skipToNextAction = new NotificationCompat.Action(
				R.drawable.exo_controls_next, "skipNext",
				MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
		skipToPreviousAction =
				new NotificationCompat.Action(
						R.drawable.exo_controls_previous, "skipPrevious",
						MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
		stopPendingIntent =
				MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP);
	}


	/**
	 * Requires the session to already have metadata and a playback state, because both are
	 * dereferenced without checks. Any failure surfaces through the declared Exception.
	 */
	public Notification buildNotification(MediaSessionCompat.Token sessionToken) throws Exception {
		MediaControllerCompat controller = new MediaControllerCompat(context, sessionToken);
		MediaDescriptionCompat description = controller.getMetadata().getDescription();
		//当前的播放状态
		PlaybackStateCompat controllerPlaybackState = controller.getPlaybackState();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOW_PLAYING_CHANNEL);
		android.support.v4.media.app.NotificationCompat.MediaStyle mediaStyle =
				new android.support.v4.media.app.NotificationCompat.MediaStyle();

		int playbackState = controllerPlaybackState.getState();
		long playbackActions = controllerPlaybackState.getActions();

		//紧凑视图只展示播放/暂停按钮，有上一首时它是第二个 action
		int playPauseIndex = 0;

		//是否有上一首，展示上一首 action
		if ((playbackActions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
			builder.addAction(skipToPreviousAction);
			// Example: with previous, pause and next all available, the actions are [previous,
			// pause, next] and the compact view shows index 1. Without previous, they are [pause,
			// next] and the compact view shows index 0.
			playPauseIndex = 1;
		}

		//是否正在播放
		boolean isPlaying = playbackState == PlaybackStateCompat.STATE_PLAYING || playbackState == PlaybackStateCompat.STATE_BUFFERING;
		//是否可以播放
		boolean isPlayEnabled = (playbackActions & PlaybackStateCompat.ACTION_PLAY) != 0
				|| ((playbackActions & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0
				&& playbackState == PlaybackStateCompat.STATE_PAUSED);

		// Playing takes priority: while buffering or playing, only pause is offered. Otherwise
		// play is offered if enabled, using the same test as MediaSessionConnection.isPlayEnabled;
		// when neither holds, no play/pause button is added.
		if (isPlaying) {
			builder.addAction(pauseAction);
		} else if (isPlayEnabled) {
			builder.addAction(playAction);
		}

		//是否有下一首，展示下一首 action
		if ((playbackActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
			builder.addAction(skipToNextAction);
		}


		// The cancel button and the swipe-away delete intent below both send ACTION_STOP. The
		// session token ties the notification's controls to this session.
		mediaStyle
				.setCancelButtonIntent(stopPendingIntent)
				.setMediaSession(sessionToken)
				.setShowActionsInCompactView(playPauseIndex)
				.setShowCancelButton(true);

		// setOnlyAlertOnce keeps repeated rebuilds of the notification from alerting again. Public
		// visibility shows the full content on the lock screen.
		return builder.setContentIntent(controller.getSessionActivity())
				.setContentText(description.getSubtitle())
				.setContentTitle(description.getTitle())
				.setDeleteIntent(stopPendingIntent)
				.setLargeIcon(description.getIconBitmap())
				.setOnlyAlertOnce(true)
				.setSmallIcon(R.drawable.ic_launcher)
				.setStyle(mediaStyle)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.build();
	}

}
