/*
 * Plain public-field record of a recently watched chapter; audioType defaults to
 * "audio_none_type", and mediaType uses the codes noted on its field.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

public class RecentWatchData {

    public long mediaLength;
    public String courseName;
    public String courseId;
    public String chapterTitle;
    public String chapterId;
    public String audioType = "audio_none_type";
    public String teacherName;
    public String teacherImg;
    public int mediaType; // 0 视频 1 音频 2 富文本

}
