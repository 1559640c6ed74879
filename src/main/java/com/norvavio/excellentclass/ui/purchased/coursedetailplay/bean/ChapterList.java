package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

/**
 * One row of a course's chapter list, built on BaseBean. It carries publication data, learning
 * progress, sign-in and homework flags, media and course type, a try-out flag, live state and
 * download state. Most fields are private behind paired getters and setters. downloadState is also
 * public, so it can be written directly as well as through setDownloadState. The meanings of the
 * int codes live only in the field comments; nothing here enforces them.
 */
public class ChapterList extends BaseBean {
    private String courseId;

    private String id;
    private String url;
    private String name;
    private int number;
    /**
     * Independent of videoLength; no method here compares the two or works out a percentage.
     */
    private int learnLength;
    private int isPublished;
    /**
     * Not linked to publishDateStr: setting one leaves the other unchanged, so both must be filled
     * to agree.
     */
    private long publishDate;
    private String publishDateStr;
    /**
     * Raw int flag with no range check; it reads back 0 until set.
     */
    private int isFinished;
    /**
     * 1 已签到  0 未签到 -1没有签到
     */
    private int isSignIn;
    private int isFinishedHomework;

    /**
     * Reads back 0 until set, and no code here guards against a learnLength that exceeds it.
     */
    private int videoLength; //视频总长度

    private int mediaType;  //全局 1是视频 2 是课程音频 3 是专辑音频 4听听音频
    private int type;      //课程类型  0是课程 1 是线下（不能播放）   2是直播

    private int canTry;  //是否可以试听

    private int liveState;  //直播状态  0未播出 1直播中 2回放 3重播
    /**
     * Starts at 0, the default state. Because it is public, code may write it directly and bypass
     * setDownloadState, so both paths matter when tracing changes.
     */
    public int downloadState = 0;//下载状态 0默认状态 1下载中 2暂停下载 3下载失败 4下载成功
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setLearnLength(int learnLength) {
        this.learnLength = learnLength;
    }

    public int getLearnLength() {
        return learnLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setIsPublished(int isPublished) {
        this.isPublished = isPublished;
    }

    public int getIsPublished() {
        return isPublished;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDateStr(String publishDateStr) {
        this.publishDateStr = publishDateStr;
    }

    public String getPublishDateStr() {
        return publishDateStr;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsFinishedHomework(int isFinishedHomework) {
        this.isFinishedHomework = isFinishedHomework;
    }

    public int getIsFinishedHomework() {
        return isFinishedHomework;
    }


    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCanTry(int canTry) {
        this.canTry = canTry;
    }

    public int getCanTry() {
        return canTry;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }


}
