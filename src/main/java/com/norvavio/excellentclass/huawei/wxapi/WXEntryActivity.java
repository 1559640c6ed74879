/*
 * Receives WeChat SDK callbacks for this app. onCreate builds an IWXAPI from the PayManager app id
 * and passes the launching intent to it, which calls back onReq or onResp on this activity. onResp
 * branches on the error code and the response type. Login responses are sent as a package-scoped
 * "wps_weixin_login" broadcast, which LoginActivity registers for, and any other type only shows a
 * toast. The activity finishes after every response.
 */
package com.norvavio.excellentclass.huawei.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";
    /**
     * Only this response type counts as a login, and every other type is handled as a share
     * result.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        String weixinId = PayManager.getInstance().getWeiXinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), weixinId);
        // handleIntent parses the intent that WeChat delivered and calls this handler's onReq or
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.toBundle(new Bundle());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp .. ");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    // The cast relies on login-type responses being SendAuth.Resp, and code is the
                    // auth code that LoginActivity posts to its login endpoint.
                    sendWeixinLoginBroadcast(1, ((SendAuth.Resp) resp).code);
                } else {
                    Toast.makeText(this, "微信分享成功", Toast.LENGTH_LONG).show();
                    onShareSuccess(false);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    Toast.makeText(this, "取消了微信登录", Toast.LENGTH_LONG).show();
                    // State 0 marks failure, so sendWeixinLoginBroadcast drops the code passed
                    // here and sends the state alone.
                    sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
                } else {
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    Toast.makeText(this, "取消了微信登录", Toast.LENGTH_LONG).show();
                    sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
                } else {
                    Toast.makeText(this, "分享失败,验证失败", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    Toast.makeText(this, "登录失败,未知失败", Toast.LENGTH_LONG).show();
                    sendWeixinLoginBroadcast(0, ((SendAuth.Resp) resp).code);
                } else {
                    Toast.makeText(this, "分享失败,未知失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Every branch ends here, so this entry activity does not stay on the back stack whatever
        // the outcome.
        finish();
    }

    private void onShareSuccess(boolean wxCircle) {

    }

    /**
     * State 1 means success and is the only state that carries the code extra. LoginActivity reads
     * any missing state as 0.
     */
    private void sendWeixinLoginBroadcast(int state, String code) {
        Intent intent = new Intent("wps_weixin_login");
        // Limiting delivery to this package lets LoginActivity's RECEIVER_NOT_EXPORTED
        // registration still receive it.
        intent.setPackage(getPackageName());
        intent.putExtra("state", state);
        if (state == 1) {
            intent.putExtra("code", code);
        }
        sendBroadcast(intent);
    }
}
