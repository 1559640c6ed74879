/*
 * Robolectric test of the 我的课程 tab: a guest sees a login prompt, demo sees the owned course, and a
 * long press on a course offers to remove it. The course is removed only when 删除 is chosen while a
 * network is active. The test turns the network off through the ConnectivityManager shadow, then
 * back on with the NetworkInfo it saved beforehand. longPress climbs from the text to the row that
 * takes long clicks, then lets the app settle.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my courses" tab, and removing a course from it by a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedCourseFragmentTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void listsTheUsersCoursesAndRemovesOneOnlyWhenOnline() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的课程");
        // Before login, the tab shows the login prompt together with the recommended list.
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("登录后查看已购课程", "立即登录", "热门推荐")));

        app.tap("立即登录");
        app.login("demo", "demo123");
        List<String> texts = app.visibleTexts();
        assertTrue(texts.containsAll(Arrays.asList("已学习0%", "Excel 数据透视表入门", "永久有效", "热门推荐")));
        assertFalse(texts.contains("立即登录"));
        assertEquals(CourseDetailActivity.class, app.tap("Excel 数据透视表入门").getClass());
        app.back();

        // Cancelled, or offline: the course stays.
        longPress("Excel 数据透视表入门");
        // Cancelling the dialog keeps the course, and so does the offline attempt below.
        app.tap("取消");
        ConnectivityManager cm = (ConnectivityManager) WpsApp.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // A null active network makes the app report no connection; the saved wifi info restores
        // it later.
        shadowOf(cm).setActiveNetworkInfo(null);
        longPress("Excel 数据透视表入门");
        app.tap("删除");
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertTrue(app.visibleTexts().contains("Excel 数据透视表入门"));

        shadowOf(cm).setActiveNetworkInfo(wifi);
        longPress("Excel 数据透视表入门");
        app.tap("删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful removal drops the row at once.
        assertFalse(app.visibleTexts().contains("Excel 数据透视表入门"));
        // The server keeps it removed: the list loaded again on coming back to the tab lacks it too.
        app.tap("精品课");
        // Switching to another tab and back loads the list again, which now shows the empty state.
        app.tap("我的课程");
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("还没有课程，去看看吧", "去选课")));
        assertFalse(app.visibleTexts().contains("Excel 数据透视表入门"));
    }

    private void longPress(String text) {
        View row = app.find(app.screen(), text);
        // The text view itself may not take long clicks, so the loop walks up the parents until
        // one does.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The next tap looks for 取消 or 删除, which the long click brings up, so settle is called
        // before returning.
        app.settle();
    }
}
