package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

/**
 * @desc 音频播放定时停止时间选择
 */
public interface OnAudioTimeSelectedCallback {
    /**
     * 设置时间回调
     * @param minuteValue 定时停止的时间值（单位：分钟）
     */
    void onTimeSelected(int minuteValue);
}
