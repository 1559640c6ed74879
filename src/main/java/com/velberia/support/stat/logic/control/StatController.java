/*
 * Central statistics controller, a lazily created singleton behind the Controller interface. init
 * validates the config, publishes it as FrequentAgent.mConf, requests dynamic parameters and
 * recalibrates the stored clock references. It then starts app status tracking and crash handling
 * and tags the main process. onEvent filters each parcel by validity, the dynamic disable list and
 * the custom-event switch, then stamps it and hands it to the event producer; explicit uploads go
 * through sendDataIfAllowable, which needs a network.
 */
package com.velberia.support.stat.logic.control;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.StatConfig;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.ApiManager;
import com.velberia.support.stat.logic.CrashHandler;
import com.velberia.support.stat.logic.SessionMgr;
import com.velberia.support.stat.logic.event.EventInstanceFactory;
import com.velberia.support.stat.logic.event.EventPredefine;
import com.velberia.support.stat.logic.event.EventProducer;
import com.velberia.support.stat.logic.event.EventSender;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.NetUtils;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.List;
import java.util.Map;

final class StatController implements Controller {

    private EventProducer mProducer = EventInstanceFactory.getEventProducerInstance();

    public static Controller getInstance() {
        return InstanceHolder.sInstance;
    }

    private StatController() {

    }

    @Override
    public void init(StatConfig conf) {
        // A missing config or context fails fast with NullPointerException before any state is
        // changed.
        if (conf == null) {
            throw new NullPointerException("StateConfig must not be null.");
        }
        if (conf.getContext() == null) {
            throw new NullPointerException("StateConfig.Content must not be null, you must invoke setContext()");
        }
        if (Utils.isEmpty(conf.getChannelId())) {
            // An empty channel id falls back to an entry in the app's manifest meta-data.
            conf.setChannelId(AndroidUtils.getAppMetaData(conf.getContext(), "KINGSOFT_STAT_CHANNEL"));
        }
        // Published before the tracker starts, since LocalDataCollector's device and app checks
        // and sendDataIfAllowable return early while FrequentAgent.mConf is null.
        FrequentAgent.mConf = conf;
        //Apply dynamic config params
        ApiManager.reqDynamicParams();
        //Check whether the device has rebooted or the clock has drifted.
        long lastMobileRestartTime = PreUtils.getLong("mobile_last_restart_time_key", 0);
        if (lastMobileRestartTime != 0) {
            long current = System.currentTimeMillis();
            long systemRtime = SystemClock.elapsedRealtime();
            // Current time minus elapsedRealtime estimates the wall-clock boot time; a shift of 1
            // second or more means a reboot or clock change. E.g. stored 1,000,000, current
            // 5,000,000 and elapsed 3,999,500 give 1,000,500, a 500 ms delta, so nothing is reset.
            long delta = Math.abs((current - systemRtime) - lastMobileRestartTime);
            if (delta >= 1000) {
                long currentTime = System.currentTimeMillis();
                long elapsedTime = SystemClock.elapsedRealtime();
                // The wall-time and elapsed-time references are re-seeded together, along with the
                // new boot estimate.
                PreUtils.batchPut(
                        "server_time_key", currentTime,
                        "begin_clock_time_key", elapsedTime,
                        "mobile_last_restart_time_key", current - systemRtime);
            }
        } else {
            // On first run the boot estimate is stored, and the references are re-seeded only if
            // the regulated time is an hour or more from the system clock.
            PreUtils.putLong("mobile_last_restart_time_key", System.currentTimeMillis() - SystemClock.elapsedRealtime());
            long delta = Math.abs(System.currentTimeMillis() - FrequentAgent.regulateTime());
            if (delta >= (1000 * 60 * 60)) {
                long currentTime = System.currentTimeMillis();
                long elapsedTime = SystemClock.elapsedRealtime();
                PreUtils.batchPut(
                        "server_time_key", currentTime,
                        "begin_clock_time_key", elapsedTime);
            }
        }
        //use for app-lifecycle management.
        AppStatusTracker.getInstance().init(conf.getContext());
        //crash logcat collector
        CrashHandler.getInstance().init();
        //Record an id for the main process
        saveProcessId(conf.getContext());
        LogUtil.d("dw-android-sdk init finish.");
    }

