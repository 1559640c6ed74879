/*
 * Callbacks keyed by download URL for each stage of a download, with progress as a whole percent.
 */
package com.norvavio.excellentclass.download;

public interface OnDownloadListener {
    void onWait(String url);
    void onStart(String url);
    void onPause(String url);
    void onCancel(String url);
    void onProgress(String url, int progress);
    void onSuccess(String url, String localPath);
    void onFail(String url);
}
