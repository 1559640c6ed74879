package com.norvavio.excellentclass;

import android.app.Activity;

/**
 * The privacy policy page, shown before the statement is agreed to.
 */
public class ProtocolActivity extends InnerWebViewActivity {

    public static void startToLoadWebUrlWithResult(Activity activity, String url, String title, int requestCode) {
        activity.startActivityForResult(createIntent(activity, ProtocolActivity.class, url, title, null), requestCode);
    }
}
