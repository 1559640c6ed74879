/*
 * Robolectric tests that drive the app with AppDriver from the home feed into three list screens:
 * QualityClassActivity, QualityClassificationActivity and FindMoreClassActivity. Every test first
 * calls home(), which builds a fresh driver, launches as a returning user and closes the launch
 * pop-up. Each test then checks the shown texts, the course id passed to CourseDetailActivity in
 * the "id" extra, and, after app.online(false), how the screen behaves without a network.
 */
package com.norvavio.excellentclass;

import android.app.Activity;

import com.norvavio.excellentclass.course.activity.FindMoreClassActivity;
import com.norvavio.excellentclass.course.activity.QualityClassActivity;
import com.norvavio.excellentclass.course.activity.QualityClassificationActivity;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The category browser, a category's list and a column's "more" list, all reached from the home feed.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    /**
     * Set by home(), which every test here calls first.
     */
    private AppDriver app;

    /**
     * Launching as a returning user shows a pop-up over the feed, so iv_close is tapped to leave
     * the feed free for the taps that follow.
     */
    private void home() {
        app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
    }

    @Test
    public void aCategoryTileOpensTheBrowserOnItsCourses() {
        home();
        Activity browser = app.tap("type_2");
        assertTrue(browser instanceof QualityClassActivity);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("精品分类", "Excel", "效率", "PPT 设计十讲")));

        // Tapping the Word category swaps the list: its course appears and the PPT course from the
        // first category is gone.
        app.tap("Word");
        assertTrue(app.visibleTexts().contains("Word 排版速成"));
        assertFalse(app.visibleTexts().contains("PPT 设计十讲"));
        // Swiping up by 300 reaches the end of the list, where the footer text shows.
        app.swipe("listview", 0, -300);
        assertTrue(app.visibleTexts().contains("- 已经到底了哦 -"));

        Activity detail = app.tap("Word 排版速成");
        assertTrue(detail instanceof CourseDetailActivity);
        assertEquals("c103", detail.getIntent().getStringExtra("id"));

        app.tap("iv_back");
        // Once offline, tapping another category keeps the browser open: a toast shows and the
        // no_net view is shown.
        app.online(false);
        app.tap("设计");
        assertEquals("尚未连接网络", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current().findViewById(R.id.no_net).isShown());
        app.tap("iv_back");
        // Back on the home feed and still offline, the type_1 tile shows a different toast and
        // MainActivity stays current.
        app.tap("type_1");
        assertEquals("没有检测到网络，请联网后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void aCategoryRowsMoreOpensThatCategorysList() {
        home();
        app.scrollTo("Excel 专区");
        // tapIn taps the more_button inside the row titled Excel 专区, so the list it opens must
        // hold that category's courses only.
        Activity list = app.tapIn("Excel 专区", "more_button");
        assertTrue(list instanceof QualityClassificationActivity);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Excel 数据透视表入门"));
        assertFalse(texts.contains("PPT 设计十讲"));

        assertEquals("c101", app.tap("Excel 数据透视表入门").getIntent().getStringExtra("id"));
        // After coming back from the detail page, the course must be listed exactly once, so
        // returning may not add the loaded items a second time.
        app.back();
        texts = app.visibleTexts();
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Excel 数据透视表入门"));
    }

    @Test
    public void moreOpensTheColumnsList() {
        home();
        Activity list = app.tap("更多");
        assertTrue(list instanceof FindMoreClassActivity);
        assertTrue(app.visibleTexts().containsAll(java.util.Arrays.asList("免费好课", "Excel 数据透视表入门", "效率工具箱")));
        app.swipe("listview", 0, -300);
        assertTrue(app.visibleTexts().contains("- 已经到底了哦 -"));
        assertEquals("c105", app.tap("效率工具箱").getIntent().getStringExtra("id"));

        // Two backs leave the detail page and then the list, which returns to the home feed.
        app.tap("iv_back");
        app.tap("iv_back");
        app.online(false);
        app.tap("更多");
        // Offline, 更多 still opens the list, but it shows no_net and none of the column's courses.
        assertTrue(app.current().findViewById(R.id.no_net).isShown());
        assertFalse(app.visibleTexts().contains("效率工具箱"));
    }
}
