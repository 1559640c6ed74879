/*
 * Plain data fields for one downloaded video within a course, including study values and an
 * isCheck selection flag.
 */
package com.norvavio.excellentclass.download.bean;

public class DownloadFinishVideoBean {
    public String courseId;
    public String videoId;
    public String videoUrl;
    public int mediaType;
    public String title;
    public String content;
    public int courseLength;
    public int studyStatus;
    public int studyCourseLength;
    public boolean isCheck;
}
