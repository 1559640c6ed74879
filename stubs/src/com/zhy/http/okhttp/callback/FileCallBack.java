/*
 * Stand-in for com.zhy:okhttputils' FileCallBack, written from this app's calls: saves the body to
 * destFileDir/destFileName, reporting inProgress(fraction, total bytes) on the main thread.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        return saveFile(response, false);
    }

    /** With append and a 206 answer the body is added to the bytes already saved. */
    protected File saveFile(Response response, boolean append) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        boolean resume = append && response.code() == 206 && file.exists();
        long done = resume ? file.length() : 0;
        long length = response.body().contentLength();
        final long total = length < 0 ? -1 : done + length;
        byte[] buf = new byte[8192];
        int lastPercent = -1;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, resume)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                final float progress = total > 0 ? done * 1.0f / total : 0;
                int percent = (int) (progress * 100);
                // Progress is posted only when the whole percentage changes, while the library
                // posts after every buffer it reads.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    OkHttpUtils.runOnMain(() -> inProgress(progress, total));
                }
            }
            out.flush();
        }
        return file;
    }
}
