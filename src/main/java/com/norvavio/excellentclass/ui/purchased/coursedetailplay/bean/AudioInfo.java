/*
 * Holds one playable course audio track and hands it to the player side through the
 * AudioBasicAttribute getters; being Serializable, it can also be stored or passed as a whole.
 * Both constructors are private, so instances come only from the nested Builder. The Builder takes
 * the media and album ids up front, and each setter fills one field and returns the same Builder
 * so calls can chain. build() then copies every field into a new AudioInfo, and any field left
 * unset stays null or zero. The class has getters only, and the media type and audio type are
 * fixed constants rather than stored fields.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;

import java.io.Serializable;

/**
 * @description: 课程播放bean
 */
public final class AudioInfo implements AudioBasicAttribute, Serializable {

    /**
     * 当前音频id
     */
    private String mediaId;
    /**
     * 专辑id
     */
    private String albumId;
    /**
     * 音频标题
     */
    private String displayTitle;
    /**
     * 音频副标题
     */
    private String subTitle;
    /**
     * 音频描述
     */
    private String description;
    /**
     * 头像地址
     */
    private String iconUri;
    /**
     * 音频下载地址
     */
    private String mediaUrl;
    /**
     * 下一个音频id
     */
    private String nextId;
    /**
     * 前一个音频id
     */
    private String prevId;
    /**
     * 老师名称
     */
    private String artistName;
    /**
     * 音频时长
     */
    private long duration;
    /**
     * 进度
     */
    private long progress;
    /**
     * 是否可试听
     */
    private int cantry;

    /**
     * Private and unused within this class, so it cannot be called from outside to make an
     * instance with every field null or zero.
     */
    private AudioInfo() {
    }

    /**
     * Takes every value by position, so build() must pass them in exactly this order; ten adjacent
     * Strings and two longs mean a swapped pair would still compile.
     */
    private AudioInfo(String mediaId, String albumId, String displayTitle, String subTitle, String description, String iconUri,
                      String mediaUrl, String nextId, String prevId, String artistName, long duration, long progress, int cantry) {
        this.mediaId = mediaId;
        this.albumId = albumId;
        this.displayTitle = displayTitle;
        this.subTitle = subTitle;
        this.description = description;
        this.iconUri = iconUri;
        this.mediaUrl = mediaUrl;
        this.nextId = nextId;
        this.prevId = prevId;
        this.artistName = artistName;
        this.duration = duration;
        this.progress = progress;
        this.cantry = cantry;
    }

    /**
     * Always 2 for every instance, not taken from the Builder; ChapterList's mediaType comment
     * gives 2 as course audio.
     */
    @Override
    public int getMediaType() {
        return 2;
    }

    /**
     * A fixed tag shared by all instances; nothing set on the Builder changes it.
     */
    @Override
    public String getAudioType() {
        return "audio_course_type";
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getDisplayTitle() {
        return displayTitle;
    }

    @Override
    public String getDisplaySubTitle() {
        return subTitle;
    }

    @Override
    public String getDisplayDescription() {
        return description;
    }

    @Override
    public String getDisplayIconUri() {
        return iconUri;
    }

    /**
     * In milliseconds when the instance comes from CoursePlayBean.createAudioInfo, which
     * multiplies mediaLength by 1000; this class itself does no conversion.
     */
    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Same unit as getDuration when built by CoursePlayBean.createAudioInfo, e.g. a playLength of
     * 90 arrives here as 90000.
     */
    @Override
    public long getPlayProgress() {
        return progress;
    }

    /**
     * May be null or empty when the Builder never set it or the source had no next lesson.
     */
    @Override
    public String getNextMediaId() {
        return nextId;
    }

    @Override
    public String getPrevMediaId() {
        return prevId;
    }

    @Override
    public String getArtistName() {
        return artistName;
    }

    /**
     * Returns the raw int flag as given to setAudioCanTry, 0 if never set; no meaning is checked
     * here.
     */
    @Override
    public int getCanTry() {
        return cantry;
    }

    /**
     * Collects values in mutable fields until build(); it is not thread-safe and can be reused to
     * build several instances.
     */
    public static class Builder {

        private String mediaId;
        private String albumId;
        private String displayTitle;
        private String subTitle;
        private String description;
        private String iconUri;
        private String mediaUrl;
        private String nextId;
        private String prevId;
        private String artistName;
        private long duration;
        private long progress;
        private int cantry;

        /**
         * The two ids are required only in the sense that there is no other constructor; null is
         * accepted without a check.
         */
        public Builder(String mediaId, String albumId) {
            this.mediaId = mediaId;
            this.albumId = albumId;
        }

        public Builder setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        public Builder setDisplaySubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIconUrl(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder setMediaSource(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder setNextAudioId(String nextId) {
            this.nextId = nextId;
            return this;
        }

        public Builder setPrevAudioId(String prevId) {
            this.prevId = prevId;
            return this;
        }

        public Builder setArtistName(String artistName) {
            this.artistName = artistName;
            return this;
        }

        /**
         * Stores the value as is, with no unit conversion, so the caller decides the unit.
         */
        public Builder setAudioDuartion(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAudioProgress(long progress) {
            this.progress = progress;
            return this;
        }

        public Builder setAudioCanTry(int cantry) {
            this.cantry = cantry;
            return this;
        }

        /**
         * Each call returns a new AudioInfo holding the current values, so later setter calls on
         * this Builder do not change instances already built.
         */
        public AudioInfo build() {
            return new AudioInfo(mediaId, albumId, displayTitle, subTitle, description, iconUri,
                    mediaUrl, nextId, prevId, artistName, duration, progress, cantry);
        }

    }

}
