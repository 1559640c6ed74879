/*
 * Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape
 * on request and sets the player's full-screen button image to match. It does not follow the
 * orientation sensor, so setEnable and releaseListener change nothing.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private boolean land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }

    /** Turns to landscape, or back to portrait when landscape. */
    public void resolveByClick() {
        setLand(!land);
    }

    /** Turns back to portrait; answers the delay (ms) the library waits before leaving full screen. */
    public int backToProtVideo() {
        if (!land) {
            return 0;
        }
        setLand(false);
        return 500;
    }

    private void setLand(boolean land) {
        this.land = land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView button = videoPlayer.getFullscreenButton();
        int image = land ? videoPlayer.getShrinkImageRes() : videoPlayer.getEnlargeImageRes();
        if (button != null && image != 0) {
            button.setImageResource(image);
        }
    }
}
