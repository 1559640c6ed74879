package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.norvavio.excellentclass.AppDriver;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The player screen with a video lesson: it plays, a signed-in user's progress is recorded
 * (a guest's is not), and a locked lesson in its list asks to buy.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailPlayVideoFragmentTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void playsRecordsASignedInUsersProgressAndAsksToBuyLockedLessons() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");

        // A guest may watch the free course, but nothing is recorded.
        app.scrollAndTap("Excel 数据透视表入门");
        app.tap("目录");
        Activity player = app.tap("1.什么是数据透视表");
        assertTrue(player instanceof CourseDetailPlayActivity);
        assertTrue(app.visibleTexts().containsAll(java.util.Arrays.asList("全部视频", "共3集", "什么是数据透视表", "拖拽字段做汇总")));
        assertTrue(GSYVideoManager.instance().isPlaying());
        app.settle();
        app.back();

        // Buying it asks to sign in first.
        app.tap("立即购买");
        app.login("demo", "demo123");
        app.back();
        app.scrollAndTap("Excel 数据透视表入门");
        app.tap("目录");
        assertTrue(app.visibleTexts().contains("未学习"));
        assertFalse(app.visibleTexts().contains("已学习 1 / 5 分钟"));

        // Signed in, pausing sends the progress; the catalogue shows it on coming back.
        app.tap("1.什么是数据透视表");
        app.settle();
        // A tap on the picture shows the controls for a while.
        View picture = app.find(app.screen(), "surface_container");
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        app.tap("start");
        assertFalse(GSYVideoManager.instance().isPlaying());
        app.back();
        assertTrue(app.visibleTexts().contains("已学习 1 / 5 分钟"));
        app.back();

        // A trial lesson plays; the locked ones in its list ask to buy.
        app.scrollAndTap("PPT 设计十讲");
        app.tap("目录");
        app.tap("版式的四个原则");
        assertTrue(GSYVideoManager.instance().isPlaying());
        app.tap("配色不再难");
        assertTrue(app.visibleTexts().contains("购买课程后即可学习全部内容"));
    }
}
