/*
 * Stores each event record in the table matching its type, then decides whether to trigger an
 * upload through EventSender, and finally reports the combined row count of both tables to an
 * interception callback if one is registered. The send decision runs a fixed chain of checks:
 * configuration present, network up, debug mode, the record's timely flag, a new local day since
 * the last send, and then a threshold policy picked by charging source and Wi-Fi or by battery
 * level. That policy compares minutes since the last send and the stored row total against its
 * limits. The single instance is reached through getInstance and is fed by the producer's consumer
 * thread.
 */
package com.velberia.support.stat.logic.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.velberia.support.stat.EventType;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.intercept.InterceptionHolder;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.dao.EventCountDao;
import com.velberia.support.stat.logic.model.dao.EventGeneralDao;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.NetUtils;
import com.velberia.support.stat.utils.PreUtils;

import java.util.TimeZone;

class EventConsumerImpl implements EventConsumer {
    /**
     * Private so the holder's instance is the only one.
     */
    private EventConsumerImpl() {
    }

    public static EventConsumer getInstance() {
        return EventConsumerImpl.InstanceHolder.sInstance;
    }

    @Override
    public void consumer(EventRecord record) {
        LogUtil.d("consumer event, event name is {},type is {}", record.mEventName, record
                .mEventType);
        EventType eventType = record.mEventType;
        // Event types other than GENERAL and COUNT are neither stored nor checked for sending, but
        // the total-count callback below still fires for them.
        switch (eventType) {
            case GENERAL:
                dealWithGeneralEvent(record);
                break;
            case COUNT:
                dealWithCountEvent(record);
                break;
            default:
                break;
        }
        // dataTotalSize runs a row-count query on each table, so that database work happens only
        // when an interception is registered.
        if (InterceptionHolder.getInstance().getInterception() != null) {
            InterceptionHolder.getInstance().getInterception().totalEventCount(dataTotalSize());
        }
    }

    /**
     * Count events are written through addOrUpdate, while general events use add; both then run
     * the same send check with the record just stored.
     */
    private void dealWithCountEvent(EventRecord record) {
        EventCountDao.getInstance().addOrUpdate(record);
        checkSendEventsData(record);
    }

    private void dealWithGeneralEvent(EventRecord record) {

        EventGeneralDao.getInstance().add(record);
        checkSendEventsData(record);
    }

