/*
 * Every path in this screen ends in finish: not signed in, cancel, network error, refusal and
 * success. The request sends the common parameters plus wpsSid. On code 1 it clears WebView
 * cookies and stored login data, then broadcasts "wps_course_logout" so listening screens can
 * react. Any other reply shows the server's message or a fallback text.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.norvavio.excellentclass.dialog.LogoutDailog;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Account deregistration: asks for confirmation (LogoutDailog), asks the server to deregister the
 * signed-in account and, once it has, signs out here as the user center's logout does.
 */
public class LoginOutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before setTitle so the title bar can be found.
        DataBindingUtil.setContentView(this, R.layout.activity_login_out);
        setTitle("注销账户");
        // Without an account there is nothing to deregister. The return keeps the dialog from
        // opening over a finishing screen.
        if (!Utils.isLogin()) {
            showToast("请先登录");
            finish();
            return;
        }
        LogoutDailog.makeDialog(this, new LoginOutCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfrom() {
                deregister();
            }
        });
    }

    private void deregister() {
        // Copied into a new HashMap, so the put below changes only this copy and not the map from
        // createCommonParams.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(this));
        params.put("wpsSid", Utils.getWpsId(this));
        OkHttpUtils.post().url("https://api.course.example/API_V2/user/cancel").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.no_net_hint);
                finish();
            }

            @Override
            public void onResponse(String response) {
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 for a missing or non-numeric code, so only an explicit 1
                    // counts as success.
                    if (jsonObject.optInt("code") == 1) {
                        // A null callback means no notice of when the removal completes.
                        CookieManager.getInstance().removeAllCookies(null);
                        Utils.removeLoginData();
                        sendBroadcast(new Intent("wps_course_logout"));
                        showToast("账户已注销");
                        finish();
                        return;
                    }
                    // optString gives an empty string when msg is absent, and the isEmpty check
                    // below then falls back to the generic text.
                    msg = jsonObject.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast(TextUtils.isEmpty(msg) ? "注销失败，请重试" : msg);
                finish();
            }
        });
    }

    public interface LoginOutCallback {
        void onCancel();

        void onConfrom();
    }
}
