/*
 * Callbacks reporting whether a share image download completed and when sharing succeeded.
 */
package com.norvavio.excellentclass.interfaces;

public interface OnDownloadShareImageListener {
    void onDownload(boolean complete);
    void onShareSuccess();
}
