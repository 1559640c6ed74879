/*
 * Operations of the statistics controller: configure with init, report events, update account and
 * app parameters, mark foreground and background with recordStart and recordEnd, and flush
 * collected data.
 */
package com.velberia.support.stat.logic.control;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatConfig;

import java.util.Map;

public interface Controller {

    void init(StatConfig conf);

    void onEvent(EventParcel record);

    boolean queryABTestByName(String tag);

    void updateAccountId(String id);

    void updateAppParam(String key, Object value);

    void updateAppParams(Map<String, ? extends Object> map);

    void customizeAppActive();

    void recordStart();

    void recordEnd();

    void onAppExit();

    void sendCollectedData();
}
