package com.norvavio.excellentclass.pay;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs in through the app's login screens against the API stand-in: from the login screen, agree,
 * "WPS账号登录", then the account page's form is sent as the page sends it and its redirect reaches
 * the login page's web client (Robolectric's WebView runs no page).
 */
public final class DemoLogin {

    private DemoLogin() {
    }

    /** From the main screen: "我的", "点击登录", then {@link #fromLoginScreen}. */
    public static void fromUserCenter(AppDriver app, String account, String password) throws Exception {
        app.tap("我的");
        app.tap("点击登录");
        fromLoginScreen(app, account, password);
    }

    public static void fromLoginScreen(AppDriver app, String account, String password) throws Exception {
        app.tap("protocol_ll");
        app.tap("wpsLoginBt");
        WebView page = app.current().findViewById(R.id.webView);
        HttpURLConnection form = (HttpURLConnection) new URL("https://account.courses.example/v1/mobilelogin").openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("cb=https%3a%2f%2fdrive.courses.example&account=" + URLEncoder.encode(account, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String next = form.getHeaderField("Location");
        CookieManager.getInstance().setCookie(next, form.getHeaderField("Set-Cookie"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
        app.settle();
    }
}
