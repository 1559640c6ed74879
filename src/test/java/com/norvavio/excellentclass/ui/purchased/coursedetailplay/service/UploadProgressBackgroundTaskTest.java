package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.database.DBManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pending progress: what an audio lesson had recorded locally but not yet sent (the app
 * was closed mid-lesson) is sent when the audio service starts, once the user is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadProgressBackgroundTaskTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void sendsPendingLessonProgressWhenTheServiceStartsForASignedInUser() {
        // Left by the last session: 125 s into an audio lesson of a course, and another kind of audio.
        DBManage.getInstance().updateLatestMediaProgress("c101", "c101-3", 125_000, 8, "audio_course_type");
        DBManage.getInstance().updateLatestMediaProgress("r1", "r1-2", 30_000, 5, "audio_none_type");
        startService();
        assertEquals(2, pending());

        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");
        app.tap("立即登录");
        app.login("demo", "demo123");
        startService();
        assertEquals(1, pending());

        app.tap("Excel 数据透视表入门");
        app.tap("目录");
        assertTrue(app.visibleTexts().contains("已学习 3 / 6 分钟"));
    }

    /** The audio service starting (as at the app's next start), which sends the pending progress. */
    private void startService() {
        Robolectric.buildService(AudioService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)).create();
        app.settle();
    }

    private static int pending() {
        try (Cursor rows = DBManage.getInstance().getAllLatestMedia()) {
            return rows.getCount();
        }
    }
}
