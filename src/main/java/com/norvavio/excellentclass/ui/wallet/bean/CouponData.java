/*
 * Holds one coupon as Gson fills it by field name from the coupon list reply. It has only getters,
 * so its values come from parsing alone. value and thresholdValue are floats, while thresholdText
 * and useEnd stay the server's strings.
 */
package com.norvavio.excellentclass.ui.wallet.bean;

/**
 * One coupon of the coupon list. thresholdValue is the minimum spend (0 = none).
 */
public class CouponData {
    private String id;
    private String title;
    private float value;
    private float thresholdValue;
    private String thresholdText;
    private String useEnd;
    private boolean available;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }

    public float getThresholdValue() {
        return thresholdValue;
    }

    public String getThresholdText() {
        return thresholdText;
    }

    public String getUseEnd() {
        return useEnd;
    }

    public boolean isAvailable() {
        return available;
    }
}
