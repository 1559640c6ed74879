/*
 * Keeps the audio playback speed and alarm time in memory, and each getter returns whatever value
 * was last configured.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioCommonConfig;

public class DefaultAudioConfig implements AudioCommonConfig {
    /**
     * Both fields start at these values, which the getters return until the matching config method
     * sets a new one.
     */
    private float audioPlaybackSpeed = -1.0F;
    private int audioTimeTerminalValue = -2;
    @Override
    public float getSpeed() {
        return audioPlaybackSpeed;
    }

    @Override
    public void configSpeed(float speed) {
        audioPlaybackSpeed = speed;
    }

    @Override
    public int getAlarmTime() {
        return audioTimeTerminalValue;
    }

    @Override
    public void configAlarmTime(int timeValue) {
        audioTimeTerminalValue = timeValue;
    }
}
