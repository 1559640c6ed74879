/*
 * Drives the briefing list from the course home. A scroll and a tap on the row's image open the
 * list, whose first page holds five days. Tapping a row starts playback, read back through the
 * application's session connection, and scrolling to the end loads older days. The second test
 * clicks the title bar's right-hand button to reach the customer-service web page.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The daily briefing list, opened from its row on the course home; it loads more days at
 * its end, a row plays through the audio service, and its title bar leads to customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterDetailsTest {

    @Test
    public void homeRowOpensTheBriefingThatPagesByDaysAndPlaysARow() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.scrollDown();

        Activity list = app.tapIn("超级简讯", "image");

        assertTrue(list instanceof NewsletterDetailsActivty);
        List<String> texts = app.visibleTexts();
        assertEquals(asList("课程详情", "今天", "今日简报：远程办公的新趋势"), texts.subList(0, 3));
        // The fourth text is the day's update time, which varies, so only its ending is checked.
        assertTrue(texts.get(3).endsWith("更新"));
        assertEquals(asList("820人已收听", "02:00"), texts.subList(4, 6));
        // The later item is not loaded before the list is scrolled.
        assertFalse(texts.contains("简报：求职面试准备"));

        app.tap("今日简报：远程办公的新趋势");

        MediaControllerCompat audio = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, audio.getPlaybackState().getState());
        // The metadata carries the row's id b1, with the column name as the display title.
        assertEquals("b1", audio.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertEquals("超级简讯", audio.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));

        // the first page holds five days; the list's end asks for the rest
        app.scrollDown();

        texts = app.visibleTexts();
        assertTrue(texts.contains("简报：求职面试准备"));
        assertTrue(texts.contains("990人已收听"));
        // Rows from older days show no update-time line after their title.
        assertFalse(texts.get(texts.indexOf("简报：求职面试准备") + 1).endsWith("更新"));
    }

    @Test
    public void titleBarIconOpensCustomerService() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.scrollDown();
        Activity list = app.tapIn("超级简讯", "image");

        ((ViewGroup) list.findViewById(R.id.common_title_bar_right_button)).getChildAt(0).performClick();
        Intent service = app.settle().getIntent();

        assertTrue(app.current() instanceof InnerWebViewActivity);
        // With no user signed in, the wpsSid, name and uid query values are empty.
        assertEquals("https://service.example/ysf?from=edu_default&wpsSid=&name=&uid=", service.getStringExtra("web_url"));
        assertEquals("在线客服", service.getStringExtra("web_title"));
    }
}
