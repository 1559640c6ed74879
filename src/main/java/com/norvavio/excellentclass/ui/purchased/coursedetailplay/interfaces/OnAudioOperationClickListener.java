/*
 * Callbacks for the audio panel's timed-stop and speed-switch controls, each receiving the clicked
 * View.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

import android.view.View;

/**
 * @desc 音频播放页面面板操作
 */
public interface OnAudioOperationClickListener {

    void onClickTimeTerminal(View v);

    void onclickSwitchSpeed(View v);

}
