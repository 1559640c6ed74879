package com.norvavio.excellentclass.course.bean;

/**
 * Floating icon of the course home: its image and where a tap goes (Utils.urlJump type and url).
 */
public class SuspensionBean {
    private String image;
    private int redirectType;
    private String redirectUrl;

    public String getImage() {
        return image;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
