/*
 * Mutable record for one lesson, with a getter and setter for each field and no other logic. Most
 * fields match Section's, with name in place of title, plus number, publishDateStr, isSignIn,
 * isFinishedHomework and type. Nothing here converts between publishDate and publishDateStr, so
 * the two can disagree unless whatever fills the bean keeps them aligned.
 */
package com.norvavio.excellentclass.ui.detail.model;

public class CourseListItemBean {

    private String id;
    private String name;
    private int number;
    private int learnLength;
    private int videoLength;
    private int isPublished;
    /**
     * Numeric form of the date; Section holds a matching long field, which the lesson row formats
     * with Utils.formatTime.
     */
    private long publishDate;
    /**
     * Held separately from publishDate, and neither setter updates the other.
     */
    private String publishDateStr;
    private int isFinished;
    private int isSignIn;
    private int isFinishedHomework;
    private int mediaType;
    private String url;//直播课是H5 的地址
    private int type;

    /**
     * 试看：0不可试看，1可试看
     */
    private int canTry;

    /**
     * 直播课状态
     */
    private int liveState;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getLearnLength() {
        return learnLength;
    }

    public void setLearnLength(int learnLength) {
        this.learnLength = learnLength;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(int isPublished) {
        this.isPublished = isPublished;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDateStr() {
        return publishDateStr;
    }

    public void setPublishDateStr(String publishDateStr) {
        this.publishDateStr = publishDateStr;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public int getIsFinishedHomework() {
        return isFinishedHomework;
    }

    public void setIsFinishedHomework(int isFinishedHomework) {
        this.isFinishedHomework = isFinishedHomework;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 when never set, which the field's doc defines as no trial.
     */
    public int getCanTry() {
        return canTry;
    }

    public void setCanTry(int canTry) {
        this.canTry = canTry;
    }

    /**
     * Returns the raw state with no default applied, so a bean whose state was never set reports 0
     * rather than the -1 that Section uses for a normal video.
     */
    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }
}
