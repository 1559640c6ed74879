/*
 * Shows a web page whose address comes from the intent extra stored under SHARE_URL_KEY. The page
 * loads in a WebView with JavaScript on and built-in zoom controls off, under a title bar labelled
 * for WPS tips whose back image finishes the activity.
 */
package com.norvavio.excellentclass.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.norvavio.excellentclass.R;

/**
 * WPS小技巧网页
 */
public class WpsAnticWebViewActivity extends AppCompatActivity {
    ImageView iv_back;
    Button common_title_bar_left_button_new;
    WebView mWebView;
    String url;
    /**
     * Callers must put the page address under this key for the WebView to load it.
     */
    public static String SHARE_URL_KEY = "url_key";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps_antic_web_view);
        iv_back= (ImageView)findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        common_title_bar_left_button_new=(Button)findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_left_button_new.setText("WPS小技巧");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getIntent() != null) {
            url = getIntent().getStringExtra(SHARE_URL_KEY);
        }
        mWebView = (WebView) findViewById(R.id.share_webview);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // If the extra is absent, url stays null and is passed to loadUrl as is.
        mWebView.loadUrl(url);
    }


}
