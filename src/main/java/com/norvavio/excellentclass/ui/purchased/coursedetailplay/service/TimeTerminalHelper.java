/*
 * Runs a sleep timer that pauses playback when it expires. startTerminalTask records the chosen
 * minutes in AudioGlobal, replaces any running countdown, and starts a CountDownTimer. The timer
 * reports the remaining time every second to the registered OnTimeTikTokListener set. On expiry it
 * records -2, notifies listeners, then pauses through the app's MediaSessionConnection.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.os.CountDownTimer;
import android.support.v4.media.session.MediaControllerCompat;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnTimeTikTokListener;

import java.util.HashSet;

public class TimeTerminalHelper {
	private static final TimeTerminalHelper INSTANCE = new TimeTerminalHelper();

	private TimeTerminalTask timeTerminalTask;

	private HashSet<OnTimeTikTokListener> timeTikTokListeners = new HashSet<>();

	public static TimeTerminalHelper getInstance() {
		return INSTANCE;
	}

	public void startTerminalTask(int minutes) {
		// -2：取消全部定时
		if (minutes == -2) {
			cancelTimeTerminalTask(minutes);

			return;
		}

		// -1：取消倒计时
		if (minutes == -1) {
			cancelTimeTerminalTask(minutes);

			return;
		}
		// A value equal to the one already recorded in AudioGlobal is ignored, so the running
		// countdown is not restarted.
		if (minutes == AudioGlobal.getInstance().getAudioAlarmTime()) {
			return;
		}

		cancelTimeTerminalTask(minutes);

		// Example: 15 minutes gives 900000 ms, with a tick every 1000 ms.
		long milliseconds = minutes * 60 * 1000;
		timeTerminalTask = new TimeTerminalTask(milliseconds, 1000);
		timeTerminalTask.start();
	}

	public void cancelAll() {
		cancelTimeTerminalTask(-2);
	}

	/**
	 * Every cancel, including the one before a new countdown starts, records minutes as the
	 * current alarm time and calls onFinish on all listeners.
	 */
	private void cancelTimeTerminalTask(int minutes) {
		AudioGlobal.getInstance().setAudioAlarmTime(minutes);

		if (timeTerminalTask != null) {
			timeTerminalTask.cancel();
			timeTerminalTask = null;
		}

		for (OnTimeTikTokListener listener : timeTikTokListeners) {
			listener.onFinish();
		}
	}

	private class TimeTerminalTask extends CountDownTimer {
		/**
		 * @param millisInFuture    总时长，毫秒。
		 * @param countDownInterval 时间间隔，毫秒。
		 */
		public TimeTerminalTask(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			for (OnTimeTikTokListener listener : timeTikTokListeners) {
				listener.onTikTok(millisUntilFinished);
			}
		}

		@Override
		public void onFinish() {
			// State is reset and listeners are notified before pausing. The pause is skipped if
			// the connection, controller or transport controls is missing.
			cancelTimeTerminalTask(-2);

			final MediaSessionConnection sessionConnection = WpsApp.getApplication().getSessionConnection();
			if (sessionConnection != null) {
				final MediaControllerCompat mediaController = sessionConnection.getMediaController();
				if (mediaController != null) {
					MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
					if (transportControls != null) {
						transportControls.pause();
					}
				}
			}
		}
	}

	/**
	 * A set, so the same listener registered twice gets one tick per second.
	 */
	public void registerTimeTikTokListener(OnTimeTikTokListener tikTokListener) {
		if (tikTokListener == null) {
			throw new IllegalArgumentException("tikTokListener can not be null");
		}
		timeTikTokListeners.add(tikTokListener);
	}

	public void unregisterTimeTikTokListener(OnTimeTikTokListener tikTokListener) {
		if (tikTokListener == null) {
			throw new IllegalArgumentException("tikTokListener can not be null");
		}
		timeTikTokListeners.remove(tikTokListener);
	}
}
