package com.norvavio.excellentclass.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * The service handed to the push SDK at start (PushManager.initialize); the SDK runs its push
 * connection in it. The app itself binds nothing to it.
 */
public class GeTuiPushService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
