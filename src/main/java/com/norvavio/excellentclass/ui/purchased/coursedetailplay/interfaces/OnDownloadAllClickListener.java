/*
 * Single callback for a download-all action, carrying one caller-supplied boolean flag.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnDownloadAllClickListener {
    void onDownloadAll(boolean isCurClick);
}
