/*
 * Holds one chapter's detail and exposes it to the audio player through AudioBasicAttribute. Plain
 * setters fill the fields, and the interface getters map them onto player terms: the chapter ID is
 * the media ID, the neighbour lesson IDs are the previous and next media, and the teacher image is
 * the icon. Some player values are fixed instead of read from fields: the display title, media
 * type 2 and canTry 1. The stored lengths are scaled by 1000 into long values for duration and
 * progress.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;
import com.norvavio.excellentclass.util.Const;

import java.io.Serializable;

public class NewsInBriefDetailBean implements Serializable, AudioBasicAttribute {

    private String chapterId;
    private String courseId;
    private String chapterTitle;
    private String chapterImage;
    private String mediaUrl;
    /**
     * mediaLength and playLength are kept as ints; getDuration and getPlayProgress multiply them
     * by 1000 when the player reads them.
     */
    private int mediaLength;
    private int playLength;
    private String content;
    /**
     * setMediaType stores this value, but getMediaType reports a fixed 2 and does not read it.
     */
    private int mediaType;
    private String teacherId;
    private String teacherName;
    private String teacherImage;
    private String courseName;
    private String courseImage;
    private String recommendWords;
    private String preLessonId; // 上一节课ID
    private String nextLessonId; // 下一节课ID
    private int isFinished; // 课程是否完成 【0】 未完成【1】 已完成
    /**
     * setCanTry stores this value, but getCanTry returns a fixed 1 and does not read it.
     */
    private int canTry;
    /**
     * Default until setAudioType is called; getAudioType returns it unchanged.
     */
    private String audioType = "audio_none_type";
    /**
     * Starts as a shared constant from Const, so every instance reports the same album unless
     * setAlbumId replaces it.
     */
    private String albumId = Const.NEWS_IN_BRIEF_COURSE_ID;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterImage() {
        return chapterImage;
    }

    public void setChapterImage(String chapterImage) {
        this.chapterImage = chapterImage;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }

    public int getPlayLength() {
        return playLength;
    }

    public void setPlayLength(int playLength) {
        this.playLength = playLength;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getRecommendWords() {
        return recommendWords;
    }

    public void setRecommendWords(String recommendWords) {
        this.recommendWords = recommendWords;
    }

    public String getPreLessonId() {
        return preLessonId;
    }

    public void setPreLessonId(String preLessonId) {
        this.preLessonId = preLessonId;
    }

    public String getNextLessonId() {
        return nextLessonId;
    }

    public void setNextLessonId(String nextLessonId) {
        this.nextLessonId = nextLessonId;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public void setCanTry(int canTry) {
        this.canTry = canTry;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    @Override
    public String getAudioType() {
        return audioType;
    }

    @Override
    public String getMediaId() {
        // The player identifies this item by its chapter ID; no separate media ID field exists.
        return chapterId;
    }

    @Override
    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getDisplayTitle() {
        // Fixed label, the same for every instance; the chapter title is reported as the subtitle,
        // the description and the artist name instead.
        return "免费专区";
    }

    @Override
    public String getDisplaySubTitle() {
        return chapterTitle;
    }

    @Override
    public String getDisplayDescription() {
        return chapterTitle;
    }

    @Override
    public String getDisplayIconUri() {
        return teacherImage;
    }

    @Override
    public long getDuration() {
        // The long literal makes the product long before it is computed, so large ints do not
        // overflow; for example, a mediaLength of 300 gives 300000.
        return mediaLength * 1000L;
    }

    @Override
    public String getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public long getPlayProgress() {
        // Uses the same scaling as getDuration; for example, a playLength of 45 gives 45000.
        return playLength * 1000L;
    }

    @Override
    public String getNextMediaId() {
        return nextLessonId;
    }

    @Override
    public String getPrevMediaId() {
        return preLessonId;
    }

    @Override
    public int getMediaType() {
        // Returns the constant 2 whatever setMediaType stored.
        return 2;
    }

    @Override
    public String getArtistName() {
        return chapterTitle;
    }

    @Override
    public int getCanTry() {
        // Returns 1 whatever setCanTry stored.
        return 1;
    }
}
