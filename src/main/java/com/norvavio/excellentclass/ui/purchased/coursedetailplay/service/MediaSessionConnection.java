/*
 * Connects to the media browser service once per process and exposes the resulting
 * MediaControllerCompat. The private constructor starts the connection at once. When the browser
 * reports onConnected, a controller is built from the session token and a MediaControllerCallback
 * is attached. That callback fans playback-state and metadata changes out to every registered
 * IControllerCallback, replacing null values with the two shared constants. Connection results are
 * posted to isConnected, and the static helpers classify playback states and action bit masks for
 * callers.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.arch.lifecycle.MutableLiveData;
import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.performance.ExCrashHandler;

import java.util.HashSet;

/**
 * 与媒体服务连接的封装类
 * 连接成功后得到 MediaController，并把播放状态和元数据的变化分发给已注册的回调
 */
public class MediaSessionConnection {

	/**
	 * Kept from the first getInstance call for the life of the singleton and used again in
	 * onConnected to build the controller.
	 */
	private Context context;
	/**
	 * Null until onConnected succeeds, so callers must check it before use, as checkPrepared does.
	 */
	private MediaControllerCompat mediaController;

	//与媒体服务的连接状态
	private MutableLiveData<Boolean> isConnected = new MutableLiveData<>();

	/**
	 * Substituted for a null playback state before dispatch. SimpleMediaSessionCallbackImpl
	 * recognises it by reference, so it must stay one shared instance.
	 */
	public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE = new PlaybackStateCompat.Builder()
			.setState(PlaybackStateCompat.STATE_NONE, 0, 0)
			.build();

	/**
	 * Substituted for null metadata in onMetadataChanged, so listeners receive a non-null object.
	 */
	public static final MediaMetadataCompat NOTHING_PLAYING = new MediaMetadataCompat.Builder()
			.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
			.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
			.build();

	private static MediaSessionConnection instance;

	/**
	 * Double-checked creation: only the first call's context and component are used. Later
	 * arguments are ignored, and the existing instance, already connecting or connected, is
	 * returned.
	 */
	public static MediaSessionConnection getInstance(Context context, ComponentName serviceComponent) {
		if (instance == null) {
			synchronized (MediaSessionConnection.class) {
				if (instance == null) {
					instance = new MediaSessionConnection(context, serviceComponent);
				}
			}
		}
		return instance;
	}

	private final MediaBrowserConnectionCallback mediaBrowserConnectionCallback;

	private final MediaBrowserCompat mediaBrowser;

	/**
	 * The connection starts here, so the controller appears asynchronously once the browser
	 * reports onConnected.
	 */
	private MediaSessionConnection(Context context, ComponentName serviceComponent) {
		this.context = context;
		mediaBrowserConnectionCallback = new MediaBrowserConnectionCallback();
		mediaBrowser = new MediaBrowserCompat(context, serviceComponent, mediaBrowserConnectionCallback, null);
		//连接媒体服务
		mediaBrowser.connect();
	}

	public MediaControllerCompat getMediaController() {
		return mediaController;
	}

	public MutableLiveData<Boolean> getIsConnected() {
		return isConnected;
	}

	/**
	 * Prepared means the controller exists, it has a playback state, and that state is buffering,
	 * playing or paused. For example, STATE_STOPPED or STATE_NONE, including EMPTY_PLAYBACK_STATE,
	 * gives false.
	 */
	public static boolean checkPrepared(MediaSessionConnection sessionConnection) {
		if (sessionConnection.getMediaController() == null) return false;
		if (sessionConnection.getMediaController().getPlaybackState() == null) return false;

		int playbackState = sessionConnection.getMediaController().getPlaybackState().getState();
		return playbackState == PlaybackStateCompat.STATE_BUFFERING
				|| playbackState == PlaybackStateCompat.STATE_PLAYING
				|| playbackState == PlaybackStateCompat.STATE_PAUSED;
	}

	/**
	 * Listener contract for the fan-out in MediaControllerCallback, which substitutes the two
	 * constants first, so neither method receives null from it.
	 */
	public interface IControllerCallback {

