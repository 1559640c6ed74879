/*
 * Plain data for one video download, combining its course's fields with its own; status, progress,
 * order and ischeck are per-entry state, and each entry can carry its own listener.
 */
package com.norvavio.excellentclass.download.bean;

import com.norvavio.excellentclass.download.OnDownloadListener;

public class DownloadingBean {
    public String courseId;
    public String videoId;
    //课程标题
    public String title;
    //课程介绍
    public String des;
    //可学习过期时间
    public long expirationDate;
    //课程封面图片地址
    public String imageUrl;
    public int mediaType;
    public String videoTitle;
    public String content;
    public int status;
    public int videoLength;
    public String videoUrl;
    public int progress;
    public boolean ischeck;
    public int order;
    public OnDownloadListener onDownloadListener;
}
