/*
 * A WebView that sets itself up for showing rich-text HTML. It enables JavaScript, DOM storage, a
 * database and an app cache, and picks its cache mode from connectivity when it is constructed.
 * Both constructors end in init, so views inflated from XML and views built in code get the same
 * setup.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvavio.excellentclass.util.Utils;

import java.io.File;

public class RichTextWebView extends WebView {
    public RichTextWebView(Context context) {
        this(context, null);
    }

    public RichTextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Connectivity is checked only once, here. With a connection, pages load normally. Without
        // one, cached content is used when present and the network otherwise, so a view created
        // offline keeps that mode after the network returns.
        if (Utils.isNetConnect(getContext())) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // External cache storage can be missing, in which case getExternalCacheDir returns null
        // and the internal cache directory is used for both the database and app cache paths.
        File dir = getContext().getExternalCacheDir();
        String dirStr;
        if (dir!=null) {
            dirStr = dir.getAbsolutePath();
        } else {
            dirStr = getContext().getCacheDir().getAbsolutePath();
        }
        getSettings().setDatabasePath(dirStr);
        getSettings().setAppCachePath(dirStr);
        getSettings().setAppCacheEnabled(true);
        // Each override here only forwards to the superclass. Because a client is set, navigations
        // stay inside this view instead of being handed to another app.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // These overrides forward alert, confirm and prompt calls from page JavaScript to the
        // default chrome client handling.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

    }

}
