/*
 * Runs the WPS account web login in a WebView and pulls out its session id. After clearing cookies
 * it loads the mobile login page, whose callback address is the drive site. On each finished page
 * it injects script that hides the other login options. When the WebView is about to navigate to
 * the drive URL and a wps_sid cookie exists for it, the value is broadcast within the app under
 * "wps_course_wpsweixin_login" and the screen closes. LoginActivity then posts that value as
 * wpsSid.
 */
package com.norvavio.excellentclass.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.Utils;

public class WpsLoginActitvity extends Activity {

    private WebView loginWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The portrait orientation is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wps_login_layout);
        setTitle("WPS账号登录");

        loginWebView = (WebView) findViewById(R.id.webView);
        wpsLogin();
    }


    @Override
    public void onBackPressed() {
        // The back key steps back through the WebView history first and leaves the screen only
        // when there is none.
        if (loginWebView.isShown() && loginWebView.canGoBack()) {
            loginWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    private void wpsLogin() {
        if (Utils.isNetConnect(this)) {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            // Clears every WebView cookie so that a wps_sid from an earlier session is not picked
            // up. The removal runs asynchronously, and the empty callback ignores its result.
            CookieManager.getInstance().removeAllCookies(value -> {
            });

            WebSettings webSettings = loginWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(true);

            loginWebView.setWebChromeClient(new WebChromeClient());
            loginWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    String cookieStr = cookieManager.getCookie(url);

                    // Only an exact match, with the trailing slash, triggers the cookie check.
                    // Every other URL returns false and loads normally.
                    if (url.equals("https://drive.courses.example/") && !TextUtils.isEmpty(cookieStr)) {
                        // Example: "a=1; wps_sid=xyz" splits into "a=1" and " wps_sid=xyz". The
                        // second key trims to "wps_sid", so "xyz" is broadcast.
                        String[] arrCookie = cookieStr.split(";");
                        for (int i = 0; i < arrCookie.length; i++) {
                            String str = arrCookie[i];
                            int p = str.indexOf("=");
                            String key = str.substring(0, p);
                            String value = str.substring(p + 1);
                            key = key.trim();
                            if (key.equals("wps_sid")) {
                                sendWeixinLoginBroadcast(value);
                                // Returning true cancels loading the drive page once the sid has
                                // been found.
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loginWebView.loadUrl("javascript:window.appJs_closeTPLogin('wechat,qq')");  //隐藏微信登录、qq登录
                    // Defines and calls a page function that hides the element with id wechat and
                    // the first two login_bottom elements. It is injected after every finished
                    // page, and any script error stays inside the page.
                    String js = "javascript:function hideMoreLogin(){"
                            + "document.getElementById('wechat').style.display='none';"
                            + "document.getElementsByClassName('login_bottom')[0].style.display = 'none';"
                            + "document.getElementsByClassName('login_bottom')[1].style.display = 'none';"
                            + "};hideMoreLogin();";
                    loginWebView.loadUrl(js);
                }
            });
            // The cb parameter carries the percent-encoded drive address that
            // shouldOverrideUrlLoading watches for.
            String redirect_url = "https%3a%2f%2fdrive.courses.example";
            String loginUrl = "https://account.courses.example/v1/mobilelogin?appId=YOUR_APP_ID&device=mobile&isandroidapp=true&cb=" + redirect_url + "#account";
            loginWebView.loadUrl(loginUrl);

        } else {
            // When offline only a toast is shown, and the screen stays open with an empty WebView.
            Toast.makeText(this, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite its name, this sends the WPS sid in the "code" extra. Sending is limited to this
     * app's package, and the screen closes right after.
     */
    private void sendWeixinLoginBroadcast(String code) {
        Intent intent = new Intent("wps_course_wpsweixin_login");
        intent.setPackage(getPackageName());
        intent.putExtra("code", code);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView textView = (TextView) findViewById(R.id.common_title_bar_left_button_new);
        if (textView != null) {
            textView.setText(title);

            View iv_back = findViewById(R.id.iv_back);
            if (iv_back != null) {
                iv_back.setOnClickListener(v -> {
                    ControlSoftInput.hideSoftInput(WpsLoginActitvity.this);
                    finish();
                });
            }
        }
    }
}
