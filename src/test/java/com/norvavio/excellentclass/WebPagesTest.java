/*
 * Drives the app through AppDriver to each in-app web page. Robolectric's WebView renders nothing,
 * so each test compares the URL a page last handed its WebView with the expected one. One test
 * reaches the policy page through the start screen's statement link and comes back. The other
 * opens home-page banners, one shown in an in-app page and one passed to an outside browser
 * through app.outside, then a float button whose page closes on a broadcast.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvavio.excellentclass.course.activity.WpsAnticWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web pages. A WebView loads nothing here, so the tests check what each page
 * asks its WebView to load.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Reads, through the WebView's shadow, the last URL the page passed to the WebView with the
     * given id.
     */
    private static String loaded(Activity page, int webView) {
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void thePolicyLinkOfTheStatementOpensThePolicyPage() {
        AppDriver app = new AppDriver();
        app.launch();
        TextView tips = app.current().findViewById(R.id.tips_tv);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        Activity page = app.settle();

        assertTrue(page instanceof ProtocolActivity);
        assertTrue(app.visibleTexts().contains("隐私政策"));
        assertEquals("https://privacy.example/privacy/privacyprotect/", loaded(page, R.id.web_view));
        app.tap("iv_back");
        assertTrue(app.current() instanceof NewStartActivity);
    }

    @Test
    public void homePagesOpenInAppOrInTheBrowserAndCloseAfterAPurchase() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");

        Activity tips = app.tap("image_1");
        assertTrue(tips instanceof WpsAnticWebViewActivity);
        assertTrue(app.visibleTexts().contains("WPS小技巧"));
        assertEquals("https://edu.example/h5/tips", loaded(tips, R.id.share_webview));
        assertTrue(app.tap("iv_back") instanceof MainActivity);

        app.tap("image_3");
        // The third banner opens no in-app page: its view intent is recorded in app.outside
        // instead.
        assertEquals(Intent.ACTION_VIEW, app.outside.get(0).getAction());
        assertEquals("https://edu.example/h5/tips/excel", app.outside.get(0).getDataString());

        Activity web = app.tap("iv_red_bag");
        assertTrue(app.visibleTexts().contains("活动页面"));
        assertEquals("https://edu.example/h5/vip?from=float", loaded(web, R.id.web_view));
        // The page closes on this broadcast, so settling leaves the main screen on top.
        web.sendBroadcast(new Intent("wps_finish_web"));
        assertTrue(app.settle() instanceof MainActivity);
    }
}
