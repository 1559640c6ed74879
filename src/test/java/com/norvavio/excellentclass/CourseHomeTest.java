/*
 * Robolectric tests of the home feed on MainActivity, driven through AppDriver. Stored values are
 * seeded through Utils and SharedPreferencesUtil before launch, and read back afterwards to check
 * what the app kept. These values are the day counter for the rating prompt, the accepted
 * protocol, the guide flag and the pending tags. app.online switches the network, app.server
 * records uploaded tags, and app.outside records intents sent to other apps. The feed() and
 * scrollTo() helpers look up the feed's RecyclerView and move a given row into view before its
 * texts are read.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed (pull to refresh, offline cache), its pop-up and floating icon, the rating
 * prompt and the upload of the interest tags.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

    /**
     * The application context, used to write and read the app's stored values directly.
     */
    private final Context ctx = WpsApp.getApplication();
    private AppDriver app;

    /**
     * Looked up on each call, so it finds the feed of whatever activity is current, including one
     * started again by app.launch().
     */
    private RecyclerView feed() {
        return app.current().findViewById(R.id.recycler);
    }

    /**
     * An offset of 0 puts the row at the top, and settle lets layout run so the row's views exist
     * before visibleTexts() reads them.
     */
    private void scrollTo(int row) {
        ((LinearLayoutManager) feed().getLayoutManager()).scrollToPositionWithOffset(row, 0);
        app.settle();
    }

    @Test
    public void theFeedShowsEveryRowTypeAndItsCardsOpenCourses() {
        app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        Set<Integer> types = new HashSet<>();
        // Collects the view type of every adapter position; the feed must contain each of the nine
        // types 1 to 9 and no other.
        for (int i = 0; i < feed().getAdapter().getItemCount(); i++) {
            types.add(feed().getAdapter().getItemViewType(i));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9)), types);

        Set<String> seen = new HashSet<>();
        // Only rows near the screen are bound, so each row is scrolled into view in turn and its
        // texts are added to the set.
        for (int i = 0; i < feed().getAdapter().getItemCount(); i++) {
            scrollTo(i);
            seen.addAll(app.visibleTexts());
        }
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("精选好课", "PPT 设计十讲", "¥99.00", "免费好课", "更多",
                "每日职场电台", "办公小技巧", "新课上架", "Python 办公自动化", "专题推荐")));

        // Back at the top, so the first course card can be tapped.
        scrollTo(0);
        Activity detail = app.tap("Excel 数据透视表入门");
        assertTrue(detail instanceof CourseDetailActivity);
        assertEquals("c101", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void pullToRefreshLoadsTheFeedAndOfflineTheCacheStands() {
        app = new AppDriver();
        // Going offline before the first launch leaves no cache, so the toast shows, no_net is
        // shown and the feed is hidden.
        app.online(false);
        app.launchAsReturningUser();
        app.tap("iv_close");
        assertEquals("没有连接网络请连接网络刷新数据", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current().findViewById(R.id.no_net).isShown());
        assertFalse(feed().isShown());

        app.online(true);
        // Pulling refresh_layout down by 600 starts a refresh, which now succeeds and replaces
        // no_net with the feed.
        app.swipe("refresh_layout", 0, 600);
        assertFalse(app.current().findViewById(R.id.no_net).isShown());
        int rows = feed().getAdapter().getItemCount();
        assertTrue(rows >= 9);
        // The loaded feed is also stored under HomePageDataCourse1_3, which the offline launch
        // below reads back.
        assertTrue(Utils.getString(ctx, "HomePageDataCourse1_3", "").contains("精选好课"));

        app.online(false);
        // A failed refresh shows its own toast and keeps the rows already loaded, so the count
        // stays the same.
        app.swipe("refresh_layout", 0, 600);
        assertEquals("刷新失败，没有连接网络请连接网络刷新数据", ShadowToast.getTextOfLatestToast());
        assertTrue(feed().isShown());
        assertEquals(rows, feed().getAdapter().getItemCount());

        // Started offline with the cache: the cached feed.
        app.launch();
        app.pastSplash();
        assertEquals(rows, feed().getAdapter().getItemCount());
        assertEquals("没有连接网络请连接网络刷新数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popUpOnceADayAndTheFloatingIconOpenTheirPages() {
        app = new AppDriver();
        app.launchAsReturningUser();
        // The pop-up's image opens InnerWebViewActivity with the from=pop URL; after returning,
        // iv_close uncovers the tab.
        Activity page = app.tap("iv_image");
        assertTrue(page instanceof InnerWebViewActivity);
        assertEquals("https://edu.example/h5/vip?from=pop", page.getIntent().getStringExtra("web_url"));
        app.tap("iv_back");
        app.tap("iv_close");
        assertTrue(app.visibleTexts().contains("我的课程"));

        // The floating icon opens the same page with from=float instead.
        page = app.tap("iv_red_bag");
        assertEquals("https://edu.example/h5/vip?from=float", page.getIntent().getStringExtra("web_url"));
        app.tap("iv_back");

        // Launching again shows 我的课程 without tapping iv_close, so the pop-up does not come back on
        // a second launch.
        app.launch();
        app.pastSplash();
        assertTrue(app.visibleTexts().contains("我的课程"));
    }

    @Test
    public void theRatingPromptShowsOnTheThirdDayInARow() {
        // Storing 2 under the key from Utils.getDayTime(true) before launch is what brings the
        // prompt up on this launch.
        Utils.saveInteger(ctx, Utils.getDayTime(true), 2);
        app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        assertTrue(app.visibleTexts().contains("ExampleCourse的成长需要您的支持\n请留下您的评价，帮助我们做的更好"));

        // With checkActivities(true), Robolectric throws when no activity handles a started
        // intent, so opening the store fails and the failure toast is checked.
        shadowOf(WpsApp.getApplication()).checkActivities(true);
        app.tap("go_app_store");
        assertEquals("跳转应用商店失败", ShadowToast.getTextOfLatestToast());
        app.tap("close");
        assertTrue(app.visibleTexts().contains("我的课程"));
        // After the prompt is closed, the per-day key USER_TAB_POST_app plus getDayTime(false)
        // holds 2.
        assertEquals(2, Utils.getInteger(ctx, "USER_TAB_POST_app" + Utils.getDayTime(false), 0));

        // Back on the tab the prompt does not come again that day.
        app.tap("iv_red_bag");
        app.tap("iv_back");
        assertTrue(app.visibleTexts().contains("我的课程"));
    }

    @Test
    public void theStoreButtonOpensTheStorePage() {
        Utils.saveInteger(ctx, Utils.getDayTime(true), 2);
        app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("go_app_store");

        // Without checkActivities, the store intent is recorded in app.outside; its data is the
        // market details URI with this package's name.
        assertEquals("market://details?id=" + ctx.getPackageName(), app.outside.get(0).getDataString());
        assertTrue(app.visibleTexts().contains("我的课程"));
    }

    @Test
    public void tagsChosenOfflineAreUploadedOnceOnline() {
        app = new AppDriver();
        app.online(false);
        // These values let the launch skip the protocol and the guide, and leave tags waiting to
        // be uploaded.
        SharedPreferencesUtil.saveBoolean(ctx, "wps_protocol_state", true);
        Utils.saveInteger(ctx, "GUIDE_V_1_3_1", 1);
        Utils.saveString(ctx, "USER_TAB_POST_tab_content", "男,公职人员,英语");
        app.launch();
        app.pastSplash();
        // Offline, nothing is reported and the tags stay stored for a later try.
        assertTrue(app.server.reportedTags().isEmpty());
        assertEquals("男,公职人员,英语", Utils.getString(ctx, "USER_TAB_POST_tab_content", ""));

        app.online(true);
        app.launch();
        app.pastSplash();
        // The online launch reports the tags and then clears the stored value. The default "?"
        // shows that the key now holds an empty string rather than nothing.
        assertTrue(app.server.reportedTags().containsValue("男,公职人员,英语"));
        assertEquals("", Utils.getString(ctx, "USER_TAB_POST_tab_content", "?"));
    }
}
