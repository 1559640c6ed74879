/*
 * Static entry point for statistics collection. init checks a StatConfig, fills a missing channel
 * id, publishes the config through FrequentAgent.mConf and passes it to one shared Controller
 * taken from StatControllerFactory. The event helpers build EventParcel objects and forward them
 * to that controller. start and stop flip a persisted allow_collect flag. init must run before
 * start can trigger EventSender, because start checks FrequentAgent.mConf.
 */
package com.velberia.support.stat;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.control.Controller;
import com.velberia.support.stat.logic.control.StatControllerFactory;
import com.velberia.support.stat.logic.event.EventSender;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.Map;

public class StatAgent {

    /**
     * Created when the class loads, so every static call shares this one controller, including
     * calls made before init has handed it a config.
     */
    private static Controller sStatController = StatControllerFactory.getStatController();

    public static void init(StatConfig mConf) {
        if (mConf == null) {
            throw new NullPointerException("StatConfig must not be null.");
        }
        if (mConf.getContext() == null) {
            throw new NullPointerException("StatConfig.Context must not be null,you must invoke setContext()");
        }
        // getChannelId never returns null, so this runs only when the channel was left unset or
        // empty, and fills it from the app meta-data read through the config's Context.
        if (Utils.isEmpty(mConf.getChannelId())) {
            mConf.setChannelId(AndroidUtils.getAppMetaData(mConf.getContext(), "KINGSOFT_STAT_CHANNEL"));
        }
        // start checks this field to decide whether EventSender may run.
        FrequentAgent.mConf = mConf;
        sStatController.init(mConf);
    }

    public synchronized static void start() {
        // Reading with default false means an unset flag is written as true; the check only skips
        // a redundant write when collection is already allowed.
        if (!PreUtils.getBoolean("allow_collect", false)) {
            PreUtils.putBoolean("allow_collect", true);
        }
        // Sends only once init has stored a config with a Context; calling start before init just
        // enables the flag.
        if (FrequentAgent.mConf != null && FrequentAgent.mConf.getContext() != null) {
            EventSender.send();
        }
    }

    public synchronized static void stop() {
        // Default true means an unset flag gets written as false, so after stop the flag is false
        // in every case.
        if (PreUtils.getBoolean("allow_collect", true)) {
            PreUtils.putBoolean("allow_collect", false);
        }
    }

    public static boolean isAllowCustomEventSend() {
        // Returns false until start has stored the flag, since the lookup defaults to false.
        return PreUtils.getBoolean("allow_collect", false);
    }

    public static void onEvent(EventParcel parcel) {
        sStatController.onEvent(parcel);
    }

    public static void onSimpleEvent(String eventName) {
        // Plain events default to EventType.GENERAL; onCountEvent reuses this overload with
        // EventType.COUNT.
        onSimpleEvent(eventName, EventType.GENERAL);
    }

    public static void onSimpleEvent(String eventName, String key, String value) {
        EventParcel parcel = EventParcel.newBuilder().eventName(eventName).eventType(EventType.GENERAL).eventParam(key, value).build();
        onEvent(parcel);
    }

    public static void onSimpleEvent(String eventName, Map<String, ? extends Object> map) {
        EventParcel parcel = EventParcel.newBuilder().eventName(eventName).eventType(EventType.GENERAL).eventParams(map).build();
        onEvent(parcel);
    }

    public static void onSimpleEvent(String eventName, EventType eventType) {
        EventParcel parcel = EventParcel.newBuilder().eventName(eventName).eventType(eventType).build();
        onEvent(parcel);
    }

    public static void onCountEvent(String eventName) {
        onSimpleEvent(eventName, EventType.COUNT);
    }


    public boolean queryABTestByName(String tagName) {
        return sStatController.queryABTestByName(tagName);
    }


    public static void onAppExit() {
        sStatController.onAppExit();
    }

    public static void updateAccountId(String accountId) {
        sStatController.updateAccountId(accountId);
    }

    public static void updateAppParam(String key, String value) {
        sStatController.updateAppParam(key, value);
    }

    public static void updateAppParams(Map<String, ? extends Object> params) {
        sStatController.updateAppParams(params);
    }

    public static void customizeAppActive() {
        sStatController.customizeAppActive();
    }

    /**
     * Forwards to recordStart, while onPause forwards to recordEnd, so the two calls bracket the
     * interval the controller records.
     */
    public static void onResume() {
        sStatController.recordStart();
    }

    public static void onPause() {
        sStatController.recordEnd();
    }
}
