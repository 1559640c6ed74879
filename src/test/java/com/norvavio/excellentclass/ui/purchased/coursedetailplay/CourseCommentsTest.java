/*
 * Robolectric test of a lesson's comments, on a video lesson page and in the audio page's 精选留言
 * tab, run on a fixed 360 by 760 dp screen with native graphics. It checks the listed count and
 * the pinned comment. It also checks that a guest is sent to login before writing and that an
 * empty comment is refused. A posted comment must raise the count and appear in the list.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.widget.EditText;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A lesson's comments, listed and posted, on the video page and in the audio page's tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class CourseCommentsTest {

    /**
     * A new instance for each test method gives the test a fresh driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void listsCommentsAndPostsOnesOnlyWhenSignedInAndNotEmpty() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");
        app.scrollAndTap("Excel 数据透视表入门");
        app.tap("目录");
        app.tap("1.什么是数据透视表");
        // The video lesson's list starts with two comments, one marked 置顶.
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("精选留言", "（2条）", "陈同学", "置顶")));

        // Writing one needs a login first; an empty one is refused.
        assertEquals(LoginActivity.class, app.tap("写评论…").getClass());
        // After login, the same button opens the comment box instead of the login screen.
        app.login("demo", "demo123");
        app.tap("写评论…");
        app.tap("发布");
        assertEquals("留言不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) app.find(app.screen(), "et_comment")).setText("  字段拖到筛选区也很好用  ");
        // The text is padded with spaces, yet the scroll below finds it without them.
        app.tap("发布");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.visibleTexts().contains("（3条）"));
        app.scrollAndTap("字段拖到筛选区也很好用");
        // Two backs leave the player and then the course detail.
        app.back();
        app.back();

        // The audio page's comments tab: the user's own comment shows once, and a new one is added.
        app.scrollAndTap("职场沟通 30 讲");
        app.tap("目录");
        app.tap("先听后说");
        app.tap("iv_play");
        app.tap("精选留言");
        // Playback starts before the comments tab is opened, and drawFrames lets the tab's list
        // draw before its texts are read.
        app.drawFrames();
        assertTrue(app.visibleTexts().contains("（1条）"));
        // The user's own earlier comment must appear exactly once in the list.
        assertEquals(1, Collections.frequency(app.visibleTexts(), "先听后说，很受用"));
        app.tap("写评论");
        ((EditText) app.find(app.screen(), "et_comment")).setText("拒绝同事那一讲什么时候能听？");
        app.tap("发布");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The count rises from 1 to 2 with the new comment.
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("（2条）", "拒绝同事那一讲什么时候能听？")));
    }
}
