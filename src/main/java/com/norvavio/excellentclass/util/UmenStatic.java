/*
 * Sends named events to the Umeng analytics agent with the application context, returning early
 * for names Utils.isNull2 rejects and printing any exception the agent throws.
 */
package com.norvavio.excellentclass.util;

import com.umeng.analytics.MobclickAgent;
import com.norvavio.excellentclass.WpsApp;

import java.util.Map;

public class UmenStatic {

    public static void onEventObject(String eventName, Map<String, String> params) {
        if (Utils.isNull2(eventName)) {
            return;
        }

        // Events with a null or empty parameter map are dropped instead of being sent without
        // parameters.
        if (params == null || params.size() <= 0) {
            return;
        }

        try {
            MobclickAgent.onEvent(WpsApp.getApplication(), eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventName) {
        if (Utils.isNull2(eventName)) {
            return;
        }

        try {
            MobclickAgent.onEvent(WpsApp.getApplication(), eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
