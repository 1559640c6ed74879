/*
 * Holds the head card's values as Gson fills them by field name. Only count and isSubscribe have
 * setters, so these two are the only fields code can change after parsing; the rest stay as
 * parsed.
 */
package com.norvavio.excellentclass.bean;

/**
 * Head card of the exclusive radio list (Gson from "radioCourseVo"). isSubscribe is 1 when the
 * user has subscribed.
 */
public class ExclusiveRadioHeadBean extends ExclusiveRadioBean {
    private int type;
    private String image;
    private int count;
    private String operationTitle;
    private String title;
    private int isSubscribe;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOperationTitle() {
        return operationTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the int flag itself, not a boolean, so callers compare it with 1.
     */
    public int isSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
