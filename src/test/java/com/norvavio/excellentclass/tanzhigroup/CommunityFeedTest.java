/*
 * Opens the community tab through community() and checks login prompts, feed contents, praise
 * counts and what each part of a card opens. The steps from CommunitySteps scroll rows into view,
 * read a count and send real touches where a plain tap is not enough. Praise state is read from
 * the second child of zan_ll.
 */
package com.norvavio.excellentclass.tanzhigroup;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.login.WpsLoginActitvity;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.showRow;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.textIn;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The community tab (follow and recommended feeds) and its article card actions.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * Every test starts from a fresh driver with the dialog closed and the community tab selected.
     */
    private static AppDriver community() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("社区");
        return app;
    }

    @Test
    public void followFeedAsksToLogInThenShowsFollowedAuthorsAndRecommendShowsAll() throws Exception {
        AppDriver app = community();
        assertTrue(app.visibleTexts().contains("你还未登录，请点击\n登录按钮"));

        // The write button asks to log in first.
        assertTrue(app.tap("wirte_im") instanceof LoginActivity);
        assertEquals("请登录后发布文章", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the account login screen open. The next login is then made from
        // that screen.
        assertTrue(app.login("demo", "demo321") instanceof WpsLoginActitvity);
        app.login("demo", "demo123");

        // The login broadcast reloads the follow feed: only the author demo follows (张老师).
        assertTrue(app.current() instanceof MainActivity);
        List<String> follow = app.visibleTexts();
        assertTrue(follow.contains("开会前的五分钟"));
        assertTrue(follow.contains("张老师"));
        assertFalse(follow.contains("莉莉"));

        app.tap("推荐");
        List<String> all = app.visibleTexts();
        assertTrue(all.contains("转岗后的第一个月"));
        // The recommended feed must list the newer article above the older one.
        assertTrue(all.indexOf("转岗后的第一个月") < all.indexOf("开会前的五分钟"));
    }

    @Test
    public void aCommunityNotYetOpenedIsOpenedWithOneTap() throws Exception {
        AppDriver app = community();
        app.tap("去登录");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        app.login("lily", "lily123");

        // A user who has not opened the community yet gets an auto-built follow list that waits to
        // be switched on.
        assertTrue(app.visibleTexts().contains("WPS精品课机器人已根据您的爱好\n生成了专属于你的关注列表"));
        app.tap("一键开启");

        assertFalse(app.visibleTexts().contains("一键开启"));
        assertTrue(app.visibleTexts().contains("开会前的五分钟"));
    }

    @Test
    public void cardsTakePraiseAndOpenTheArticleTheCommentsTheImagesAndTheAuthor() throws Exception {
        AppDriver app = community();
        app.tap("推荐");

        // Praising needs a login.
        assertTrue(app.tap("zan_ll") instanceof LoginActivity);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        app.login("demo", "demo123");

        app.tap("zan_ll");
        // The second child of the praise box holds the count. One praise turns it to 1.
        assertEquals("1", textIn(app, "zan_ll", 1));
        app.tap("转岗后的第一个月");
        assertTrue(app.current() instanceof ArticleDetailActivity);
        // The article detail must show the same praise count as the card.
        assertEquals("1", textIn(app, "btn_article_praise", 1));
        app.tap("iv_back");
        // A second tap takes the praise back, and the count returns to 0.
        app.tap("zan_ll");
        assertEquals("0", textIn(app, "zan_ll", 1));

        // The comment count opens the article at its comments.
        showRow(app, "透视表学习笔记");
        app.tapIn("透视表学习笔记", "message_ll");
        assertTrue(app.current().getIntent().getBooleanExtra("selectToComment", false));
        assertTrue(app.visibleTexts().contains("笔记很认真，继续加油"));
        app.tap("iv_back");

        // A finger on a picture opens the article once.
        int opened = app.started.size();
        // A real down-and-up touch is sent on the picture list inside the card. The picture list
        // must not start a second screen beside the card's own click.
        touch(app, app.find(showRow(app, "透视表学习笔记"), "image_recycler_rv"));
        assertEquals(opened + 1, app.started.size());
        assertEquals("a3", app.current().getIntent().getStringExtra("articleId"));
        app.tap("iv_back");

        // The avatar opens the author's space; there the avatars open nothing more.
        app.tapIn("透视表学习笔记", "use_iv");
        assertTrue(app.current() instanceof GroupPersonCenterActivity);
        assertTrue(app.visibleTexts().contains("陈同学"));
        opened = app.started.size();
        // Within the author's space, tapping an avatar starts no further screen.
        app.tapIn("透视表学习笔记", "use_iv");
        assertEquals(opened, app.started.size());
    }

    @Test
    public void aPraiseTheServerDoesNotTakeIsUndone() throws Exception {
        AppDriver app = community();
        app.tap("推荐");
        // The first tap only leads to login, so the praise sent after logging in is the first one.
        app.tap("zan_ll");
        app.login("demo", "demo123");

        app.server.stop();
        app.tap("zan_ll");
        // The server has stopped, so the request fails and the count shown goes back to 0.
        assertEquals("0", textIn(app, "zan_ll", 1));
    }
}