		void onPlaybackStateChanged(PlaybackStateCompat state);

		void onMediaMetadataChanged(MediaMetadataCompat metadata);
	}

	/**
	 * A set, so registering the same callback twice keeps one entry, and that callback is notified
	 * once per change.
	 */
	private HashSet<IControllerCallback> mControllerCallbacks = new HashSet<>();

	/**
	 * Registration is allowed before the connection exists; the callback then hears the first
	 * change dispatched after connecting.
	 */
	public void registerCallback(IControllerCallback callback) {
		if (callback == null) {
			throw new IllegalArgumentException("callback can not be null");
		}
		mControllerCallbacks.add(callback);
	}

	public void unregisterCallback(IControllerCallback callback) {
		if (callback == null) {
			throw new IllegalArgumentException("callback can not be null");
		}
		mControllerCallbacks.remove(callback);
	}

	/*此时的MediaSession处于激活状态，根据其得到MediaController，MediaController和MediaSessionConnection之间使用MediaControllerCallback关联*/
	private class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

		@Override
		public void onConnected() {
			super.onConnected();
			try {
				// The session token is usable only after connection. If this throws
				// RemoteException, isConnected is not posted and mediaController keeps its
				// previous value.
				mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
				MediaControllerCallback mediaControllerCallback = new MediaControllerCallback();
				// Only the playback state is replayed after registration below; metadata reaches
				// listeners on its next change.
				mediaController.registerCallback(mediaControllerCallback);
				//主动触发一次回调，同步当前的播放状态
				mediaControllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
				// postValue lets this run off the main thread. Observers see true only after the
				// controller and its callback are in place.
				isConnected.postValue(true);
			} catch (RemoteException e) {
				e.printStackTrace();

				ExCrashHandler.getInstance().handleStatistic(e);
			}
		}

		@Override
		public void onConnectionSuspended() {
			super.onConnectionSuspended();
			// Also reached from onSessionDestroyed, so a destroyed session posts false the same
			// way.
			isConnected.postValue(false);
		}

		@Override
		public void onConnectionFailed() {
			super.onConnectionFailed();
			isConnected.postValue(false);
		}
	}

	//把 MediaController 的回调分发给已注册的 IControllerCallback
	private class MediaControllerCallback extends MediaControllerCompat.Callback {

		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			super.onPlaybackStateChanged(state);

			for (IControllerCallback controllerCallback : mControllerCallbacks) {
				if (state != null) {
					controllerCallback.onPlaybackStateChanged(state);
				} else {
					// A null state becomes EMPTY_PLAYBACK_STATE, so listeners can compare by
					// reference to detect it.
					controllerCallback.onPlaybackStateChanged(EMPTY_PLAYBACK_STATE);
				}
			}
		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {
			super.onMetadataChanged(metadata);

			for (IControllerCallback routeSelectorCallback : mControllerCallbacks) {
				if (metadata != null) {
					routeSelectorCallback.onMediaMetadataChanged(metadata);
				} else {
					routeSelectorCallback.onMediaMetadataChanged(NOTHING_PLAYING);
				}
			}
		}

		@Override
		public void onSessionDestroyed() {
			super.onSessionDestroyed();
			mediaBrowserConnectionCallback.onConnectionSuspended();
		}
	}

	/**
	 * Play counts as enabled when ACTION_PLAY is offered, or when ACTION_PLAY_PAUSE is offered and
	 * playback is paused. For example, actions=ACTION_PLAY_PAUSE with STATE_PAUSED gives true, and
	 * with STATE_STOPPED gives false.
	 */
	public static boolean isPlayEnabled(long playbackActions, int state) {
		return ((playbackActions & PlaybackStateCompat.ACTION_PLAY) != 0)
				|| ((playbackActions & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0
				&& state == PlaybackStateCompat.STATE_PAUSED);
	}

	/**
	 * Buffering counts as playing, matching the state test used for the notification's pause
	 * button.
	 */
	public static boolean isPlaying(int state) {
		return state == PlaybackStateCompat.STATE_BUFFERING
				|| state == PlaybackStateCompat.STATE_PLAYING;
	}
}
