package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

import java.util.List;

/**
 * A course's chapter schedule, read by Gson from the "data" of the schedule reply. In the player's
 * list it is the row of the horizontal chapter strip.
 */
public class CourseScheduleBean extends BaseBean {

    private String courseId;

    private List<ChapterList> chapterList;

    public String getCourseId() {
        return courseId;
    }

    public List<ChapterList> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterList> chapterList) {
        this.chapterList = chapterList;
    }
}
