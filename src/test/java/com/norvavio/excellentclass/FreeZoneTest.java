/*
 * Covers the free zone tab on the main screen. A guide overlay appears only on the first visit and
 * closes on a tap, followed by the server-fed list; the tests also cover the offline state and
 * taps on the free skill video. Each test starts a fresh AppDriver as a returning user and closes
 * the first-screen popup. The guide flag lives in shared preferences and tab views are counted in
 * the driver's server events. The video test reads the app's media controller to show that opening
 * the video page stops audio while an offline tap does not.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.norvavio.excellentclass.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The free zone tab, its one-time guide, and its free skill video.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeZoneTest {

    /**
     * The guide text also serves as the tap target, since a tap anywhere closes it.
     */
    private static final String GUIDE = "免费专区搬到这里啦，点击任意处关闭";

    @Test
    public void tabShowsItsGuideOnceThenTheServersFreeItems() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");

        app.tap("免费专区");

        // While the guide is up, it is the only visible text.
        assertEquals(asList(GUIDE), app.visibleTexts());
        app.tap(GUIDE);
        // the newest free video, then the columns
        assertEquals(asList("免费专区", "WPS免费技巧", "Excel 快速填充的妙用", "Excel 一分钟"), app.visibleTexts().subList(0, 4));
        app.tap("精品课");
        app.tap("免费专区");
        // On the second visit the guide stays hidden because its preference flag is now false.
        assertFalse(app.visibleTexts().contains(GUIDE));
        assertFalse(SharedPreferencesUtil.getBoolean(app.current(), "free_zone_first_guide", true));
        // counted each time the tab shows
        assertEquals(2, Collections.frequency(app.server.statEvents(), "freetab_display"));
    }

    @Test
    public void offlineTabShowsNoNetworkAndLoadsNothing() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.online(false);

        app.tap("免费专区");
        app.tap(GUIDE);

        // Offline, the tab shows only its title and a no-network line above the bottom bar, with
        // no list items loaded.
        assertEquals(asList("免费专区", "网络不可用", "精品课", "我的课程", "社区", "免费专区", "我的"), app.visibleTexts());
    }

    @Test
    public void skillVideoOpensItsPageAndStopsTheAudioOnlyWhenOnline() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("免费专区");
        app.tap(GUIDE);
        // Opens the column and plays a lesson, then backs out, so the audio session has playback
        // that could be stopped.
        app.tap("Excel 一分钟");
        app.tap("求和的三种方法");
        app.current().onBackPressed();
        app.settle();
        MediaControllerCompat audio = WpsApp.getApplication().getSessionConnection().getMediaController();
        // a served lesson lasts seconds: playing, or paused at its end, but not stopped
        assertNotEquals(PlaybackStateCompat.STATE_NONE, audio.getPlaybackState().getState());

        app.online(false);
        app.tap("Excel 快速填充的妙用");

        assertEquals("没有检测到网络，请联网后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof MainActivity);
        // The offline tap leaves the main screen in front and the audio state untouched.
        assertNotEquals(PlaybackStateCompat.STATE_NONE, audio.getPlaybackState().getState());

        app.online(true);
        Intent page = app.tap("Excel 快速填充的妙用").getIntent();

        assertTrue(app.current() instanceof InnerWebViewActivity);
        // The page URL carries the video id fv1 and a from parameter, and the title is the column
        // name.
        assertEquals("https://edu.example/free_video/main/fv1?from=edu_app_android", page.getStringExtra("web_url"));
        assertEquals("WPS免费技巧", page.getStringExtra("web_title"));
        // Only the online tap stops playback, returning the session to STATE_NONE.
        assertEquals(PlaybackStateCompat.STATE_NONE, audio.getPlaybackState().getState());
    }
}
