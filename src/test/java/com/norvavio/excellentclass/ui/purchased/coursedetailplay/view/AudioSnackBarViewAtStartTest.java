package com.norvavio.excellentclass.ui.purchased.coursedetailplay.view;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mini audio bar at the app's start: it offers the lesson last listened to (kept from
 * an earlier run), and its play button fetches and plays that lesson.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AudioSnackBarViewAtStartTest {

    @Test
    public void offersTheLastLessonAtStartAndPlaysIt() {
        AppDriver app = new AppDriver();
        // What an earlier run recorded while the lesson played, 90 s into it.
        DBManage.getInstance().updateRecentWatchMedia("c105", "c105-2", "王芳", "", "效率工具箱", "待办清单怎么写",
                260_000, 2, "audio_course_type");
        DBManage.getInstance().saveChapterProgress("c105", "c105-2", 90_000, 1, 0);

        app.launchAsReturningUser();
        app.tap("iv_close");
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("待办清单怎么写", "01:30", "04:20")));

        app.tap("audio_progress");
        MediaControllerCompat controller = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        assertEquals("c105-2", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }
}
