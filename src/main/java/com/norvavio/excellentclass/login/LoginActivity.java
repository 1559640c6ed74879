/*
 * Login screen offering WPS account, WeChat and, on the Huawei channel, Huawei sign-in, each
 * allowed only once the privacy checkbox is ticked. Each path fills mLoginParam with a type and a
 * credential. Huawei fills it directly from the HMS result, while WeChat and WPS deliver theirs
 * through broadcasts handled by WeixinLoginBroadcast. login() then posts the parameters to the app
 * login endpoint. parseJson saves the returned user fields to shared preferences and messages the
 * Handler, whose handleMessage reports failure (what 1) or broadcasts success and closes (what 2).
 * mLoginState blocks repeated sign-in taps and closing the screen while a Huawei or WeChat attempt
 * is pending.
 */
package com.norvavio.excellentclass.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginActivity extends Activity implements Handler.Callback {
    private View wpsLoginBt, weixinLoginBt;

    private RelativeLayout loginLL;
    private TextView tipsTextView;
    private WeixinLoginBroadcast mWeixinLoginBroadcast;
    private CheckBox stateCheckBox;

    /**
     * Set true when a Huawei or WeChat attempt starts. It is cleared by handleMessage, onResume or
     * a failed WeChat broadcast. While it is true, finish() refuses to close the screen.
     */
    private boolean mLoginState = false;
    /**
     * Shared by all three paths and never reset, so any field a path does not set keeps its value
     * from an earlier attempt.
     */
    LoginParam mLoginParam = new LoginParam();
    /**
     * Built on the thread that creates the activity, so handleMessage and the posted runnables run
     * there, not on HMS or network callback threads.
     */
    private Handler handler = new Handler(this);

    public static void jump(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Utils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        setTitle("登录");
        wpsLoginBt = findViewById(R.id.wpsLoginBt);
        wpsLoginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkSelect shows the privacy toast itself when the box is unticked.
                if (checkSelect()) {
                    wpsLogin();
                }
            }
        });

        weixinLoginBt = findViewById(R.id.weixinLoginBt);
        weixinLoginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSelect()) {
                    weixinLogin();
                }
            }
        });

        loginLL = (RelativeLayout) findViewById(R.id.loginLL);

        mWeixinLoginBroadcast = new WeixinLoginBroadcast();
        // One receiver serves both actions: the WeChat result from WXEntryActivity and the WPS sid
        // from WpsLoginActitvity.
        IntentFilter intentFilter = new IntentFilter("wps_weixin_login");
        intentFilter.addAction("wps_course_wpsweixin_login");
        // The export flag exists from API 33. NOT_EXPORTED still receives both login actions
        // because their senders set this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWeixinLoginBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWeixinLoginBroadcast, intentFilter);
        }

        // The Huawei button is made visible and wired only on the Huawei channel.
        if (Utils.isHuaweiChannel()) {
            findViewById(R.id.huaweiLoginBt).setVisibility(View.VISIBLE);
            findViewById(R.id.huaweiLoginBt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkSelect()) {
                        huaweiLogin();
                    }
                }
            });
        }
        tipsTextView = (TextView) findViewById(R.id.tips);
        tipsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tipsTextView.getPaint().setAntiAlias(true);//抗锯齿
        tipsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetConnect(LoginActivity.this)) {
                    // The privacy page opens through InnerWebViewActivity with request code 100,
                    // and only when a network is present.
                    InnerWebViewActivity.startToLoadWebUrlWithResult(LoginActivity.this, "https://www.courses.example/privacy/privacyprotect/", "隐私政策", 100);
                } else {
                    Toast.makeText(LoginActivity.this, "未联网", Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView tipsTextUser = (TextView) findViewById(R.id.tv_tips_user);
        tipsTextUser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tipsTextUser.getPaint().setAntiAlias(true);//抗锯齿

        stateCheckBox = (CheckBox) findViewById(R.id.state_check_box);
        findViewById(R.id.protocol_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the protocol row toggles the checkbox, not only the box
                // itself.
                stateCheckBox.setChecked(!stateCheckBox.isChecked());
            }
        });
        findViewById(R.id.tips_edu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetConnect(LoginActivity.this)) {
                    InnerWebViewActivity.startToLoadWebUrlWithResult(LoginActivity.this, "https://www.courses.example/privacy/edu", "最终用户许可协议", 100);
                } else {
                    Toast.makeText(LoginActivity.this, "未联网", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void huaweiLogin() {
        // Ignores taps while an earlier attempt is still pending.
        if (mLoginState) {
            return;
        }
        setLoginState(true);
        HMSAgent.Hwid.signIn(true, new SignInHandler() {
            @Override
            public void onResult(int retcode, SignInHuaweiId result) {
                // Success requires retcode 0 and a non-null result. Type 3 maps to "huawei", so
                // login() sends the access token as code along with the profile fields.
                if (retcode == 0 && result != null) {
                    mLoginParam.setnType(3);
                    mLoginParam.pic = result.getPhotoUrl();
                    mLoginParam.code = result.getAccessToken();
                    mLoginParam.thirdUserId = result.getOpenId();
                    mLoginParam.userName = result.getDisplayName();
                    login();
                } else {
                    // Failure goes through the Handler so the toast and state reset run on the
                    // activity's thread.
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 微信登录
     */
    private void weixinLogin() {
        // When offline this does nothing, not even a toast.
        if (Utils.isNetConnect(this)) {
            String weixinId = PayManager.getInstance().getWeiXinAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), weixinId);
            // The app id is registered before sendReq is called.
            api.registerApp(weixinId);

            // Two separate install checks: the SDK's own report and a package lookup for
            // com.tencent.mm. Either failing shows the same toast and leaves mLoginState
            // unchanged.
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this, "微信客户端没有安装", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!Utils.isAppInstalled(WpsApp.getApplication(), "com.tencent.mm")) {
                Toast.makeText(this, "微信客户端没有安装", Toast.LENGTH_SHORT).show();
                return;
            }
            // The pending check runs only after both install checks, so a missing WeChat is
            // reported even during an attempt.
            if (mLoginState) {
                return;
            }
            // onResume clears this flag again when the user comes back from WeChat, whether or not
            // the result broadcast has arrived yet.
            setLoginState(true);

            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "ciba_wx_login";
            // The result comes back through WXEntryActivity.onResp, which broadcasts
            // "wps_weixin_login" to WeixinLoginBroadcast.
            api.sendReq(req);
        }
    }

    /**
     * Does not set mLoginState. The sid comes back as a "wps_course_wpsweixin_login" broadcast
     * from the web login screen.
     */
    private void wpsLogin() {
        Intent intent = new Intent(this, WpsLoginActitvity.class);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Overloads rather than overrides Activity.setTitle(CharSequence), so the String call in
     * onCreate binds here. It fills the custom title bar, and its back arrow hides the keyboard
     * and calls finish(), which is refused while a login is pending.
     */
    public void setTitle(String titleName) {
        TextView textView = (TextView) findViewById(R.id.common_title_bar_left_button_new);
        if (textView != null) {
            textView.setText(titleName);

            View iv_back = findViewById(R.id.iv_back);
            if (iv_back != null) {
                iv_back.setOnClickListener(v -> {
                    ControlSoftInput.hideSoftInput(LoginActivity.this);
                    finish();
                });
            }
        }
    }

    private void setLoginState(boolean state) {
        mLoginState = state;
    }

    /**
     * Shows a blocking progress dialog, builds the request from the common params plus the
     * credential for the current type, and posts it. Every outcome ends in a Handler message and a
     * dialog dismiss.
     */
    private void login() {
        try {
            // The dialog is created here but shown through handler.post, so it appears on the
            // Handler's thread even when login() runs from an HMS callback.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading_data));
            dialog.setCancelable(false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The common params are copied into a new map before the login fields are added.
            Map params = new HashMap(Utils.createCommonParams(LoginActivity.this));
            // Example: the WPS path has uType "account", so it sends an empty code and the cookie
            // value as wpsSid. WeChat and Huawei send their code and an empty wpsSid.
            if ("wechat".equals(mLoginParam.getSType()) || "huawei".equals(mLoginParam.getSType())) {
                params.put("code", mLoginParam.code);
            } else {
                params.put("code", "");
            }
            params.put("deviceId", Utils.getDeviceIdNew());
            params.put("deviceName", Utils.getDeviceNme());
            params.put("deviceTradeMark", Utils.getDeviceBrand());
            params.put("deviceVersion", Utils.getDeviceModel());
            params.put("from", "edu_app_android");
            params.put("platform", "android");
            params.put("platformVersion", Build.VERSION.RELEASE);
            params.put("uType", mLoginParam.getSType());
            params.put("version", Utils.GetVersionName(getApplicationContext()));
            if ("account".equals(mLoginParam.getSType())) {
                params.put("wpsSid", mLoginParam.wpsSid);
            } else {
                params.put("wpsSid", "");
            }
            // 华为登录用户信息
            if ("huawei".equals(mLoginParam.getSType())) {
                // These are the profile fields taken from the HMS sign-in result.
                params.put("pic", mLoginParam.pic);
                params.put("thirdUserId", mLoginParam.thirdUserId);
                params.put("userName", mLoginParam.userName);
            }

            OkHttpUtils.post().url("https://api.courses.example/API_V2/app/login").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // What 1 is queued before the dismiss runnable, and both run in that order on
                    // the Handler.
                    handler.sendEmptyMessage(1);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(final String response) {
                    // A response that Utils.isNull2 rejects is treated as a failed login.
                    if (!Utils.isNull2(response)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing runs before the dismiss, on the Handler's thread.
                                parseJson(response);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        handler.sendEmptyMessage(1);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            // Only code 1 is success. optInt returns 0 when the key is missing, so such a reply is
            // a failure. A missing data object makes the first optString throw, which the catch
            // turns into what 1.
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                SharedPreferencesUtil.saveString(getApplicationContext(), "nickname", data.optString("userName"));
                SharedPreferencesUtil.saveString(getApplicationContext(), "pic", data.optString("pic"));
                SharedPreferencesUtil.saveString(getApplicationContext(), "wps_id", data.optString("wpsSid"));
                SharedPreferencesUtil.saveString(getApplicationContext(), "user_id", data.optString("userId"));
                SharedPreferencesUtil.saveString(getApplicationContext(), "loginToken", data.optString("loginToken"));
                // What 2 is sent only after all five values have been saved.
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeixinLoginBroadcast != null) {
            unregisterReceiver(mWeixinLoginBroadcast);
        }
    }

    @Override
    public void finish() {
        // During a pending attempt any close, whether by back key or title arrow, is refused with
        // a wait toast.
        if (mLoginState) {
            Toast.makeText(this, R.string.loading_please_wait, Toast.LENGTH_SHORT).show();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The flag is cleared first so that finish() in the success branch is not refused.
        setLoginState(false);
        if (msg.what == 1) {
            Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            // Failure also clears any stored login data, and an exception there is only logged.
            removeDate();
        } else if (msg.what == 2) {
            // Success is announced with the wps_course_login_success broadcast, then the screen
            // closes and a loginnumbers_numbers event is logged.
            sendBroadcast(new Intent("wps_course_login_success"));
            finish();

            KsoStatic.onEvent(EventParcel.newBuilder().eventName("loginnumbers_numbers").eventType(EventType.GENERAL).build());
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }


    private void removeDate() {
        try {
            Utils.removeLoginData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Every resume resets the flag, including a return from WeChat or the WPS web login. After
        // that a pending attempt no longer blocks new taps or closing.
        setLoginState(false);
        super.onResume();
    }


    class WeixinLoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_weixin_login".equals(intent.getAction())) {
                // A missing state defaults to 0 and is treated as failure.
                int state = intent.getIntExtra("state", 0);
                if (1 == state) {
                    String code = intent.getStringExtra("code");
                    mLoginParam.setnType(LoginParam.WEIXIN_CODE_SIGN);
                    mLoginParam.code = code;
                    login();
                } else {
                    // On WeChat failure only the flag is cleared, because WXEntryActivity has
                    // already shown its toast.
                    setLoginState(false);
                }
            } else if ("wps_course_wpsweixin_login".equals(intent.getAction())) {
                String code = intent.getStringExtra("code");
                // The WPS sid goes into wpsSid, and code keeps whatever an earlier attempt left
                // there.
                mLoginParam.setnType(LoginParam.WPS_CODE_SIGN);
                mLoginParam.wpsSid = code;
                login();
            }
        }
    }

    /**
     * Holds the login type and credentials shared by the three sign-in paths.
     */
    private class LoginParam {
        /**
         * Defaults to the WPS account type.
         */
        public int nType = WPS_CODE_SIGN;

        /**
         * Example: 1 gives "account", 2 gives "wechat", 3 gives "huawei", and any other value
         * gives "". An empty type makes login() send an empty code and an empty wpsSid.
         */
        public String getSType() {
            String str = "";
            switch (nType) {
                case WPS_CODE_SIGN:
                    str = "account";
                    break;
                case WEIXIN_CODE_SIGN:
                    str = "wechat";
                    break;
                case 3:
                    str = "huawei";
                    break;
            }
            return str;
        }

        public void setnType(int nType) {
            this.nType = nType;
        }

        private static final int WPS_CODE_SIGN = 1;
        private static final int WEIXIN_CODE_SIGN = 2;

        public String code = "";
        public String wpsSid = "";

        // 华为登录用户信息
        public String pic = "";
        public String thirdUserId = "";
        public String userName = "";
    }

    /**
     * Every sign-in button calls this first. It returns true only when the checkbox exists and is
     * ticked, and otherwise shows a toast.
     */
    private boolean checkSelect() {
        if (stateCheckBox != null && stateCheckBox.isChecked()) {
            return true;
        }
        Toast.makeText(this, "WPS精品课登录需要您勾选隐私政策", Toast.LENGTH_SHORT).show();
        return false;
    }
}
