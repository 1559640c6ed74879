/*
 * Paired callbacks that mark when media buffering starts and when it ends.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnMediaBufferingListener {
    void onBufferStart();
    void onBufferEnd();
}
