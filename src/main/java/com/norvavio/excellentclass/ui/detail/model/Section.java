/*
 * Lesson model with no setters, filled by its twelve-argument constructor and read through
 * getters. SectionViewHolder uses its purchase, trial, publish, live-state and progress fields to
 * choose what a row shows and where a tap goes.
 */
package com.norvavio.excellentclass.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 节
 */
public class Section implements Parcelable {

    private String id;
    private String title;
    /**
     * 1 allows a trial; the holder's badge and click checks compare against exactly 1.
     */
    private int  canTry;
    /**
     * 1 means bought; the holder treats every other value as not bought.
     */
    private int isBuy;
    /**
     * 1 gives the 试看 badge label and any other value gives 试听.
     */
    private int mediaType;
    private int isFinished;
    /**
     * A value above 0 marks the lesson as in progress, and it is shown alongside videoLength in
     * the progress text.
     */
    private int learnLength;
    private int videoLength;
    /**
     * A tap on any value other than -1 opens url in the web view.
     */
    private int liveState;//-1 表示普通视频
    private String url;//直播课是H5 的地址
    /**
     * Passed to Utils.formatTime for the update-time text.
     */
    private long publishDate;
    private int isPublished;

    public Section(String id, String title, int canTry, int isBuy, int mediaType, int isFinished, int learnLength, int videoLength, int liveState, String url, long publishDate, int isPublished) {
        this.id = id;
        this.title = title;
        this.canTry = canTry;
        this.isBuy = isBuy;
        this.mediaType = mediaType;
        this.isFinished = isFinished;
        this.learnLength = learnLength;
        this.videoLength = videoLength;
        this.liveState = liveState;
        this.url = url;
        this.publishDate = publishDate;
        this.isPublished = isPublished;
    }

    public int getIsPublished() {
        return isPublished;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public int getLiveState() {
        return liveState;
    }

    public String getUrl() {
        return url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getCanTry() {
        return canTry;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public int getLearnLength() {
        return learnLength;
    }

    public int getVideoLength() {
        return videoLength;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected Section(Parcel in) {
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
