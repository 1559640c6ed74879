/*
 * Holds one download's course and video details and its status code, and drives a single download
 * task for its URL. DownloadManage fills the package-private fields, keeps the status current and
 * stores its wrapping listener in onDownloadListener. start creates the task; pause, cancel and
 * the listener setters act on the task only once it exists.
 */
package com.norvavio.excellentclass.download;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.util.KsoStatic;

public class DownloadBean {

    String courseId, title, des, imageUrl, videoId, videoTitle, content;
    int videoLength, order, mediaType;
    long expirationDate;
    public String url;
    public int status;
    private DownloadTask downloadTask;
    public OnDownloadListener onDownloadListener;

    /**
     * 未开始下载
     */
    public static final int STATUS_UNSTART = -1;

    /**
     * 取消下载
     */
    public static final int STATUS_CANCEL = 1;

    /**
     * 开始下载
     */
    public static final int STATUS_START = 2;

    /**
     * 暂停下载
     */
    public static final int STATUS_PAUSE = 3;

    /**
     * 等待下载
     */
    public static final int STATUS_WAIT = 4;

    /**
     * 下载失败
     */
    public static final int STATUS_FAIL = 5;

    /**
     * 下载成功
     */
    public static final int STATUS_SUCCESS = 0;

    // 开始
    public void start(OnDownloadListener onDownloadListener) {
        EventParcel eventParcel = EventParcel.newBuilder()
                .eventName("courselearning_download")
                .eventType(EventType.GENERAL)
                .build();
        KsoStatic.onEvent(eventParcel);
        // Each start makes a new task and replaces any earlier one held here; it attaches the
        // listener passed in, not the stored field.
        downloadTask = new DownloadTask();
        downloadTask.setOnDownloadListener(onDownloadListener);
        downloadTask.start(url);
    }

    // 暂停
    public void pause() {
        if (downloadTask != null) {
            downloadTask.pause();
        }
        // The stored wrapper is told of the pause directly, even when no task exists, so the
        // manager records it and moves on to the next waiting entry.
        if (onDownloadListener != null) {
            onDownloadListener.onPause(url);
        }
    }

    // 取消
    public void cancel() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    public void resetDownloadListener() {
        if (downloadTask != null) {
            // Detaching the task's listener stops events from reaching the wrapper; the
            // onDownloadListener field is left as it is.
            downloadTask.setOnDownloadListener(null);
        }
    }

    public void setDownloadListener(OnDownloadListener onDownloadListener) {
        if (downloadTask != null) {
            downloadTask.setOnDownloadListener(onDownloadListener);
        }
    }
}
