/*
 * Plain data for one finished course row; expirationDate is compared against epoch milliseconds.
 */
package com.norvavio.excellentclass.download.bean;

public class DownloadFinishCourseBean {
    public String courseId;
    public String imageUrl;
    public String title;
    public String des;
    public int courseNum;
    public boolean isCheck;
    public long expirationDate;
}
