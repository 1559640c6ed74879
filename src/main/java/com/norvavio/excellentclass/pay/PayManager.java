/*
 * Eagerly created singleton that returns the WeChat app id used by the pay screen: one id when
 * Utils reports the special channel, and another for every other build.
 */
package com.norvavio.excellentclass.pay;

import com.norvavio.excellentclass.util.Utils;

public class PayManager {
    private static final String TAG = "PayManager";
    private String weixinAppId = "";
    private String weixinMchId = "";

    private PayManager() {

    }

    private static PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    public String getWeiXinAppId() {
        if (Utils.isHuaweiChannel()) {
            return "YOUR_WECHAT_APP_ID_HUAWEI";
        } else {
            return "YOUR_WECHAT_APP_ID";
        }
    }
}
