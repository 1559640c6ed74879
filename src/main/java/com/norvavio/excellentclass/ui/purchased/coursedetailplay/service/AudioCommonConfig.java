/*
 * Read and write store for playback speed and timed-stop value, reached through AudioGlobal.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

public interface AudioCommonConfig {

    float getSpeed();

    void configSpeed(float audioSpeed);

    int getAlarmTime();

    void configAlarmTime(int alarmTIme);
}
