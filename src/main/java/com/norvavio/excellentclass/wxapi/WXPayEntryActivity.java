/*
 * Receives WeChat payment results. onCreate shows the pay_result layout and builds an IWXAPI from
 * PayManager's app id, then passes it the launching intent. onNewIntent passes later intents to
 * the same api. For pay responses, onResp broadcasts "wps_weixin_pay_finish" with the SDK error
 * code, then the activity finishes.
 */
package com.norvavio.excellentclass.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        mContext = this;
        String weixinAppId = PayManager.getInstance().getWeiXinAppId();
        api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), weixinAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() returns the newest one before it is
        // dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are broadcast; responses of any other type just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("wps_weixin_pay_finish");
            // The raw errCode is forwarded as "paycode", for example 0 for ERR_OK or -2 for
            // ERR_USER_CANCEL, so receivers must interpret the SDK codes themselves.
            intent.putExtra("paycode", resp.errCode);
            sendBroadcast(intent);
        }
        // Called for every response type, so the activity never stays open after a callback.
        finish();
    }

}
