/*
 * Holds the data for playing one course chapter: chapter, course and neighbouring lesson ids, the
 * media address and length, play progress, teacher and course details, focus points, and share,
 * invite and ask settings. Beyond getters and setters, canSkipNext and canSkipPrevious report
 * whether a neighbouring lesson id is present, and createAudioInfo maps the fields onto an
 * AudioInfo for the audio player. The class is Serializable, so any field added here needs a
 * serializable type, or marking as transient, for serialization to succeed.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：视频播放
 */
public class CoursePlayBean extends BaseBean implements Serializable {

    private int canAsk;
    private String askWxAppId;
    private String wxAppUrl;
    private String askIcon;


    private int isRadioCourse;   // 是否是收音机课程 1 是 0 不是
    private String inviteUrl;            // 邀请页面链接


    private String shareJumpUrl;
    private String chapterId;
    private String courseId;
    private String chapterTitle;
    private String chapterImage;
    private String mediaUrl;
    /**
     * createAudioInfo multiplies this by 1000 to get the AudioInfo duration in milliseconds, e.g.
     * 300 becomes 300000.
     */
    private int mediaLength;
    private int isFinished;
    /**
     * Converted the same way as mediaLength by createAudioInfo, e.g. 45 becomes a progress of
     * 45000.
     */
    private int playLength;
    private String content;
    private int mediaType;
    private String teacherId;
    private String teacherName;
    private String teacherImage;
    private String courseName;
    private String courseImage;
    private String recommendWords;
    /**
     * An empty value means there is no previous lesson, as read by canSkipPrevious.
     */
    private String preLessonId;
    /**
     * An empty value means there is no next lesson, as read by canSkipNext.
     */
    private String nextLessonId;
    /**
     * Passed unchanged to AudioInfo's try-out flag in createAudioInfo.
     */
    private int canTry;
    /**
     * Stores whatever List was set, by reference, and reads back as null until set.
     */
    private List<String> focusList;

    public int getIsRadioCourse() {
        return isRadioCourse;
    }

    public void setIsRadioCourse(int isRadioCourse) {
        this.isRadioCourse = isRadioCourse;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getShareJumpUrl() {
        return shareJumpUrl;
    }

    public void setShareJumpUrl(String shareJumpUrl) {
        this.shareJumpUrl = shareJumpUrl;
    }


    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterImage(String chapterImage) {
        this.chapterImage = chapterImage;
    }

    public String getChapterImage() {
        return chapterImage;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setPlayLength(int playLength) {
        this.playLength = playLength;
    }

    public int getPlayLength() {
        return playLength;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setRecommendWords(String recommendWords) {
        this.recommendWords = recommendWords;
    }

    public String getRecommendWords() {
        return recommendWords;
    }

    public void setPreLessonId(String preLessonId) {
        this.preLessonId = preLessonId;
    }

    public String getPreLessonId() {
        return preLessonId;
    }

    public void setNextLessonId(String nextLessonId) {
        this.nextLessonId = nextLessonId;
    }

    public String getNextLessonId() {
        return nextLessonId;
    }

    public void setFocusList(List<String> focusList) {
        this.focusList = focusList;
    }

    public List<String> getFocusList() {
        return focusList;
    }

    public void setCanTry(int canTry) {
        this.canTry = canTry;
    }

    public int getCanTry() {
        return canTry;
    }

    /**
     * Returns false whenever Utils.isStrEmpty judges nextLessonId empty, so callers can grey out a
     * next control without reading the id.
     */
    public boolean canSkipNext() {
        return !Utils.isStrEmpty(nextLessonId);
    }

    /**
     * Mirrors canSkipNext for preLessonId.
     */
    public boolean canSkipPrevious() {
        return !Utils.isStrEmpty(preLessonId);
    }

    public int getCanAsk() {
        return canAsk;
    }

    public void setCanAsk(int canAsk) {
        this.canAsk = canAsk;
    }

    public String getAskWxAppId() {
        return askWxAppId;
    }

    public void setAskWxAppId(String askWxAppId) {
        this.askWxAppId = askWxAppId;
    }

    public String getWxAppUrl() {
        return wxAppUrl;
    }

    public void setWxAppUrl(String wxAppUrl) {
        this.wxAppUrl = wxAppUrl;
    }

    public String getAskIcon() {
        return askIcon;
    }

    public void setAskIcon(String askIcon) {
        this.askIcon = askIcon;
    }

    /**
     * 根据章节信息构建播放器使用的音频信息（时长和进度换算为毫秒）
     */
    public AudioInfo createAudioInfo() {
        // chapterId becomes the media id and courseId the album id. courseName is the title, and
        // chapterTitle fills both the subtitle and the description. The 1000L literal makes the
        // product long, so large int lengths cannot overflow int, e.g. 600 gives 600000. Each call
        // builds a new AudioInfo, so later changes to this bean do not reach one already made.
        return new AudioInfo.Builder(chapterId, courseId)
                .setDisplayTitle(courseName)
                .setDisplaySubTitle(chapterTitle)
                .setDescription(chapterTitle)
                .setIconUrl(teacherImage)
                .setAudioDuartion(mediaLength * 1000L)
                .setAudioProgress(playLength * 1000L)
                .setNextAudioId(nextLessonId)
                .setPrevAudioId(preLessonId)
                .setArtistName(teacherName)
                .setAudioCanTry(canTry)
                .setMediaSource(mediaUrl)
                .build();
    }


}
