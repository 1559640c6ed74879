/*
 * Copies up to four known entries (resultStatus, result, memo and wpsOInfo) out of a raw string
 * map into fields. Other keys are ignored, and a null map leaves every field null.
 */
package com.norvavio.excellentclass.pay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String wpsOInfo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Each key is compared with TextUtils.equals, so a null key simply matches none of the
        // four names and is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            } else if (TextUtils.equals(key, "wpsOInfo")) {
                wpsOInfo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // wpsOInfo is left out of this text, and a field never found prints as null, for example
        // resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @return the wpsOInfo
     */
    public String getWpsOInfo() {
        return wpsOInfo;
    }
}