    /**
     * Decides whether the stored events should be sent now, based on debug mode, timeliness,
     * day change, charging state, network type and battery level.
     *
     * @param record
     */
    private void checkSendEventsData(EventRecord record) {
        // Without configuration there is no Context for the network and battery checks, so the
        // method stops before any of them.
        if (FrequentAgent.mConf == null) {
            LogUtil.d("check send data, app not init.");
            return;
        }

        if (!NetUtils.isNetAvailable(FrequentAgent.mConf.getContext())) {
            LogUtil.d("check send data, network not available.");
            return;
        }

        // Debug mode, and after it a record flagged for timely sending, bypass every threshold;
        // the producer sets that flag from per-event configuration before queueing.
        if (FrequentAgent.mConf.getDebug()) {
            LogUtil.d("check send data, send events data, debug model.");
            EventSender.send();
            return;
        }

        if (record != null && record.mSendTimely) {
            LogUtil.d("check send data, send events data timely.");
            EventSender.send();
            return;
        }

        long lastSendTime = PreUtils.getLong("stat_last_send_events_time", 0L);
        // Day numbers count whole days since the epoch in local standard time. With a +2 h offset,
        // a send at 23:30 local and a check at 00:10 local land on consecutive day numbers, so the
        // check sends. A stored time of 0 (never sent) yields day 0, which differs from today, so
        // it sends too. getRawOffset ignores daylight saving.
        int lastDay = (int) ((lastSendTime + TimeZone.getDefault().getRawOffset()) / (3600L * 1000 * 24));
        int today = (int) ((FrequentAgent.regulateTime() + TimeZone.getDefault().getRawOffset()) / (3600L * 1000 * 24));
        if (today != lastDay) {
            LogUtil.d("check send data, send events data, because today != lastDay");
            EventSender.send();
            return;
        }

        Context context = FrequentAgent.mConf.getContext();
        // Passing a null receiver returns the current sticky battery broadcast without registering
        // anything.
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int chargeLug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        String netType = NetUtils.getNetType(context);
        boolean isWifi = "wifi".equals(netType);

        // The -1 sentinels survive only when the battery branch finds the level below its
        // percentage; the check further down then returns without sending.
        int sendGap = -1;
        int totalSize = -1;

        // AC and USB each choose between a Wi-Fi and a non-Wi-Fi policy. Any other plug value,
        // including -1 when unplugged, falls through to the battery-level branch. A missing policy
        // yields gap 0 and size 0, which makes every check send.
        if (chargeLug == BatteryManager.BATTERY_PLUGGED_AC) {
            LogUtil.d("chargeLug is BATTERY_PLUGGED_AC");
            if (isWifi) {
                sendGap = FrequentAgent.mPowerAndWifi == null ? 0 : fixNumber(FrequentAgent
                        .mPowerAndWifi.sendGap);
                totalSize = FrequentAgent.mPowerAndWifi == null ? 0
                        : fixNumber(FrequentAgent.mPowerAndWifi.totalSize);
            } else {
                sendGap = FrequentAgent.mPowerNotWifi == null ? 0 : fixNumber(FrequentAgent
                        .mPowerNotWifi.sendGap);
                totalSize = FrequentAgent.mPowerNotWifi == null ? 0
                        : fixNumber(FrequentAgent.mPowerNotWifi.totalSize);

            }
        } else if (chargeLug == BatteryManager.BATTERY_PLUGGED_USB) {
            LogUtil.d("chargeLug is BATTERY_PLUGGED_USB");
            if (isWifi) {
                sendGap = FrequentAgent.mUsbAndWifi == null ? 0 : fixNumber(FrequentAgent
                        .mUsbAndWifi.sendGap);
                totalSize = FrequentAgent.mUsbAndWifi == null ? 0
                        : fixNumber(FrequentAgent.mUsbAndWifi.totalSize);
            } else {
                sendGap = FrequentAgent.mUsbNotWifi == null ? 0 : fixNumber(FrequentAgent
                        .mUsbNotWifi.sendGap);
                totalSize = FrequentAgent.mUsbNotWifi == null ? 0 : fixNumber(FrequentAgent
                        .mUsbNotWifi.totalSize);
            }
        } else {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Example: level 45 and scale 100 give 45.0, which meets the default 20 used when
            // mPowerRemain is null, so that policy's limits apply. At 15 nothing is assigned and
            // no send happens.
            float batteryPct = (level / (float) scale) * 100;
            float percentNeedToSend = FrequentAgent.mPowerRemain == null ? 20
                    : FrequentAgent.mPowerRemain.percent;
            if (batteryPct >= percentNeedToSend) {
                sendGap = FrequentAgent.mPowerRemain == null ? 0 : fixNumber(FrequentAgent
                        .mPowerRemain.sendGap);
                totalSize = FrequentAgent.mPowerRemain == null ? 0
                        : fixNumber(FrequentAgent.mPowerRemain.totalSize);
            }
        }

        LogUtil.d("powerAndWifi is: {}", FrequentAgent.mPowerAndWifi == null ? "" : FrequentAgent
                .mPowerAndWifi.toString());
        LogUtil.d("powerNotWifi is: {}", FrequentAgent.mPowerNotWifi == null ? "" :
                FrequentAgent.mPowerNotWifi.toString());
        LogUtil.d("usbAndWifi is: {}", FrequentAgent.mUsbAndWifi == null ? "" : FrequentAgent
                .mUsbAndWifi.toString());
        LogUtil.d("usbNotWifi is: {}", FrequentAgent.mUsbNotWifi == null ? "" : FrequentAgent
                .mUsbNotWifi.toString());
        LogUtil.d("powerRemain is: {}", FrequentAgent.mPowerRemain == null ? "" : FrequentAgent
                .mPowerRemain.toString());

        // Reached only when battery is below the required percentage, since every other branch
        // assigns values of zero or more.
        if (sendGap < 0 || totalSize < 0) {
            return;
        }

        // Whole minutes since the last send, truncated: 125,000 ms gives 2.
        int deltaMinute = (int) ((FrequentAgent.regulateTime() - lastSendTime) / (int) (60 * 1000));
        LogUtil.d("delta minute is: {}", deltaMinute);
        // Either limit alone triggers a send. With gap 30 and size 100, 12 minutes and 150 rows
        // sends, while 12 minutes and 40 rows waits.
        if (deltaMinute >= sendGap || dataTotalSize() >= totalSize) {
            EventSender.send();
        }
    }

    /**
     * Sums the stored rows of the general and count tables; the same total drives the size
     * threshold and the interception callback.
     */
    private long dataTotalSize() {
        long generalSize = EventGeneralDao.getInstance().rowCount();
        long countSize = EventCountDao.getInstance().rowCount();

        LogUtil.d("total event size is: {}", generalSize + countSize);

        return generalSize + countSize;
    }

    /**
     * Clamps negative configured values to 0, which makes that limit always met and keeps them
     * from matching the -1 sentinel.
     */
    private int fixNumber(int num) {
        return num < 0 ? 0 : num;
    }

    /**
     * The instance is created once, when getInstance first touches this holder class.
     */
    private static final class InstanceHolder {
        public static EventConsumer sInstance = new EventConsumerImpl();
    }
}
