/*
 * Holds a course's name, id, share text, image, purchase flag, last played lesson id and its
 * chapterList of lesson beans.
 */
package com.norvavio.excellentclass.ui.detail.model;

import java.util.List;

public class CourseListData {
    public String courseName;
    public String courseId;
    public String lastPlayLessonId;
    public String shareContent;
    public List<CourseListItemBean> chapterList;
    public String image;
    public int isBuy;

    public CourseListData() {

    }
}
