/*
 * Stand-in for the Huawei HMS Agent kit (com.huawei.android.hms.agent, with the HMS SDK; not served
 * by any registry): HMS is never available here. Every call answers, posted to the main thread as
 * the kit does, with the non-zero code NOT_AVAILABLE: connect fails, no update check runs, nobody is
 * signed in (no SignInHuaweiId) and nothing is paid (no PayResultInfo). Nothing is sent anywhere.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {
    private static final int NOT_AVAILABLE = -1000;

    private HMSAgent() {
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        post(() -> callback.onConnect(NOT_AVAILABLE));
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler callback) {
        post(() -> callback.onResult(NOT_AVAILABLE));
    }

    public static final class Hwid {
        private Hwid() {
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            post(() -> handler.onResult(NOT_AVAILABLE, null));
        }
    }

    public static final class Pay {
        private Pay() {
        }

        public static void pay(PayReq payReq, PayHandler handler) {
            post(() -> handler.onResult(NOT_AVAILABLE, null));
        }
    }
}
