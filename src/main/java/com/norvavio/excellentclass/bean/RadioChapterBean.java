package com.norvavio.excellentclass.bean;

/**
 * One chapter of the exclusive radio list (Gson from "radioChapterVoList"). isNew is 1 for a new
 * chapter; publishDate is in ms; videoLength is in seconds.
 */
public class RadioChapterBean extends ExclusiveRadioBean {
    private String id;
    private String name;
    private int isNew;
    private long publishDate;
    private int learnCount;
    private long videoLength;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsNew() {
        return isNew;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public long getVideoLength() {
        return videoLength;
    }
}
