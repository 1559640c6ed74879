/*
 * Downloads a URL into a partial file in Const.DOWNLOAD_PATH, named by the URL's MD5 plus ".w",
 * and asks the server only for bytes past that file's current length. On success it renames the
 * file to the bare hash. start() must run first: it builds requestCall and then runs the
 * AsyncTask, whose background step executes that call. pause() and cancel() set failStatus before
 * cancelling the call, so onError can tell a user stop from a real failure.
 */
package com.norvavio.excellentclass.download;

import android.os.AsyncTask;

import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileResumeCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    private OnDownloadListener onDownloadListener;
    private RequestCall requestCall;
    /**
     * -1 means neither pause() nor cancel() was called, so onError reports a real failure.
     */
    private int failStatus = -1;
    private static final int FAIL_STATUS_PAUSE = 1;
    private static final int FAIL_STATUS_CANCEL = 2;

    @Override
    protected Integer doInBackground(String... strings) {
        // requestCall is null unless start() built it; the result 1 does not depend on the
        // outcome.
        download(strings[0]);
        return 1;
    }

    private void download(final String url) {
        if (requestCall == null) {
            return;
        }
        requestCall.execute(new FileResumeCallBack(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url) + ".w") {
            // Time of the last reported progress; starting at 0 lets the first callback through,
            // then reports come at most once per second.
            long progressTime = 0;

            @Override
            public void inProgress(float progress, long total) {
                if (System.currentTimeMillis() - progressTime < 1000) {
                    return;
                }
                progressTime = System.currentTimeMillis();
                if (null != onDownloadListener) {
                    // The library's fraction becomes a whole percent, e.g. 0.375 gives 37.
                    onDownloadListener.onProgress(url, (int) (progress * 100));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != onDownloadListener) {
                    // Failure reports onFail and deletes the partial file; cancel reports
                    // onCancel, removes the entry from DownloadManage and deletes the file; pause
                    // does neither, so the file stays for the next start.
                    if (failStatus == -1) {
                        onDownloadListener.onFail(url);
                    }
                    if (failStatus == FAIL_STATUS_CANCEL) {
                        onDownloadListener.onCancel(url);
                        DownloadManage.getInstance().delete(url);
                    }
                }
                if (failStatus != FAIL_STATUS_PAUSE) {
                    //下载失败
                    File file = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url) + ".w");
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onResponse(File file) {
                File file1 = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url));
                // Dropping the ".w" suffix marks the file as complete; the listener receives that
                // final path.
                file.renameTo(file1);
                if (null != onDownloadListener) {
                    onDownloadListener.onSuccess(url, file1.getAbsolutePath());
                }
            }
        });
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void start(String url) {
        // The range starts at the partial file's length, e.g. 2048 bytes on disk gives
        // "bytes=2048-", or "bytes=0-" with no file; both timeouts are 20000 ms.
        requestCall = OkHttpUtils.get().url(url).addHeader("RANGE", "bytes=" + getDownloadLength(url) + "-").build().connTimeOut(20000).readTimeOut(20000);
        execute(url);
        if (null != onDownloadListener) {
            onDownloadListener.onStart(url);
        }
    }

    /**
     * Needs a prior start(), since cancelling uses requestCall.
     */
    public void pause() {
        failStatus = FAIL_STATUS_PAUSE;
        requestCall.cancel();
    }

    public void cancel() {
        failStatus = FAIL_STATUS_CANCEL;
        requestCall.cancel();
    }

    public long getDownloadLength(String url) {
        File file = new File(Const.DOWNLOAD_PATH, MD5Calculator.calculateMD5(url) + ".w");
        if (file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }
}
