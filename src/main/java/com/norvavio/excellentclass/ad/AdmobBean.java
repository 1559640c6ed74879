/*
 * A plain holder for one splash advert; every field keeps its Java default (null, 0 or false)
 * until its setter is called.
 */
package com.norvavio.excellentclass.ad;

/**
 * The splash advert: its image, where a tap leads and how long it shows.
 */
public class AdmobBean {
    /**
     * Has a setter but no getter in this class.
     */
    private String id;
    private String image;
    private String type;
    private String url;
    /**
     * Stays 0 until setMilliSecond is called.
     */
    private long milliSecond;
    private String imgPath;
    /**
     * Starts false until set.
     */
    private boolean netShow;

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isNetShow() {
        return netShow;
    }

    public void setNetShow(boolean netShow) {
        this.netShow = netShow;
    }
}
