/*
 * Exposes a single newsletter audio item to the player through AudioBasicAttribute, mapping its
 * public fields onto the player's getters. Several getters return fixed values (media type,
 * display title, try flag), and the subtitle, description and artist name all come from the same
 * title field. Being Serializable, the whole object, public fields included, can be passed between
 * components.
 */
package com.norvavio.excellentclass.course.firstpagebean;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;
import com.norvavio.excellentclass.util.Const;

import java.io.Serializable;

public class NewsletterBean implements AudioBasicAttribute, Serializable {

    /**
     * Defaults apply until the setters are called; the album id starts as the shared constant for
     * this kind of course.
     */
    private String audioType = "audio_none_type";
    private String albumId = Const.NEWS_IN_BRIEF_COURSE_ID;

    public String id;
    public String url;
    public String image;
    public long duration;
    public long happenTime;
    public int type;
    public String nextId;
    public String previewId;
    public String title;
    public boolean isToday;
    public long learnLength;// 学习进度时长
    public String date;
    public int learnCount;// 学习人数


    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public String getAudioType() {
        return audioType;
    }

    @Override
    public int getMediaType() {
        // Fixed media type for every instance, whatever the field values are.
        return 2;
    }

    @Override
    public String getMediaId() {
        return id;
    }

    @Override
    public String getDisplayTitle() {
        // Same display title for every item; the per-item title is returned by the subtitle getter
        // instead.
        return "超级简讯";
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getDisplaySubTitle() {
        return title;
    }

    @Override
    public String getDisplayDescription() {
        return title;
    }

    @Override
    public String getDisplayIconUri() {
        return image;
    }

    @Override
    public String getArtistName() {
        return title;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getMediaUrl() {
        return url;
    }

    @Override
    public long getPlayProgress() {
        // Playback progress is taken from the learning-progress field, so resuming starts from the
        // stored learned length.
        return learnLength;
    }

    @Override
    public String getNextMediaId() {
        // Next and previous ids let the player step through items; either may be null when there
        // is no neighbour.
        return nextId;
    }

    @Override
    public String getPrevMediaId() {
        return previewId;
    }

    @Override
    public int getCanTry() {
        // Always reports 0, whatever the field values are.
        return 0;
    }

}
