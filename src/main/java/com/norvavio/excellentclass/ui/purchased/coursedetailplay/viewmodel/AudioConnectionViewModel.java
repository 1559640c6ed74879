/*
 * Keeps a MediaSessionConnection inside a ViewModel so that the connection survives configuration
 * changes of its owner. The nested Factory is required because the constructor is private and
 * needs an argument, which the default provider factory cannot supply. The factory ignores the
 * class it is asked for and always builds this type.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;

/**
 * 持有MediaSessionConnection的ViewModel,用来操作音频播放
 */
public class AudioConnectionViewModel extends ViewModel {

    private MediaSessionConnection connection;

    private AudioConnectionViewModel(MediaSessionConnection sessionConnection) {
        this.connection = sessionConnection;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory{
        private MediaSessionConnection sessionConnection;

        public Factory(MediaSessionConnection sessionConnection){
            this.sessionConnection = sessionConnection;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AudioConnectionViewModel(sessionConnection);
        }
    }
}
