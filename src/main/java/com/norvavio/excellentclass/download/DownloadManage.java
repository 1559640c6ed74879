/*
 * Runs course video downloads one at a time, keyed by URL, and mirrors each one's state into the
 * database. start records the details in an ordered map and passes the URL to startSync, which
 * begins the task only when no entry is in the started state and otherwise marks the URL waiting.
 * Each task reports through a wrapper listener that updates the entry's status and database rows,
 * then forwards the event to the registered callbacks and to the caller's own listener. After a
 * pause, cancel, success or failure the wrapper calls startNext to launch the earliest waiting
 * entry. The status of a URL that has no entry is read from its files on disk.
 */
package com.norvavio.excellentclass.download;

import android.os.Handler;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManage {

    /**
     * The map keeps insertion order, so startNext picks waiting entries in the order they were
     * first added; entries leave only through onCancel, onSuccess or delete.
     */
    private Map<String, DownloadBean> map;
    private static DownloadManage mInstance;
    /**
     * This Handler is created with no Looper argument, so it is bound to the thread that first
     * builds the manager; that thread must have a Looper, and the delayed file deletes run on it.
     */
    private Handler handler;
    /**
     * These listeners get every event of every download; because this is a set, registering the
     * same one twice has no effect.
     */
    private HashSet<OnDownloadListener> callbacks;

    public static final DownloadManage getInstance() {
        // Lazy double-checked creation; the constructor is public too, and instances made with new
        // do not share this map.
        if (mInstance == null) {
            synchronized (DownloadManage.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManage();
                }
            }
        }
        return mInstance;
    }

    public DownloadManage() {
        handler = new Handler();
        map = new LinkedHashMap<>();
        callbacks = new HashSet<>();
    }

    public void start(
            String url,
            String courseId,
            String title,
            String des,
            String imageUrl,
            String videoId,
            String videoTitle,
            int videoLength,
            int mediaType,
            int order,
            String content,
            long expirationDate,
            OnDownloadListener onDownloadListener
    ) {

        // A new wrapper is built on each call; besides the entry it reads from the map, it uses
        // this call's listener and, in onProgress, this call's courseId and videoId.
        OnDownloadListener onDownloadListener1 = new OnDownloadListener() {
            @Override
            public void onStart(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    downloadBean.status = DownloadBean.STATUS_START;
                    // The started entry is written to the downloading table with all its details,
                    // not only as a status change.
                    DBManage.getInstance().addDownloading(
                            downloadBean.courseId,
                            downloadBean.title,
                            downloadBean.des,
                            downloadBean.imageUrl,
                            downloadBean.videoId,
                            downloadBean.videoTitle,
                            downloadBean.videoLength,
                            downloadBean.url,
                            DownloadBean.STATUS_START,
                            downloadBean.mediaType,
                            downloadBean.order,
                            downloadBean.content,
                            downloadBean.expirationDate);
                }
                // Here the registered callbacks run before this call's own listener.
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onStart(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onStart(url);
                }
            }

            @Override
            public void onPause(String url) {
                // A paused entry stays in the map, so getStatus reports STATUS_PAUSE (3) and a
                // later start for the URL can run it again.
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    downloadBean.status = DownloadBean.STATUS_PAUSE;
                    DBManage.getInstance().updateVideoStatus(downloadBean.courseId, downloadBean.videoId, DownloadBean.STATUS_PAUSE);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onPause(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onPause(url);
                }
                // The pause frees the single running slot, so the earliest waiting entry, if any,
                // starts now.
                startNext();
            }

            @Override
            public void onCancel(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    // A cancelled video loses its downloading row and its map entry; its files on
                    // disk are left alone here.
                    DBManage.getInstance().deleteDownloadingVideo(downloadBean.courseId, downloadBean.videoId);
                    map.remove(url);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onCancel(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onCancel(url);
                }
                startNext();
            }

            @Override
            public void onSuccess(String url, String path) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    // Success moves the video from the downloading table into the finished table
                    // and records its course among finished courses; once the entry is removed,
                    // getStatus finds the finished file on disk.
                    DBManage.getInstance().deleteDownloadingVideo(downloadBean.courseId, downloadBean.videoId);
                    DBManage.getInstance().addDownloadFinishVideo(downloadBean.courseId, downloadBean.videoId, downloadBean.videoTitle, downloadBean.url, downloadBean.mediaType, downloadBean.order, downloadBean.videoLength, downloadBean.content);
                    DBManage.getInstance().addDownloadFinishCourse(downloadBean.courseId, downloadBean.title, downloadBean.des, downloadBean.imageUrl, downloadBean.expirationDate);
                    map.remove(url);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onSuccess(url, path);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onSuccess(url, path);
                }
                startNext();
            }

            @Override
            public void onFail(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    // A failed entry stays in the map with the failed status, so startNext skips
                    // it; calling start again for the same URL makes startSync create a new task
                    // for it.
                    map.get(url).status = DownloadBean.STATUS_FAIL;
                    DBManage.getInstance().updateVideoStatus(downloadBean.courseId, downloadBean.videoId, DownloadBean.STATUS_FAIL);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onFail(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onFail(url);
                }
                startNext();
            }

            @Override
            public void onProgress(String url, int progress) {
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onProgress(url, progress);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onProgress(url, progress);
                }
                // Progress goes only to the database, under the courseId and videoId passed to
                // this start call; the entry's status is not changed.
                DBManage.getInstance().updateVideoProgress(courseId, videoId, progress);
            }

            @Override
            public void onWait(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    downloadBean.status = DownloadBean.STATUS_WAIT;
                    DBManage.getInstance().addDownloading(
                            downloadBean.courseId,
                            downloadBean.title,
                            downloadBean.des,
                            downloadBean.imageUrl,
                            downloadBean.videoId,
                            downloadBean.videoTitle,
                            downloadBean.videoLength,
                            downloadBean.url,
                            DownloadBean.STATUS_WAIT,
                            mediaType,
                            downloadBean.order,
                            downloadBean.content,
                            downloadBean.expirationDate);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onWait(url);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onWait(url);
                }
            }
        };

        // A repeated start for a known URL keeps the stored details and stored wrapper; the new
        // wrapper goes only to startSync and is attached only if a task starts now.
        if (map.get(url) == null) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.url = url;
            downloadBean.courseId = courseId;
            downloadBean.title = title;
            downloadBean.des = des;
            downloadBean.imageUrl = imageUrl;
            downloadBean.videoId = videoId;
            downloadBean.videoTitle = videoTitle;
            downloadBean.videoLength = videoLength;
            downloadBean.mediaType = mediaType;
            downloadBean.order = order;
            downloadBean.content = content;
            // startNext later starts a waiting entry with this stored wrapper, so its events still
            // reach the listener of the call that created the entry.
            downloadBean.onDownloadListener = onDownloadListener1;
            downloadBean.expirationDate = expirationDate;
            map.put(url, downloadBean);
        }
        // Example: URL A is running and start(B) is called; B is added and marked waiting, and
        // when A succeeds, onSuccess removes A and startNext starts B.
        startSync(url, onDownloadListener1);
    }

    public void registerCallbacks(OnDownloadListener onDownloadListener) {
        if (onDownloadListener != null) {
            callbacks.add(onDownloadListener);
        }
    }

    private void unregisterCallbacks() {
        // Used only by resetDownloadListener; it drops every registered callback at once.
        callbacks.clear();
    }

    public void unregisterCallbacks(OnDownloadListener onDownloadListener) {
        // A null listener or one that was never registered leaves the set unchanged.
        if (onDownloadListener == null) {
            return;
        }
        if (callbacks.contains(onDownloadListener)) {
            callbacks.remove(onDownloadListener);
        }
    }

    public void pause(String url) {
        if (map.get(url) == null) {
            return;
        }
        // A URL without an entry is ignored. Otherwise the entry is marked paused and then the
        // bean pauses its task and calls the stored wrapper, which writes the paused status and
        // starts the next waiting entry.
        map.get(url).status = DownloadBean.STATUS_PAUSE;
        map.get(url).pause();
    }

    public void cancel(String url) {
        if (map.get(url) == null || map.get(url).status != DownloadBean.STATUS_START) {
            // No task is running for it, so none reports the cancel: the entry and its files go
            // now.
            delete(url);
            return;
        }
        // The entry stays in the map until the wrapper's onCancel removes it, and that callback
        // also starts the next waiting entry.
        map.get(url).status = DownloadBean.STATUS_CANCEL;
        map.get(url).cancel();
    }

    public int getStatus(String url) {
        int status;
        if (map.get(url) == null) {
            // With no entry, a file named by the URL's hash plus ".w" is read as paused and the
            // bare hash name as finished. The finished check runs second, so it wins when both
            // files exist. Example: only the ".w" file gives STATUS_PAUSE (3); neither file gives
            // STATUS_UNSTART (-1).
            File file = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url) + ".w");
            status = file.exists() ? DownloadBean.STATUS_PAUSE : DownloadBean.STATUS_UNSTART;
            file = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url));
            status = file.exists() ? DownloadBean.STATUS_SUCCESS : status;
            return status;
        } else {
            // A known entry's in-memory status takes precedence over the files; for example, a
            // queued URL reports STATUS_WAIT (4).
            status = map.get(url).status;
        }
        return status;
    }

    /**
     * 重置所有下载任务的回调并清除已注册的回调
     */
    public void resetDownloadListener() {
        // Each task stops reporting to its wrapper and all registered callbacks are dropped;
        // events then reach no one until setDownloadListener attaches a new wrapper for a URL.
        if (map != null) {
            for (String url : map.keySet()) {
                map.get(url).resetDownloadListener();
            }
        }
        unregisterCallbacks();
    }

    /**
     * 重新设置下载回调
     */
    public void setDownloadListener(
            String url,
            String courseId,
            String title,
            String des,
            String imageUrl,
            String videoId,
            String videoTitle,
            int videoLength,
            long expirationDate,
            OnDownloadListener onDownloadListener
    ) {
        // This wrapper behaves like the one in start but forwards to the listener given here, and
        // its onProgress writes the courseId and videoId passed to this call.
        OnDownloadListener onDownloadListener1 = new OnDownloadListener() {
            @Override
            public void onStart(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    downloadBean.status = DownloadBean.STATUS_START;
                    DBManage.getInstance().addDownloading(
                            downloadBean.courseId,
                            downloadBean.title,
                            downloadBean.des,
                            downloadBean.imageUrl,
                            downloadBean.videoId,
                            downloadBean.videoTitle,
                            downloadBean.videoLength,
                            downloadBean.url,
                            DownloadBean.STATUS_START,
                            downloadBean.mediaType,
                            downloadBean.order,
                            downloadBean.content,
                            downloadBean.expirationDate);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onStart(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onStart(url);
                }
            }

            @Override
            public void onPause(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    downloadBean.status = DownloadBean.STATUS_PAUSE;
                    DBManage.getInstance().updateVideoStatus(downloadBean.courseId, downloadBean.videoId, DownloadBean.STATUS_PAUSE);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onPause(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onPause(url);
                }
                startNext();
            }

            @Override
            public void onCancel(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    DBManage.getInstance().deleteDownloadingVideo(downloadBean.courseId, downloadBean.videoId);
                    map.remove(url);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onCancel(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onCancel(url);
                }
                startNext();
            }

            @Override
            public void onSuccess(String url, String path) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    DBManage.getInstance().deleteDownloadingVideo(downloadBean.courseId, downloadBean.videoId);
                    DBManage.getInstance().addDownloadFinishVideo(downloadBean.courseId, downloadBean.videoId, downloadBean.videoTitle, downloadBean.url, downloadBean.mediaType, downloadBean.order, downloadBean.videoLength, downloadBean.content);
                    DBManage.getInstance().addDownloadFinishCourse(downloadBean.courseId, downloadBean.title, downloadBean.des, downloadBean.imageUrl, downloadBean.expirationDate);
                    map.remove(url);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onSuccess(url, path);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onSuccess(url, path);
                }
                startNext();
            }

            @Override
            public void onFail(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    map.get(url).status = DownloadBean.STATUS_FAIL;
                    DBManage.getInstance().updateVideoStatus(downloadBean.courseId, downloadBean.videoId, DownloadBean.STATUS_FAIL);
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onFail(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onFail(url);
                }
                startNext();
            }

            @Override
            public void onProgress(String url, int progress) {
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onProgress(url, progress);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onProgress(url, progress);
                }
                DBManage.getInstance().updateVideoProgress(courseId, videoId, progress);
            }

            @Override
            public void onWait(String url) {
                DownloadBean downloadBean = map.get(url);
                if (downloadBean != null) {
                    downloadBean.status = DownloadBean.STATUS_WAIT;
                    DBManage.getInstance().addDownloading(
                            downloadBean.courseId,
                            downloadBean.title,
                            downloadBean.des,
                            downloadBean.imageUrl,
                            downloadBean.videoId,
                            downloadBean.videoTitle,
                            downloadBean.videoLength,
                            downloadBean.url,
                            DownloadBean.STATUS_WAIT,
                            downloadBean.mediaType,
                            downloadBean.order,
                            downloadBean.content,
                            downloadBean.expirationDate
                    );
                }
                for (OnDownloadListener onDownloadListener : callbacks) {
                    onDownloadListener.onWait(url);
                }
                if (onDownloadListener != null) {
                    onDownloadListener.onWait(url);
                }
            }
        };
        // An entry created here gets no mediaType, order or content, so these stay 0 or null in
        // the rows the wrapper writes; its status starts at the int default 0, which equals
        // STATUS_SUCCESS.
        if (map.get(url) == null) {
            map.put(url, new DownloadBean());
            map.get(url).url = url;
            map.get(url).courseId = courseId;
            map.get(url).title = title;
            map.get(url).des = des;
            map.get(url).imageUrl = imageUrl;
            map.get(url).videoId = videoId;
            map.get(url).videoTitle = videoTitle;
            map.get(url).videoLength = videoLength;
            map.get(url).expirationDate = expirationDate;
        }
        // Storing the wrapper lets startNext use it later; passing it to the bean attaches it to
        // an existing task and does nothing when the bean has no task yet.
        map.get(url).onDownloadListener = onDownloadListener1;
        map.get(url).setDownloadListener(onDownloadListener1);
    }

    /**
     * 开始一个下载任务，已有任务在下载时进入等待
     */
    private void startSync(String url, OnDownloadListener onDownloadListener) {
        boolean flag = false;
        // Only one download runs at a time: any entry in the started state, including this URL,
        // counts as busy.
        for (String key : map.keySet()) {
            if (map.get(key).status == DownloadBean.STATUS_START) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            // The status is set right after start, so later scans see this URL as the running one
            // whether or not its task has reported onStart yet.
            map.get(url).start(onDownloadListener);
            map.get(url).status = DownloadBean.STATUS_START;
        } else if (map.get(url).status != DownloadBean.STATUS_START) {
            DBManage.getInstance().updateVideoStatus(map.get(url).courseId, map.get(url).videoId, DownloadBean.STATUS_WAIT);
            // The wrapper's onWait writes the full downloading row with the waiting status and
            // notifies the listeners.
            onDownloadListener.onWait(url);
            map.get(url).status = DownloadBean.STATUS_WAIT;
        }
    }

    /**
     * 开始第一个等待中的下载任务
     */
    private void startNext() {
        // Only a waiting entry is started, the first in insertion order; paused and failed entries
        // are skipped, and if none is waiting nothing starts.
        for (String key : map.keySet()) {
            if (map.get(key).status == DownloadBean.STATUS_WAIT) {
                // The entry's stored wrapper already records and notifies, so it is used as is.
                startSync(key, map.get(key).onDownloadListener);
                break;
            }
        }
    }

    public void delete(String url) {
        // This does not stop a running task; it only forgets the entry and removes its two files.
        map.remove(url);
        final File file0 = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url) + ".w");
        if (file0.exists()) {
            if (!file0.delete()) {
                // A failed delete is retried once, one second later on the handler's thread, and
                // the result of that retry is not checked.
                handler.postDelayed(() -> file0.delete(), 1000);
            }
        }
        final File file1 = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url));
        if (file1.exists()) {
            if (!file1.delete()) {
                handler.postDelayed(() -> file1.delete(), 1000);
            }
        }
    }

    /**
     * 全部课程暂停
     */
    public void pauseAll() {
        // Every entry is marked paused first, so the pause of the running one starts nothing
        // next; then the running task is stopped, so a later start cannot add a second task on
        // its file.
        List<DownloadBean> running = new ArrayList<>();
        for (String key : map.keySet()) {
            if (map.get(key).status == DownloadBean.STATUS_START) {
                running.add(map.get(key));
            }
            map.get(key).status = DownloadBean.STATUS_PAUSE;
        }
        for (DownloadBean downloadBean : running) {
            downloadBean.pause();
        }
    }
}
