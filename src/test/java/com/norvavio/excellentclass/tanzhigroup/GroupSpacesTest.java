/*
 * Robolectric tests that walk the app as a user would, through AppDriver taps from launch, and
 * then check which activity is on top and the texts it shows. One test reaches a topic page from a
 * link inside an article. Another logs in as demo and opens an author's personal space. Both
 * depend on the taps running in the shown order, since each tap acts on whatever screen the
 * previous one left. The third test starts the two space activities directly with an intent
 * carrying no extras and expects each to finish during setup with an error toast.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.FollowActivity;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The topic page and the user space.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSpacesTest {

    /**
     * Reads the article_title_tv view that app.find returns for the current screen; the assertions
     * treat it as the top row, so a change in list order shows up here.
     */
    private static String firstTitle(AppDriver app) {
        return ((TextView) app.find(app.screen(), "article_title_tv")).getText().toString();
    }

    @Test
    public void aTopicLinkOpensTheTopicWithItsNewestAndMostPraisedArticles() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("社区");
        app.tap("推荐");
        app.scrollTo("透视表学习笔记");
        app.tap("透视表学习笔记");

        tapLink(app, "#Excel技巧#");

        assertTrue(app.current() instanceof GroupTopicListActivity);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.contains("#Excel技巧#"));
        // The header counts for this topic are two members and two posts.
        assertTrue(texts.contains("已有2人加入，累计2条动态"));
        assertEquals("透视表学习笔记", firstTitle(app));
        // After switching to 最热, the top row changes from the newest article to the most praised
        // one.
        app.tap("最热");
        assertEquals("三个让表格更清爽的习惯", firstTitle(app));
        app.tap("back_ib");
        assertTrue(app.current() instanceof ArticleDetailActivity);
    }

    @Test
    public void spacesWithoutAnIdCloseAtOnce() {
        new AppDriver();
        // Each intent carries no extras at all, so neither activity receives an id.
        for (Class<? extends Activity> space : Arrays.asList(GroupTopicListActivity.class, GroupPersonCenterActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), space);
            // setup() runs the activity through create, start and resume; isFinishing() being true
            // means it called finish while starting.
            assertTrue(Robolectric.buildActivity(space, intent).setup().get().isFinishing());
            assertEquals("非法数据，请重试", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theUserSpaceShowsTheAuthorsFiguresAndArticles() throws Exception {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("社区");
        app.tap("去登录");
        app.login("demo", "demo123");

        app.tap("use_iv");

        assertTrue(app.current() instanceof GroupPersonCenterActivity);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.contains("个人空间"));
        assertTrue(texts.contains("张老师"));
        assertTrue(texts.contains("已经累计学习600分钟"));
        // The author's follow, fan and praise counts are 1, 3 and 4.
        assertEquals("1", ((TextView) app.find(app.screen(), "follow_count_tv")).getText().toString());
        assertEquals("3", ((TextView) app.find(app.screen(), "fun_count_tv")).getText().toString());
        assertEquals("4", ((TextView) app.find(app.screen(), "zan_count_tv")).getText().toString());
        assertEquals("开会前的五分钟", firstTitle(app));

        app.tap("fun_ll");
        assertTrue(app.current() instanceof FollowActivity);
        // The follower list opens for the same user, u3, at tab position 0.
        assertEquals("u3", app.current().getIntent().getStringExtra("userId"));
        assertEquals(0, app.current().getIntent().getIntExtra("position", -1));
        assertTrue(app.visibleTexts().contains("学习者小王"));
    }
}
