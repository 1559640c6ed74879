/*
 * Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk, not served by any registry): no push
 * service is started and nothing is sent to GeTui, so there is never a connection or a client id and
 * no message arrives. initialize and registerPushIntentService do nothing; bindAlias answers false
 * and setTag answers NOT_CONNECTED (GeTui answers 0 for an accepted request).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final int NOT_CONNECTED = -1;
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return NOT_CONNECTED;
    }
}
