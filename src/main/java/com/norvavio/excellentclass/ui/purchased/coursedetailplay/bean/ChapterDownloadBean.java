/*
 * Holds one course's download-page data: a purchase flag, an expiry value, the course name,
 * description and teacher image, and the chapters as ChapterDownloadList entries. It has plain
 * getters and setters with no checks. The list is kept by reference, and it reads back as null if
 * never set.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import java.util.List;

public class ChapterDownloadBean {

    /**
     * An int flag stored as given; no allowed values are enforced.
     */
    private int isBuy;
    private long expireDate;

    private List<ChapterDownloadList> chapterDownloadList;
    private String courseName;

    private String description;
    private String teacherImage;


    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getChapterDownloadList.
     */
    public void setChapterDownloadList(List<ChapterDownloadList> chapterDownloadList) {
        this.chapterDownloadList = chapterDownloadList;
    }

    public List<ChapterDownloadList> getChapterDownloadList() {
        return chapterDownloadList;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getTeacherImage() {
        return teacherImage;
    }
}
