/*
 * Shows a list of image URLs as full-width images stacked in a WebView. onInitView sets up the
 * WebView: JavaScript and storage on, page fitted to width, any page with an SSL error cancelled,
 * and mixed content allowed on API 21 and up. setData builds one div with an img per URL and loads
 * the result as HTML. setData needs onInitView to have run, and it ignores calls while the
 * fragment is not added.
 */
package com.norvavio.excellentclass.ui.detail;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;

import java.util.List;

/**
 * Fragment with webview that display images group.
 */
public class CourseWebViewFragment extends MvpSupportFragment {

    /**
     * Assigned in onInitView and only read by setData.
     */
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_web_view_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    protected void onInitView() {
        webView = (WebView) rootView.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with setLoadWithOverviewMode below, the page is laid out for a wide viewport
        // and zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified.
                handler.cancel();
            }
        });
        // setMixedContentMode exists only from API 21; on those versions HTTP resources may load
        // inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * @param list 图片的集合.
     */
    public void setData(final List<String> list) {
        // Calls made before the fragment is attached are dropped, not queued. A null list throws
        // when iterated.
        if (isAdded()) {
            StringBuilder builder = new StringBuilder();
            for (String url : list) {
                builder.append("<div>");
                // htmlEncode escapes quotes and angle brackets, so a URL cannot close the
                // single-quoted src attribute. A null URL becomes an empty src. Each image is 100%
                // of the view width.
                builder.append("<img src=" + "'" + TextUtils.htmlEncode(url == null ? "" : url) + "'" + "  width=" + "'" + "100%" + "'" + " style=" + "'" + "float:left;margin-left:0px;" + "'" + " />");
                builder.append("</div>");
            }
            // An empty list produces a page with no images.
            String source = "<html><header></header>" + builder.toString() + "</body></html>";
            webView.loadData(source,"text/html", "uft-8");
        }
    }


}
