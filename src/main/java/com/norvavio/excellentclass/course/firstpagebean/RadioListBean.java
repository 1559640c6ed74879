/*
 * Chapter and teacher data parsed by Gson, plus one observable flag that views can watch.
 */
package com.norvavio.excellentclass.course.firstpagebean;

import android.databinding.ObservableBoolean;

/**
 * One radio chapter of the home feed. isPlaying is screen state for the row binding, not JSON.
 */
public class RadioListBean {
    private String courseId;
    private String chapterId;
    private String chapterName;
    private String teacherName;
    private String teacherTitle;
    private String teacherImage;
    /**
     * transient makes Gson skip this field, so parsing never overwrites it. The initializer gives
     * each instance its own ObservableBoolean, which is false until set.
     */
    private transient ObservableBoolean isPlaying = new ObservableBoolean();

    public String getCourseId() {
        return courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherTitle() {
        return teacherTitle;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    /**
     * Returns the same object every time, so calling set on it notifies each view bound to it.
     */
    public ObservableBoolean getIsPlaying() {
        return isPlaying;
    }
}
