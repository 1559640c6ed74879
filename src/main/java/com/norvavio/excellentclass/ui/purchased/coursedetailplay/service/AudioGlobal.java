/*
 * Process-wide singleton that holds the IAudioApplication passed to applyAudioApplication and
 * reaches speed and timed-stop settings through that application's AudioCommonConfig. Each getter
 * and setter looks the config up again on every call, so a later applyAudioApplication takes
 * effect at once. While no application is applied, or it returns no config, getAudioSpeed returns
 * SPEED_UNSET, getAudioAlarmTime returns TIME_TERMINAL_VALUE_CANCEL and both setters do nothing.
 * AudioService writes the speed here when it receives a speed broadcast.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

public class AudioGlobal {

    /**
     * volatile is required for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile AudioGlobal INSTANCE = null;

    private AudioGlobal(){}

    public static AudioGlobal getInstance(){
        if(INSTANCE == null){
            synchronized (AudioGlobal.class){
                if(INSTANCE == null){
                    INSTANCE = new AudioGlobal();
                }
            }
        }
        return INSTANCE;
    }

    private IAudioApplication audioApplication;


    public void applyAudioApplication(IAudioApplication audioApplication){
        this.audioApplication = audioApplication;
    }

    public IAudioApplication getAudioApplication(){
        return this.audioApplication;
    }


    private AudioCommonConfig getAudioConfig(){
        if(getAudioApplication() == null){
            return null;
        }
        return getAudioApplication().getAudioConfig();
    }

    public float getAudioSpeed(){
        AudioCommonConfig mAudioConfig = getAudioConfig();
        if(mAudioConfig == null){
            return AudioConfigConst.SPEED_UNSET;
        }
        return mAudioConfig.getSpeed();
    }

    public void setAudioSpeed(float audioSpeed){
        AudioCommonConfig mAudioConfig = getAudioConfig();
        if(mAudioConfig == null){
            return;
        }
        mAudioConfig.configSpeed(audioSpeed);
    }

    public int getAudioAlarmTime(){
        AudioCommonConfig mAudioConfig = getAudioConfig();
        if(mAudioConfig == null){
            return AudioConfigConst.TIME_TERMINAL_VALUE_CANCEL;
        }
        return mAudioConfig.getAlarmTime();
    }

    public void setAudioAlarmTime(int mTimeValue){
        AudioCommonConfig mAudioConfig = getAudioConfig();
        if(mAudioConfig == null){
            return;
        }
        mAudioConfig.configAlarmTime(mTimeValue);
    }

}
