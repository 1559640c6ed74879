package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.WpsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background audio: the service's session and its notification, whose buttons (media
 * buttons) and the headphones being unplugged control playback; a finished lesson is recorded; a
 * video lesson stops the background audio.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AudioServiceTest {

    private final AppDriver app = new AppDriver();
    private final Context context = WpsApp.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void notificationAndMediaButtonsControlTheLessonWhichIsRecordedWhenFinished() throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");
        app.tap("立即登录");
        app.login("demo", "demo123");
        app.tap("Excel 数据透视表入门");
        app.tap("目录");
        app.tap("3.透视表的常见问题");

        MediaControllerCompat controller = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        Notification playing = shadowOf(notifications).getNotification(0xb440);
        assertEquals("Excel 数据透视表入门", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("透视表的常见问题", playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("pause", playing.actions[1].title);

        // Unplugged headphones pause it.
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());

        // The notification's play button (a media button) plays on.
        Notification paused = shadowOf(notifications).getNotification(0xb440);
        assertEquals("play", paused.actions[1].title);
        paused.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());

        // Played to the end, the lesson counts as finished.
        app.settle();
        app.settle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        app.back();
        assertTrue(app.visibleTexts().contains("已学完"));

        // A video lesson stops the background audio and takes its notification away.
        app.tap("1.什么是数据透视表");
        assertEquals(PlaybackStateCompat.STATE_NONE, controller.getPlaybackState().getState());
        assertNull(shadowOf(notifications).getNotification(0xb440));
    }
}
