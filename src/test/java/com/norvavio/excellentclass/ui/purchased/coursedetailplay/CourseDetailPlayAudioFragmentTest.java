package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.WpsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An audio lesson (a trial one) with its playback speed and sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class CourseDetailPlayAudioFragmentTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void speedAndSleepTimerApplyToThePlayingLesson() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");
        app.tap("立即登录");
        app.login("demo", "demo123");
        app.scrollAndTap("职场沟通 30 讲");
        app.tap("目录");
        app.tap("先听后说");
        MediaControllerCompat controller = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());

        // A trial lesson cannot be given away.
        click("赠送好友");
        assertEquals("购买后可赠送好友", ShadowToast.getTextOfLatestToast());

        click("倍速");
        click("1.5x");
        assertTrue(app.visibleTexts().contains("1.5x"));
        assertEquals(1.5f, controller.getPlaybackState().getPlaybackSpeed(), 0f);

        // "Stop after this one": the lesson ends and the next one does not start.
        click("定时");
        click("播完当前");
        app.settle();
        app.settle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        assertEquals("c104-1", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertTrue(app.visibleTexts().contains("先听后说"));

        // Without a timer, the lesson played again goes on to the next one, at the chosen speed.
        click("定时");
        click("不开启");
        click("iv_play");
        app.settle();
        app.settle();
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("向上汇报的结构", "1.5x")));
        assertEquals("c104-2", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));

        // A timer counts down on the page until it runs out.
        click("定时");
        click("10分钟后");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.visibleTexts().stream().anyMatch(text -> text.matches("09:5\\d")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(app.visibleTexts().contains("定时"));
    }

    @Test
    public void nextIntoALockedLessonAsksToBuy() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.scrollAndTap("职场沟通 30 讲");
        app.tap("目录");
        // The last trial lesson: the next one is locked.
        app.tap("向上汇报的结构");
        app.tap("iv_next");
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("购买课程后即可学习全部内容"));
        assertFalse(app.visibleTexts().contains("如何拒绝同事"));
    }

    /** A tap that lets no time pass (the lesson plays on meanwhile). */
    private void click(String what) {
        View view = app.find(app.screen(), what);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
