/*
 * All four start helpers go through createIntent. They differ only in whether a result is awaited
 * and whether a "type" extra is set. onCreate turns on JavaScript and DOM storage and loads the
 * URL. Back steps through the page history before leaving, and onDestroy releases the WebView.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-app web page: loads "web_url" under the title "web_title".
 */
public class InnerWebViewActivity extends BaseActivity {

    private WebView webView;

    public static void startToLoadWebUrl(Context context, String url, String title) {
        context.startActivity(createIntent(context, InnerWebViewActivity.class, url, title, null));
    }

    public static void startToLoadWebUrlWithType(Context context, String url, String title, String type) {
        context.startActivity(createIntent(context, InnerWebViewActivity.class, url, title, type));
    }

    public static void startToLoadWebUrlWithResult(Activity activity, String url, String title, int requestCode) {
        activity.startActivityForResult(createIntent(activity, InnerWebViewActivity.class, url, title, null), requestCode);
    }

    public static void startToLoadWebUrlWithResultWithType(Activity activity, String url, String title, int requestCode, String type) {
        activity.startActivityForResult(createIntent(activity, InnerWebViewActivity.class, url, title, type), requestCode);
    }

    /**
     * Package-private and takes the target class, so ProtocolActivity can build the same extras
     * for its own class. A null type is stored as a null extra.
     */
    static Intent createIntent(Context context, Class<?> page, String url, String title, String type) {
        Intent intent = new Intent(context, page);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("type", type);
        // An activity must be started with FLAG_ACTIVITY_NEW_TASK when the context is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_web_view);
        setTitle(getIntent().getStringExtra("web_title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With any WebViewClient set, link taps load inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // Without a URL the page stays blank but the screen still opens.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while the WebView has history, and only then closes
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's resources before the activity goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
