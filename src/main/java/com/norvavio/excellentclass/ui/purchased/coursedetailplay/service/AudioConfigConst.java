/*
 * Shared action names, extra keys and numeric values for playback speed and timed stop, exchanged
 * through broadcasts and AudioGlobal.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

public final class AudioConfigConst {

    public static final String ACTION_SWITCH_AUDIO_TIME_TERMINAL = "switch_audio_time_terminal_action";

    public static final String ACTION_SWITCH_AUDIO_PLAYBACK_SPEED = "switch_audio_playback_speed_action";

    /**
     * AudioGlobal.getAudioSpeed returns this when no config is available; it is negative so it
     * cannot pass for a real speed.
     */
    public static final float SPEED_UNSET = -1.0F;

    public static final float SPEED_75X = 0.75F;

    public static final float SPEED_100X = 1.0F;

    public static final float SPEED_125X = 1.25F;

    public static final float SPEED_150X = 1.5F;

    public static final float SPEED_200X = 2.0F;

    public static final String ACTION_STOP_AUDIO_BACK_PLAYING =  "wps_audio_back_playing_action";

    public static final String KEY_AUDIO_SPEED = "audio_speed";

    /**
     * The two negative values are sentinels, kept apart from the positive minute counts that
     * follow; AudioGlobal returns -2 when no config exists.
     */
    public static final int TIME_TERMINAL_VALUE_CANCEL = -2;

    public static final int TIME_TERMINAL_VALUE_CURRENT_STOP = -1;

    public static final int TIME_TERMINAL_VALUE_10_MINS_AFTER = 10;

    public static final int TIME_TERMINAL_VALUE_20_MINS_AFTER = 20;

    public static final int TIME_TERMINAL_VALUE_30_MINS_AFTER = 30;

    public static final int TIME_TERMINAL_VALUE_60_MINS_AFTER = 60;

    public static final String KEY_TIME_TERMINAL_VALUE = "time_terminal_value";

}