    /**
     * Linear scan of running processes for the pid; returns an empty string when none matches, so
     * the caller's comparison fails.
     */
    private String getProcessNameByPid(Context context, int pid) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (!Utils.isEmpty(runningApps)) {
            int size = runningApps.size();
            for (int i = 0; i < size; ++i) {
                if (runningApps.get(i).pid == pid) {
                    return runningApps.get(i).processName;
                }
            }
        }
        return "";
    }

    private void saveProcessId(Context context) {
        int pid = android.os.Process.myPid();
        String mainProcessName = context.getPackageName();
        String currentProcessName = getProcessNameByPid(context, pid);
        // A new random id is stored only in the process named after the package, replacing any
        // earlier one on every init.
        if (mainProcessName != null && mainProcessName.equals(currentProcessName)) {
            PreUtils.putString("stat_main_process_id", Utils.uuid());
        }
    }

    @Override
    public void onEvent(EventParcel parcel) {
        if (parcel == null || !parcel.available()) {
            LogUtil.d("EventParcel is null or EventName is empty.");
            return;
        }
        // Events marked disabled in the dynamic parameters are dropped.
        boolean disabled = checkEventDisabled(parcel.getEventName());
        if (disabled) {
            LogUtil.d("EventParcel is null or EventName is empty.");
            return;
        }
        // With custom events switched off, only system events pass.
        if (!StatAgent.isAllowCustomEventSend() && !EventSender.isSystemEvent(parcel.getEventName())) {
            return;
        }
        EventRecord record = EventRecord.wrapToEventParcel(parcel);
        // Time, session and a fresh logic id are stamped at submission rather than taken from the
        // parcel.
        record.mEventTime = FrequentAgent.regulateTime();
        record.mSessionId = SessionMgr.getInstance().getSessionId();
        record.mEventLogicId = Utils.uuid();
        record.mSendTimely = parcel.getSendTimely();
        mProducer.produce(record);
    }

    @Override
    public boolean queryABTestByName(String tag) {
        boolean flag = false;

        // True only for an exact match with the single stored A/B test name; an empty tag or no
        // stored tag gives false.
        if (!Utils.isEmpty(tag)
                && FrequentAgent.mABTestTag != null
                && tag.equals(FrequentAgent.mABTestTag.abTestName)) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onAppExit() {
        sendDataIfAllowable();
    }

    @Override
    public void sendCollectedData() {
        sendDataIfAllowable();
    }

    @Override
    public void updateAccountId(String id) {
        // Ignored when called before init, as are the two parameter updates below.
        if (FrequentAgent.mConf != null) {
            FrequentAgent.mConf.setAccountId(id);
        }
    }

    @Override
    public void updateAppParam(String key, Object value) {
        if (FrequentAgent.mConf != null) {
            FrequentAgent.mConf.setAppParam(key, value);
        }
    }

    @Override
    public void updateAppParams(Map<String, ? extends Object> map) {
        if (FrequentAgent.mConf != null) {
            FrequentAgent.mConf.setAppParams(map);
        }
    }

    @Override
    public void customizeAppActive() {
        // Manual activation is start type 2 with foreground false; unlike tracker starts it keeps
        // the current session.
        EventParcel record = EventPredefine.eventAppStart(
                false, 2, false);
        StatController.getInstance().onEvent(record);
        // Writing today's start time keeps the tracker's day-change check from issuing another
        // start today.
        PreUtils.putLong("stat_app_last_start_time", FrequentAgent.regulateTime());
    }

    @Override
    public void recordStart() {
        AppStatusTracker.getInstance().sessionStart();
    }

    @Override
    public void recordEnd() {
        AppStatusTracker.getInstance().sessionEnd();
    }

    private boolean checkEventDisabled(String eventName) {
        Map disabledEvents = FrequentAgent.mEvents;
        if (Utils.isEmpty(disabledEvents)) {
            return false;
        }
        // Raw map keyed by event name; an absent entry means the event is enabled.
        DynamicParam.Event event = (DynamicParam.Event) disabledEvents.get(eventName);
        if (event == null) {
            return false;
        }
        return event.disable;
    }

    private void sendDataIfAllowable() {
        Context context = FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext();

        // Sending needs an initialised config with a context and an available network; otherwise
        // the call does nothing.
        if (context != null && NetUtils.isNetAvailable(context)) {
            EventSender.send();
        }
    }

    private static final class InstanceHolder {
        private static Controller sInstance = new StatController();
    }

}
