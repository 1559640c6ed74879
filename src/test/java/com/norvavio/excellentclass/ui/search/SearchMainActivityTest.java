/*
 * Four Robolectric tests cover the search screen, and each opens it from the course home through
 * openSearch. search() sets the box text and fires the keyboard's search action, and the tests
 * then check visible texts, toasts and the history rows that DBManage stores. tapTab exists
 * because the result tabs sit in a pager that moves only as frames are drawn. The expectations
 * rest on fixed course and tip data, such as the hot words and the course id c102.
 */
package com.norvavio.excellentclass.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Searching courses and free tips from the course home, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchMainActivityTest {

    private final AppDriver app = new AppDriver();

    /** From the course home's search icon, as a returning user. */
    private Activity openSearch() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        // On the course home the search entry is the view named iv_back; tapping it must bring
        // SearchMainActivity to the front.
        Activity search = app.tap("iv_back");
        assertTrue(search instanceof SearchMainActivity);
        return search;
    }

    /** Types into the search box and presses the keyboard's search key. */
    private List<String> search(String text) {
        EditText box = app.current().findViewById(R.id.et_search);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor-action listener as the
        // keyboard's search key would, without a real input method.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        return app.visibleTexts();
    }

    /** Taps a result tab; the pager's smooth scroll moves on as frames are drawn, as on a device. */
    private void tapTab(String title) {
        app.tap(title);
        // The loop draws the whole screen into a throwaway bitmap twice and settles after each
        // draw. The root must already be laid out, because Bitmap.createBitmap throws for a zero
        // width or height.
        for (int frame = 0; frame < 2; frame++) {
            View root = app.screen();
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            app.settle();
        }
    }

    @Test
    public void searchesCoursesAndFreeTipsByKeyword() {
        Activity search = openSearch();
        EditText box = search.findViewById(R.id.et_search);
        // Before any search the box shows the suggested keyword as its hint, and the page lists
        // the hot-search heading and hot words.
        assertEquals("数据透视表", box.getHint().toString());
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("热门搜索", "Excel", "沟通")));

        // A non-ASCII keyword reaches the server as typed (encoded once, not twice).
        List<String> courses = search("沟通");
        // A hit shows both tab titles and a matching course, and the empty-result text must not
        // appear on the course tab.
        assertTrue(courses.containsAll(Arrays.asList("精选好课", "WPS办公小技巧", "职场沟通 30 讲")));
        assertFalse(courses.contains("没有找到相关内容"));

        // On the tips tab the same keyword matches no tip, so the empty text and the recommended
        // block show. The assertion message prints all texts if the check fails.
        tapTab("WPS办公小技巧");
        List<String> tips = app.visibleTexts();
        assertTrue(tips.toString(), tips.containsAll(Arrays.asList("没有找到相关内容", "热门推荐")));

        // A second search is followed on the tips tab: the tip row opens InnerWebViewActivity, and
        // its URL and title extras are compared exactly.
        search("Excel 冻结");
        tapTab("WPS办公小技巧");
        Activity web = app.tap("Excel 冻结首行");
        assertTrue(web instanceof InnerWebViewActivity);
        Intent intent = web.getIntent();
        assertEquals("https://mobile.example/free_video/main/fv4?from=edu_app_android", intent.getStringExtra("web_url"));
        assertEquals("Acme免费技巧", intent.getStringExtra("web_title"));
    }

    @Test
    public void hotWordSearchesOpensCourseAndBlankInputOnlyToasts() {
        openSearch();
        List<String> before = app.visibleTexts();
        // A blank keyword must leave every earlier text on screen, show only the toast and store
        // no history entry.
        assertTrue(search("   ").containsAll(before));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(DBManage.getInstance().getHistoryItemList().isEmpty());

        // Tapping a hot word fills the box and runs the search, which makes it the only history
        // entry.
        app.tap("PPT");
        EditText box = app.current().findViewById(R.id.et_search);
        assertEquals("PPT", box.getText().toString());
        assertEquals(Arrays.asList("PPT"), DBManage.getInstance().getHistoryItemList());

        Activity detail = app.tap("PPT 设计十讲");
        assertTrue(detail instanceof CourseDetailActivity);
        // A course row opens CourseDetailActivity with the course id in the id extra.
        assertEquals("c102", detail.getIntent().getStringExtra("id"));

        // The detail screen is finished and settled so that the search screen is in front again;
        // its cancel button must then leave the search screen.
        app.current().finish();
        app.settle();
        app.tap("tv_cancel");
        assertFalse(app.current() instanceof SearchMainActivity);
    }

    @Test
    public void historyIsStoredShownAndCleared() {
        openSearch();
        assertFalse(app.visibleTexts().contains("搜索历史"));
        // Searching Word a second time must not add a duplicate. It moves the existing entry to
        // the front, so the history reads Word, Python.
        search("Word");
        search("Python");
        search("Word");
        // Clearing the box goes back to the hot page, which lists the history latest first.
        List<String> texts = search("");
        // subList(at + 2, at + 4) skips the heading and the text right after it, then takes the
        // first two history rows.
        int at = texts.indexOf("搜索历史");
        assertTrue(texts.toString(), at >= 0);
        assertEquals(Arrays.asList("Word", "Python"), texts.subList(at + 2, at + 4));

        // Clearing asks first. Cancelling keeps both entries in the database and the section on
        // screen, and only confirming empties both.
        app.tap("清空");
        assertTrue(app.visibleTexts().contains("确定清空全部搜索历史吗？"));
        app.tap("取消");
        assertEquals(Arrays.asList("Word", "Python"), DBManage.getInstance().getHistoryItemList());
        assertTrue(app.visibleTexts().contains("搜索历史"));

        app.tap("清空");
        app.tap("确定");
        assertTrue(DBManage.getInstance().getHistoryItemList().isEmpty());
        assertFalse(app.visibleTexts().contains("搜索历史"));
    }

    @Test
    public void historyShowsTheLatestEight() {
        openSearch();
        // After nine distinct keywords the hot page shows the newest eight, a9 down to a2, and a1
        // is no longer on screen.
        for (String kw : new String[]{"a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9"}) {
            search(kw);
        }
        List<String> texts = search("");
        assertTrue(texts.containsAll(Arrays.asList("a9", "a2")));
        assertFalse(texts.contains("a1"));
        // Tapping an older history row searches it again and moves it to the head of the stored
        // list.
        app.tap("a2");
        assertEquals("a2", DBManage.getInstance().getHistoryItemList().get(0));
    }
}
