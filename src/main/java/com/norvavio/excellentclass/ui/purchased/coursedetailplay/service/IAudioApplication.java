/*
 * Gives the audio code the host Application and its AudioCommonConfig.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.service;

import android.app.Application;

public interface IAudioApplication {
    Application getAudioApplication();

    AudioCommonConfig getAudioConfig();
}
