package com.norvavio.excellentclass.course.bean;

/**
 * A new app version: the apk url, the update type (1 = forced) and the text shown in the dialog.
 */
public class AppUpdateBean {
    private String url;
    private int updateType;
    private String content;

    public String getUrl() {
        return url;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getContent() {
        return content;
    }
}
