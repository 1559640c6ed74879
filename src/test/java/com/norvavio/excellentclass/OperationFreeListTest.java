/*
 * Opens a free column from the free zone tab and checks its audio list: the column id extra, the
 * grouped rows with listen counts and durations, and playback. Tapping a row plays it through the
 * app's media session and colours its title as playing, and a second tap on the same row pauses
 * it.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A free column's audio list, opened from the free zone tab; a row plays through the
 * audio service and a second tap pauses it.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationFreeListTest {

    @Test
    public void columnOpensItsAudioListWhoseRowsPlayThroughTheAudioService() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("免费专区");
        app.tap("免费专区搬到这里啦，点击任意处关闭");

        Activity list = app.tap("Excel 一分钟");

        assertTrue(list instanceof OperationFreeListActivty);
        // The column id defaults to 0 when the extra is missing, so the value 1 shows it was
        // passed.
        assertEquals(1, list.getIntent().getIntExtra("columnId", 0));
        List<String> texts = app.visibleTexts();
        // today's group is named so and shows update times; 70 s of audio shows as 01:10
        assertEquals(asList("免费专区", "今天", "求和的三种方法"), texts.subList(0, 3));
        assertTrue(texts.get(3).endsWith("更新"));
        assertEquals(asList("340人已收听", "01:10"), texts.subList(4, 6));

        app.tap("求和的三种方法");

        MediaControllerCompat audio = WpsApp.getApplication().getSessionConnection().getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, audio.getPlaybackState().getState());
        assertEquals("fa1", audio.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        // The title is looked up after playback starts, so its colour reflects the playing state.
        TextView title = (TextView) app.find(app.screen(), "求和的三种方法");
        assertEquals(list.getResources().getColor(R.color.news_letter_text_color_playing), title.getCurrentTextColor());

        // Tapping the playing row again pauses it instead of restarting it.
        app.tap("求和的三种方法");

        assertEquals(PlaybackStateCompat.STATE_PAUSED, audio.getPlaybackState().getState());
    }
}
