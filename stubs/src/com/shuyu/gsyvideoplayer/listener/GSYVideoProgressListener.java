// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (see GSYBaseVideoPlayer): progress in percent, times in ms.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
