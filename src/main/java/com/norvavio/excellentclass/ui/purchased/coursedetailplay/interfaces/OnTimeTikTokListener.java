/*
 * Countdown callbacks: repeated ticks with the seconds left, then one finish signal.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

public interface OnTimeTikTokListener {

    void onTikTok(long leftSecs);

    void onFinish();
}
