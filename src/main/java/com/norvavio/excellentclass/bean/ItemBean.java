/*
 * Carries one editor change as plain values. Where it happened is given by contentType and
 * position, the text by two strings, and a picture by its local path, url and size. Nothing is
 * checked or derived here; each field is read and written through its own getter and setter.
 */
package com.norvavio.excellentclass.bean;

/**
 * One undo/redo record of the article editor. type: 1 picture inserted, 2 picture deleted, 3 text
 * changed. contentType: 1 a body row (at position), 2 the title; a record is a body record unless
 * set otherwise.
 */
public class ItemBean {
    /**
     * When never set it stays 0, which matches none of the three kinds listed above.
     */
    private int type;
    /**
     * The initializer is what makes a new record a body record; only setContentType(2) turns it
     * into a title record.
     */
    private int contentType = 1;
    /**
     * Index of the body row, used when contentType is 1.
     */
    private int position;
    private String textContent;
    private String preTextContent;
    private String localPath;
    private String imageUrl;
    /**
     * Width and height default to 0 until set, for example on a text record.
     */
    private int imageWidth;
    private int imageHeight;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getPreTextContent() {
        return preTextContent;
    }

    public void setPreTextContent(String preTextContent) {
        this.preTextContent = preTextContent;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
