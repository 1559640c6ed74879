/*
 * Builds on DownloadFlow's chapter list of course c101 to test the my-downloads screens. It covers
 * the queue tab's start-all, pause-all and delete, the finished tab's course and chapter views
 * with playing and deleting, the delete counter after edit mode, and an expired offline course.
 * openMyDownloads walks back to the main screen and opens the list. statuses reads the queued
 * rows' status codes from the database in the order getDownloadingList gives them.
 */
package com.norvavio.excellentclass.download;

import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyDownloadsVideoActivity;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My downloads (queue and finished tabs, a course's chapters), and the offline expiry refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest extends DownloadFlow {

    /** From the player back to the home tab, whose title bar opens my downloads. */
    private void openMyDownloads() {
        // Presses back at most four times until the main screen is on top; a stack that never gets
        // there fails the assertion below instead of looping.
        for (int i = 0; i < 4 && !(app.current() instanceof MainActivity); i++) {
            app.back();
        }
        app.tap("精品课");
        app.tap("common_title_bar_right_button");
        assertEquals(MyDownloadsActivity.class, app.current().getClass());
    }

    /**
     * Gives each queued row's status in list order; for example, three paused rows give "[3, 3,
     * 3]".
     */
    private static String statuses() {
        List<Integer> statuses = new ArrayList<>();
        for (DownloadingBean bean : DBManage.getInstance().getDownloadingList()) {
            statuses.add(bean.status);
        }
        return statuses.toString();
    }

    @Test
    public void queueTabStartsPausesDeletesAndStartsAll() {
        // A slow network: each media answer stops halfway until released.
        app.server.holdMedia(true);
        app.tap("全部缓存");
        // With media held, the chapter list's progress views show the first chapter running (4)
        // and the next one waiting (1).
        assertEquals(4, state("什么是数据透视表"));
        assertEquals(1, state("透视表的常见问题"));
        app.tap("全部暂停");
        openMyDownloads();
        app.tap("下载中");
        assertTrue(app.visibleTexts().contains("全部开始"));
        assertTrue(app.visibleTexts().contains("已暂停 0%"));
        // The database marks a paused row 3, while the chapter list's view uses 2 for paused, so
        // the two code sets differ.
        assertEquals("[3, 3, 3]", statuses());

        app.tap("全部开始");
        List<String> texts = app.visibleTexts();
        assertTrue(texts.contains("全部暂停"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("下载中 ")));
        assertTrue(texts.contains("等待下载"));
        // One row downloads and the others wait; the database holds 2 for the first row and 4 for
        // the other two, and the first row's URL is kept for the part-file checks.
        assertEquals("[2, 4, 4]", statuses());
        String started = DBManage.getInstance().getDownloadingList().get(0).videoUrl;

        app.tap("全部暂停");
        assertTrue(app.visibleTexts().contains("全部开始"));
        assertEquals("[3, 3, 3]", statuses());
        assertTrue(part(started).exists());

        // Deleting the paused chapter drops its part too.
        app.tap("编辑");
        app.tap("什么是数据透视表");
        app.tap("删除(1)");
        assertFalse(app.visibleTexts().contains("什么是数据透视表"));
        assertFalse(part(started).exists());

        app.server.holdMedia(false);
        app.tap("全部开始");
        // With media released, start-all finishes the two chapters left, so the queue empties and
        // the finished tab counts two.
        assertTrue(app.visibleTexts().contains("暂无下载内容"));
        app.tap("已完成");
        assertTrue(app.visibleTexts().contains("共 2 节"));
        assertFalse(file(started).exists());
    }

    @Test
    public void finishedChapterPlaysFromItsFileAndDeletes() {
        app.tap("全部缓存");
        openMyDownloads();
        app.tap("Excel 数据透视表入门");
        assertEquals(MyDownloadsVideoActivity.class, app.current().getClass());

        app.tap("拖拽字段做汇总");
        assertEquals(CourseDetailPlayActivity.class, app.current().getClass());
        app.back();
        // Only a local file has a length the player knows, so only it plays to its end.
        assertTrue(app.visibleTexts().contains("已学完"));

        // Index 1 of c101's finished list is taken to be the chapter just played; the delete
        // checks below rely on that order.
        String url = DBManage.getInstance().getDownloadFinishVideos("c101").get(1).videoUrl;
        app.tap("编辑");
        app.tap("拖拽字段做汇总");
        app.tap("删除(1)");
        assertFalse(app.visibleTexts().contains("拖拽字段做汇总"));
        assertFalse(file(url).exists());

        app.back();
        assertTrue(app.visibleTexts().contains("共 2 节"));
        app.tap("编辑");
        app.tap("全选");
        app.tap("删除(1)");
        // Cancelling the confirm dialog leaves the selected course in place.
        app.tap("取消");
        assertTrue(app.visibleTexts().contains("共 2 节"));
        app.tap("删除(1)");
        assertTrue(app.visibleTexts().contains("确定删除所选内容吗？"));
        // Reads the remaining chapters before the confirmed delete, so each one's file can be
        // checked as gone afterwards.
        List<DownloadFinishVideoBean> left = DBManage.getInstance().getDownloadFinishVideos("c101");
        app.tap("删除");
        assertTrue(app.visibleTexts().contains("暂无下载内容"));
        for (DownloadFinishVideoBean video : left) {
            assertFalse(file(video.videoUrl).exists());
        }
    }

    @Test
    public void finishedTabDeleteButtonCountsNothingAfterLeavingEditMode() {
        app.tap("全部缓存");
        openMyDownloads();
        app.tap("编辑");
        app.tap("Excel 数据透视表入门");
        app.tap("完成");
        app.tap("编辑");
        // A course selected and then left by tapping done must not stay selected, so editing again
        // counts zero.
        assertTrue(app.visibleTexts().contains("删除(0)"));
    }

    @Test
    public void expiredCourseOpensAgainAfterTheNextStart() {
        app.tap("全部缓存");
        // The offline licence the download brought has run out meanwhile.
        DBManage.getInstance().updateExpirationDateFinishCourse("c101", System.currentTimeMillis() - 1000);
        openMyDownloads();
        app.tap("Excel 数据透视表入门");
        // An expired course does not open: the list stays on top and a toast says why.
        assertEquals(MyDownloadsActivity.class, app.current().getClass());
        assertEquals("课程已过期，无法观看", ShadowToast.getTextOfLatestToast());

        // The next start asks the server, which extends the licence of a course the user owns.
        app.launchAsReturningUser();
        app.tap("common_title_bar_right_button");
        app.tap("Excel 数据透视表入门");
        assertEquals(MyDownloadsVideoActivity.class, app.current().getClass());
        assertTrue(DBManage.getInstance().getDownloadFinishCourse().get(0).expirationDate > System.currentTimeMillis());
    }
}
