/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by any registry): nothing
 * is sent to Alipay and no Alipay app or cashier page is opened. payV2 answers at once with result
 * status 4000 (payment failed, not paid) and a memo saying why, in the map form the SDK returns.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay SDK not available");
        result.put("result", "");
        return result;
    }
}
