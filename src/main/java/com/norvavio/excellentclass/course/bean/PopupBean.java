package com.norvavio.excellentclass.course.bean;

/**
 * Home pop-up: the image to show and where a tap goes (Utils.urlJump type and url).
 */
public class PopupBean {
    private String image;
    private int jumpType;
    private String url;

    public String getImage() {
        return image;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }
}
