/*
 * One Robolectric test signs in, opens the user's own space and checks its follow and fan counts.
 * It then follows a fan back from the fan list and checks that the fan list is not doubled after a
 * tab switch. Finally it confirms the follow count rose by one and opens a liked post. count()
 * reads a number by position, as the visible text just before its label.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.FollowActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;
import com.norvavio.excellentclass.ui.article.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Fans, follows and liked posts, opened from the counts in the user's own space.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    private final AppDriver app = new AppDriver();

    /** The count shown above a label in the space's header. */
    private String count(String label) {
        List<String> texts = app.visibleTexts();
        // A missing label gives indexOf -1, so get(-2) throws IndexOutOfBoundsException instead of
        // returning a wrong count.
        return texts.get(texts.indexOf(label) - 1);
    }

    private void openMySpace() {
        app.tap("我的");
        assertTrue(app.tap("我的空间") instanceof GroupPersonCenterActivity);
    }

    @Test
    public void fansListFollowsBackAndLikedPostsOpen() {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        app.login();
        openMySpace();
        assertEquals("1", count("关注"));
        assertEquals("2", count("粉丝"));

        assertTrue(app.tap("粉丝") instanceof FollowActivity);
        RecyclerView rows = app.current().findViewById(R.id.recycler_view);
        List<String> texts = app.visibleTexts();
        // The first row already shows 已关注 and the fan names come in a fixed order; the second row,
        // child index 1, is a fan not yet followed back.
        assertTrue(texts.indexOf("已关注") < texts.indexOf("张老师"));
        assertTrue(texts.indexOf("张老师") < texts.indexOf("陈同学"));
        TextView followBack = rows.getChildAt(1).findViewById(R.id.btn_follow);
        assertEquals("关注", followBack.getText().toString());

        // performClick runs the button's listener directly; after settle the same view must read
        // 已关注, so the button updates in place.
        followBack.performClick();
        app.settle();
        assertEquals("已关注", followBack.getText().toString());
        // Coming back from the third tab shows each fan once.
        int fans = rows.getAdapter().getItemCount();
        app.tap("点赞");
        app.tap("粉丝");
        View shown = app.find(app.screen(), "陈同学");
        // Walking up from the name finds whichever list is shown now, which need not be the view
        // captured earlier. If there is no RecyclerView ancestor, the cast of a non-View parent
        // fails.
        while (!(shown instanceof RecyclerView)) {
            shown = (View) shown.getParent();
        }
        assertEquals(fans, ((RecyclerView) shown).getAdapter().getItemCount());

        // Two back presses leave the fan list and the space, so reopening the space reloads its
        // header; the follow count of 2 includes the follow-back.
        app.current().onBackPressed();
        app.settle();
        app.current().onBackPressed();
        app.settle();
        openMySpace();
        assertEquals("2", count("关注"));

        // 获赞 lists the liked posts. Tapping a post's text opens ArticleDetailActivity, whose
        // visible texts include the post's title.
        app.tap("获赞");
        assertTrue(app.visibleTexts().contains("开会前先写下想说的三句话，发言会更有条理。"));
        assertTrue(app.tap("开会前先写下想说的三句话，发言会更有条理。") instanceof ArticleDetailActivity);
        assertTrue(app.visibleTexts().contains("开会前的五分钟"));
    }
}
