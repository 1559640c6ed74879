/*
 * Describes one chapter in a course download listing: its id, title, number, media length, type
 * and address, a try-out flag, and, for live content, the live state, link and guide text. There
 * are only getters and setters with no validation, so int fields read back 0 and Strings null
 * until set.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

public class ChapterDownloadList {

    /**
     * Raw int flag, stored as given; ChapterList and CoursePlayBean carry a field of the same
     * name.
     */
    private int canTry;
    private String chapterId;

    private String chapterTitle;

    private int mediaLength;
    private int mediaType;
    /**
     * Kept apart from url, which the field comment ties to live and replay links, so each must be
     * set on its own.
     */
    private String mediaUrl;
    private int liveState;             //直播状态 0 未播出 1正在直播 2 回放 3重播
    private String url;  //直播回放链接  直播链接
    private String webContent;//观察指南


    /**
     * Stored as given; nothing here keeps numbers unique or in order across a list.
     */
    private int number;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getWebContent() {
        return webContent;
    }

    public void setWebContent(String webContent) {
        this.webContent = webContent;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setCanTry(int canTry) {
        this.canTry = canTry;
    }

    public int getCanTry() {
        return canTry;
    }
}
