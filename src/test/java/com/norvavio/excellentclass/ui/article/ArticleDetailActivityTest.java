/*
 * Robolectric tests of the article detail screen, reached through the community tab's 推荐 feed.
 * Each test taps through the app from launch via AppDriver and the CommunitySteps helpers, logs in
 * as demo where an action needs it, and then checks texts, toasts and which activity is on top.
 * Changes made on the page are checked twice: once on the page right away, and once after leaving
 * and reopening the article, so the second check sees what the server kept. titleTool gives the
 * title bar's right-hand tool, whose visibility separates one's own article (visible) from someone
 * else's (gone).
 */
package com.norvavio.excellentclass.ui.article;

import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.EditArticleActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.send;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.tapInPopup;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.tapLink;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.tapTitleTool;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.textIn;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The article detail with its content, comments, praise, follow, and changing or deleting
 * one's own article.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleDetailActivityTest {

    /**
     * Leaves the driver on the recommended feed with no user logged in; callers log in later, when
     * a step requires it.
     */
    private static AppDriver recommended() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("社区");
        app.tap("推荐");
        return app;
    }

    /**
     * Returns the first child of the common_title_bar_right_button container in the current
     * activity, the tool that opens the edit and delete popup.
     */
    private static View titleTool(AppDriver app) {
        return ((ViewGroup) app.current().findViewById(R.id.common_title_bar_right_button)).getChildAt(0);
    }

    @Test
    public void detailShowsContentAndCommentsAndTakesPraiseFollowAndComments() throws Exception {
        AppDriver app = recommended();
        app.scrollTo("三个让表格更清爽的习惯");
        app.tap("三个让表格更清爽的习惯");

        assertTrue(app.visibleTexts().contains("分享 #Excel技巧# ：统一字体、冻结表头、少用合并单元格。"));
        View picture = app.find(app.screen(), "iv_article_content_img");
        // A positive width shows the picture was laid out before its ratio is checked.
        assertTrue(picture.getWidth() > 0);
        // The height follows a 640 by 360 ratio of the width: a width of 1080 gives 1080 * 360 /
        // 640 = 607 with integer division, and the delta of 1 allows for rounding in the layout.
        assertEquals(picture.getWidth() * 360 / 640, picture.getHeight(), 1);
        app.scrollTo("收藏了");
        assertTrue(app.visibleTexts().contains("（2条）"));

        // Praise needs a login; the login broadcast reloads the article as demo sees it.
        assertTrue(app.tap("btn_article_praise") instanceof LoginActivity);
        // Logging in from the praise button returns to this same article rather than to the feed.
        app.login("demo", "demo123");
        assertTrue(app.current() instanceof ArticleDetailActivity);
        assertEquals("3", textIn(app, "btn_article_praise", 1));
        assertTrue(app.visibleTexts().contains("已关注"));
        assertEquals(View.GONE, titleTool(app).getVisibility());

        // Sending with nothing typed is refused with a toast and posts nothing.
        send(app, "et_article_comment");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        app.tap("btn_article_praise");
        // Tapping praise as demo lowers the count from 3 to 2, withdrawing the praise demo already
        // had.
        assertEquals("2", textIn(app, "btn_article_praise", 1));
        app.tap("btn_author_follow");
        assertTrue(app.visibleTexts().contains("关注"));

        type(app, "et_article_comment", "写得很实用");
        send(app, "et_article_comment");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The count goes from 2 to 3 as soon as the comment is posted.
        assertTrue(app.visibleTexts().contains("（3条）"));
        assertTrue(app.visibleTexts().contains("写得很实用"));
        // Tapping 回复 makes the next send a reply to a comment, shown as the replier's nickname, a
        // colon, two spaces and then the text.
        app.tap("回复");
        type(app, "et_article_comment", "谢谢");
        send(app, "et_article_comment");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.visibleTexts().contains("学习者小王:  谢谢"));

        // Opened again, the article shows what the server kept.
        app.tap("iv_back");
        app.tap("三个让表格更清爽的习惯");
        assertEquals("2", textIn(app, "btn_article_praise", 1));
        assertTrue(app.visibleTexts().contains("关注"));
        app.scrollTo("写得很实用");
        // Reopened, the count is 4: the two earlier comments, the new comment and the reply, so
        // replies are counted with comments.
        assertTrue(app.visibleTexts().contains("（4条）"));

        app.tap("tv_nick_name");
        assertTrue(app.current() instanceof GroupPersonCenterActivity);
        // The author's id reaches the personal space under the extra key useId.
        assertEquals("u3", app.current().getIntent().getStringExtra("useId"));
    }

    @Test
    public void aLongCommentUnfoldsAfterANewerCommentIsPosted() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("社区");
        app.tap("去登录");
        app.login("demo", "demo123");
        app.tap("推荐");
        app.tap("转岗后的第一个月");
        StringBuilder longComment = new StringBuilder();
        // Twelve numbered points make the comment long enough to be folded, so its last point,
        // 第12点, shows only after unfolding.
        for (int i = 1; i <= 12; i++) {
            longComment.append("第").append(i).append("点：每天花十分钟复盘当天的数据变化，记录异常。");
        }
        type(app, "et_article_comment", longComment.toString());
        send(app, "et_article_comment");
        // A second, newer comment is posted after the long one before unfolding is tried.
        type(app, "et_article_comment", "加油");
        send(app, "et_article_comment");

        app.scrollTo("展开");
        tapLink(app, "展开");
        // The list of visible texts is the failure message, so a failed run shows what was on
        // screen.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().stream().anyMatch(text -> text.contains("第12点")));
    }

    @Test
    public void ownArticleIsChangedThenDeleted() throws Exception {
        AppDriver app = recommended();
        // The follow tab offers 去登录 to a guest, which is used here to log in as demo, whose own
        // article is opened next.
        app.tap("关注");
        app.tap("去登录");
        app.login("demo", "demo123");
        app.tap("推荐");
        app.scrollTo("我的第一份周报");
        app.tap("我的第一份周报");
        assertEquals(View.VISIBLE, titleTool(app).getVisibility());
        // On one's own article no follow button is shown, so find returns null.
        assertEquals(null, app.find(app.screen(), "btn_author_follow"));

        tapTitleTool(app);
        // The popup's 修改 entry opens the editor filled in with the article.
        tapInPopup(app, "修改");
        assertTrue(app.current() instanceof EditArticleActivity);
        assertTrue(app.visibleTexts().contains("我的第一份周报"));
        type(app, "edit_text", "第一次写周报，按照结论、数据、计划的顺序写。");
        app.tap("发布");
        // 发布 asks for a confirmation, which 确定 gives.
        app.tap("确定");
        app.tap("iv_back");
        app.tap("我的第一份周报");
        assertTrue(app.visibleTexts().contains("第一次写周报，按照结论、数据、计划的顺序写。"));

        tapTitleTool(app);
        tapInPopup(app, "删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting shows a toast and leaves the detail for MainActivity.
        assertTrue(app.current() instanceof MainActivity);
        app.scrollTo("我的第一份周报");
        app.tap("我的第一份周报");
        // The feed still lists the old title, yet the detail opened from it no longer contains it;
        // the texts are read before the activity check.
        List<String> gone = app.visibleTexts();
        assertTrue(app.current() instanceof ArticleDetailActivity);
        assertFalse(gone.contains("我的第一份周报"));
    }
}
