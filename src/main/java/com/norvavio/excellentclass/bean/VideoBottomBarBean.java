/*
 * Holds a flag marking whether an entry is a video, plus its label text; the only constructor sets
 * both.
 */
package com.norvavio.excellentclass.bean;

public class VideoBottomBarBean {
    public VideoBottomBarBean(boolean isVideo, String text) {
        this.isVideo = isVideo;
        this.text = text;
    }

    /**
     * isVideo : true
     * text : 课程简介
     */

    public boolean isVideo;
    public String text;
}
