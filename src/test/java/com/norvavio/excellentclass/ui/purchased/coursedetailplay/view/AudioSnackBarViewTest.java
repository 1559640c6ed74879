/*
 * One Robolectric test drives the whole path through AppDriver: it signs in, starts a lesson from
 * a course's catalogue and backs out to MainActivity. It then checks the bar's toggle, its
 * tap-through to the lesson page and its close button against the session's MediaControllerCompat
 * and the local database. The steps must stay in this order, because each assertion reads the
 * playback state the previous tap left.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.app.Activity;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The mini audio bar (and the main screen's part of it) that shows the lesson playing in the
 * background, plays and pauses it, opens its page and is closed. AudioSnackBarViewAtStartTest: the
 * bar at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AudioSnackBarViewTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void showsTheBackgroundLessonPlaysPausesOpensAndCloses() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");
        app.tap("立即登录");
        app.login("demo", "demo123");
        // Before any lesson is played the title must be absent, so its presence on the main screen
        // later proves the bar appeared because of the playback started below.
        assertFalse(app.visibleTexts().contains("先听后说"));
        app.scrollAndTap("职场沟通 30 讲");
        app.tap("目录");
        app.tap("先听后说");
        app.tap("iv_play");
        // Two backs leave the lesson page and then the course page; the next assertions expect
        // MainActivity in front with the lesson's title shown.
        app.back();
        app.back();

        // The controller is fetched once; each later assertion reads its current state, so it sees
        // what the preceding tap left.
        MediaControllerCompat controller = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.visibleTexts().contains("先听后说"));
        // The first tap on the progress control is expected to leave the session playing and the
        // second to pause it, so the control toggles play and pause.
        app.tap("audio_progress");
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        // While the session is playing, no close button is found on screen.
        assertNull(app.find(app.screen(), "iv_audio_close"));
        app.tap("audio_progress");
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());

        // Tapping the bar opens the lesson's page.
        Activity player = app.tap("先听后说");
        assertTrue(player instanceof CourseDetailPlayActivity);
        // The page that opens must carry the background lesson's course and chapter ids as intent
        // extras.
        assertEquals("c104", player.getIntent().getStringExtra("courseId"));
        assertEquals("c104-1", player.getIntent().getStringExtra("chapterId"));
        app.back();

        // Closing it stops the lesson and forgets it.
        app.tap("iv_audio_close");
        // Closing from the bar hides the title, leaves the session in STATE_NONE and clears the
        // chapter id of the recent-watch record, so no lesson is kept for the bar.
        assertFalse(app.visibleTexts().contains("先听后说"));
        assertEquals(PlaybackStateCompat.STATE_NONE, controller.getPlaybackState().getState());
        assertNull(DBManage.getInstance().getRecentWatchData().chapterId);
    }
}
