/*
 * Bound service that exposes the shared download manager to clients through a binder; each binder
 * method forwards to that manager, except one that reads stored progress from the database. The
 * manager reference is set in onBind, so binder calls work only after a bind has happened. Client
 * listeners reach downloads in two ways: registerDownloadListener adds a callback for every
 * download, and setOnDownloadListener attaches a new listener to one URL's task after listeners
 * were reset.
 */
package com.norvavio.excellentclass.download;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.norvavio.excellentclass.database.DBManage;

public class DownloadServices extends Service {

    private DownloadManage downloadManage;
    private DownloadBinder binder = new DownloadBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same singleton, so all clients see one queue and one map of entries.
        downloadManage = DownloadManage.getInstance();
        return binder;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        // This clears every task's listener and every registered callback, not only those of this
        // connection; after it, events reach no one until listeners are set again.
        downloadManage.resetDownloadListener();
    }

    public class DownloadBinder extends Binder {
        public void start(
                final String url,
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
            downloadManage.start(
                    url,
                    courseId,
                    title,
                    des,
                    imageUrl,
                    videoId,
                    videoTitle,
                    videoLength,
                    mediaType,
                    order,
                    content,
                    expirationDate,
                    onDownloadListener);
        }

        public void pauseAll() {
            downloadManage.pauseAll();
        }

        public void pause(String url) {
            downloadManage.pause(url);
        }

        public void cancel(String url) {
            downloadManage.cancel(url);
        }

        public int getStatus(String url) {
            return downloadManage.getStatus(url);
        }

        public int getPauseProgress(String courseId, String videoId) {
            // Reads the progress that the manager's onProgress last stored for this course and
            // video; no entry in memory is needed.
            return DBManage.getInstance().getVideoProgress(courseId, videoId);
        }

        /**
         * 重新设置下载回调
         */
        public void setOnDownloadListener(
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
            downloadManage.setDownloadListener(
                    url,
                    courseId,
                    title,
                    des,
                    imageUrl,
                    videoId,
                    videoTitle,
                    videoLength,
                    expirationDate,
                    onDownloadListener);
        }

        public void cancelDownloadListener(OnDownloadListener onDownloadListener) {
            // Removes only this listener from the registered set; listeners passed through start
            // or setOnDownloadListener are not affected.
            downloadManage.unregisterCallbacks(onDownloadListener);
        }

        public void registerDownloadListener(OnDownloadListener onDownloadListener) {
            downloadManage.registerCallbacks(onDownloadListener);
        }
    }
}
