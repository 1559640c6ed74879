/*
 * Opens a WeChat mini program. It builds a launch request and sends it through an API object
 * created with the app id from PayManager, and it returns without sending when the name or the
 * path is empty.
 */
package com.norvavio.excellentclass.util;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.pay.PayManager;

public class WeChatUtil {
    public static void invokeMiniProgram(String miniProgramName, String miniProgramPath) {
        if (TextUtils.isEmpty(miniProgramName)) {
            return;
        }
        if (TextUtils.isEmpty(miniProgramPath)) {
            return;
        }
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(WpsApp.getApplication(),
                PayManager.getInstance().getWeiXinAppId());

        // 调用微信指定第三方小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramName; // 填小程序原始id
        req.path = miniProgramPath; // 小程序路径

        req.miniprogramType = 0;// 0发布版1体验版2开发版
        // The boolean result of sendReq is ignored, so a failed launch is not reported to the
        // caller.
        mIWXAPI.sendReq(req);
    }
}
