/*
 * Single callback that delivers the playback speed picked in a speed selector.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnAudioSpeedSelectedCallback {
    /**
     * 切换倍速成功回调
     * @param speed 倍速速率
     */
    void onSelectedSpeed(float speed);
}
