/*
 * Stand-in for com.zhy:okhttputils' FileResumeCallBack as this app calls it: like FileCallBack, but a
 * partial answer (206, to the caller's Range header) is appended to the file already there.
 */
package com.zhy.http.okhttp.callback;

import java.io.File;

import okhttp3.Response;

public abstract class FileResumeCallBack extends FileCallBack {
    public FileResumeCallBack(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        return saveFile(response, true);
    }
}
