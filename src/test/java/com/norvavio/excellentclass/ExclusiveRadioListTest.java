/*
 * Checks the radio's chapter list screen end to end. openRadio brings a returning user past the
 * first-screen popup, scrolls the course home and taps the radio row's image. The subscribe test
 * hits the login gate and signs in through signIn, which posts the account form itself and hands
 * the redirect to the web view's client. It then subscribes and cancels while reading toasts and
 * counts. The chapter test toggles the driver's network state to show that the player opens only
 * when online, carrying course and chapter ids.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exclusive radio's chapter list, opened from its row on the course home; subscribing
 * needs a login, and a chapter opens the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveRadioListTest {

    /**
     * Returns the activity the tap brought up, which the tests expect to be the radio list.
     */
    private static Activity openRadio(AppDriver app) {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.scrollDown();
        return app.tapIn("每日职场电台", "image");
    }

    /**
     * What the user does in the account page of the login web view: fills in the form and sends
     * it; the page then redirects with the session cookie set.
     */
    private static void signIn(AppDriver app, String account, String password) throws Exception {
        // The agreement box must be checked before the account login button leads to the web form.
        app.tap("state_check_box");
        app.tap("WPS账号登录");
        HttpURLConnection form = (HttpURLConnection) new URL("https://account.courses.example/v1/mobilelogin").openConnection();
        // Redirects are not followed, so the reply's Location and Set-Cookie headers can be read
        // directly.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String next = form.getHeaderField("Location");
        // Only the name=value part of the cookie, before its first semicolon, is stored against
        // the redirect URL.
        CookieManager.getInstance().setCookie(next, form.getHeaderField("Set-Cookie").split(";")[0]);
        WebView web = app.current().findViewById(R.id.webView);
        // The login screen learns that login finished when its web view client is handed the
        // redirect; settle then runs what that starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        app.settle();
    }

    @Test
    public void subscribingAsksForLoginThenSubscribesAndCancels() throws Exception {
        AppDriver app = new AppDriver();
        Activity radio = openRadio(app);

        assertTrue(radio instanceof ExclusiveRadioListActivty);
        assertEquals("r1", radio.getIntent().getStringExtra("coureseId"));
        assertEquals(asList("专属电台", "每日职场电台", "王芳 · 职场沟通教练", "已订阅520人", "订阅", "更新6讲"),
                app.visibleTexts().subList(0, 6));

        app.tap("订阅");

        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof LoginActivity);
        signIn(app, "demo", "demo123");
        // Login returns to the same radio instance rather than a new one, with the count and
        // button unchanged.
        assertSame(radio, app.current());
        assertTrue(app.visibleTexts().containsAll(asList("已订阅520人", "订阅")));

        // notifications are off, so subscribing offers to turn them on
        shadowOf((NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        app.tap("订阅");

        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.visibleTexts().contains("打开通知，第一时间收到节目更新提醒"));
        app.tap("closeImage");
        // Closing the notification prompt shows the count up by one, from 520 to 521, and the
        // button switched to its subscribed label.
        assertTrue(app.visibleTexts().containsAll(asList("已订阅521人", "已订阅")));

        app.tap("已订阅");

        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        // Cancelling takes the count back to 520 and restores the subscribe label.
        assertTrue(app.visibleTexts().containsAll(asList("已订阅520人", "订阅")));
    }

    @Test
    public void chapterOpensThePlayerOnlyOnline() {
        AppDriver app = new AppDriver();
        Activity radio = openRadio(app);
        // Scrolls once more so the chapter row is on screen before it is tapped.
        app.scrollDown();
        app.online(false);

        app.tap("第一份工作怎么选");

        assertEquals("没有检测到网络，请联网后再试", ShadowToast.getTextOfLatestToast());
        // While offline, the tap only shows a toast and the radio list stays in front.
        assertSame(radio, app.current());

        app.online(true);
        Intent player = app.tap("第一份工作怎么选").getIntent();

        assertTrue(app.current() instanceof CourseDetailPlayActivity);
        assertEquals("r1", player.getStringExtra("courseId"));
        // The player reads its course under courseId, unlike the list's extra key, and is given
        // chapter r1-1.
        assertEquals("r1-1", player.getStringExtra("chapterId"));
    }
}
