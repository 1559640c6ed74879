package com.norvavio.excellentclass.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course detail page, opened from the home feed's courses: its intro, its
 * catalogue (flat or in chapters), the buy prompt for a locked chapter and the player for a trial one.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void catalogueLeadsTrialsToThePlayerAndLockedChaptersToTheBuyPrompt() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");

        // A course with chapters: its catalogue is grouped under them, all groups open.
        Activity detail = app.scrollAndTap("Word 排版速成");
        assertTrue(detail instanceof CourseDetailActivity);
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("Word 排版速成", "介绍", "目录", "¥49.00", "立即购买")));
        app.tap("目录");
        assertEquals(Arrays.asList("1、第一章 样式", "1.样式与多级列表", "试看", "2.自动目录", "试听",
                "2、第二章 长文档", "1.分节与页眉页脚"), app.visibleTexts().subList(4, 11));
        app.back();

        // A plain one: a locked lesson asks to buy, and buying needs a login first.
        app.scrollAndTap("职场沟通 30 讲");
        app.tap("目录");
        app.tap("如何拒绝同事");
        assertTrue(app.visibleTexts().contains("购买课程后即可学习全部内容"));
        assertEquals(LoginActivity.class, app.tap("立即购买").getClass());
        app.back();
        assertFalse(app.visibleTexts().contains("购买课程后即可学习全部内容"));

        // A trial lesson plays.
        Activity player = app.tap("先听后说");
        assertTrue(player instanceof CourseDetailPlayActivity);
        assertEquals("c104", player.getIntent().getStringExtra("courseId"));
        assertEquals("c104-1", player.getIntent().getStringExtra("chapterId"));
        assertTrue(app.visibleTexts().contains("先听后说"));
    }

    @Test
    public void aLessonListedWhileOfflinePlaysOnceTheNetworkIsBack() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        ConnectivityManager cm = (ConnectivityManager) WpsApp.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.scrollAndTap("职场沟通 30 讲");
        app.tap("目录");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        assertTrue(app.tap("先听后说") instanceof CourseDetailPlayActivity);
    }
}
