/*
 * Uploads locally held data on a background task: a device registration event when the device
 * fingerprint changes, stored exceptions grouped by app version, and the installed-app list when
 * none went out successfully on the current local day. sendLocalData runs the three checks in that
 * order. Each check is synchronized on the singleton, builds bodies with EventSendBodyBuilder,
 * posts them through a fresh UrlExpressionSender and records progress only after a successful
 * send.
 */
package com.velberia.support.stat.logic.control;

import android.content.Context;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.UrlExpressionSender;
import com.velberia.support.stat.logic.event.EventPredefine;
import com.velberia.support.stat.logic.event.EventSendBodyBuilder;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.ExceptionRecord;
import com.velberia.support.stat.logic.model.dao.ExceptionDao;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Local data collection.
 */
class LocalDataCollector {

    /**
     * Preference key holding the MD5 of the last successfully sent device fingerprint.
     */
    private static final String LAST_DEVICE_INFO_SEND = "stat_device_info";

    private static final String APP_INFO_LAST_SEND_TIME = "stat_app_info_last_send_time";

    /**
     * Upper bound on records per request; longer lists are split into batches.
     */
    private static final int SIZE_EACH_SEND = 100;

    public static LocalDataCollector getInstance() {
        return InstanceHolder.instance;
    }

    private LocalDataCollector() {}

    private synchronized void checkDeviceDataSend() {
        if (FrequentAgent.mConf == null) {
            return;
        }
        Context context = FrequentAgent.mConf.getContext();
        if (context == null) {
            return;
        }
        StringBuilder tmp = new StringBuilder(128);
        String imei = AndroidUtils.getIMEI(context);
        String androidId = AndroidUtils.getAndroidId(context);
        // Fingerprint fields are joined with '|' and hashed, so any change, e.g. a new OS version,
        // yields a different MD5 and triggers a resend.
        tmp.append(imei).append("|")
                .append(androidId).append("|")
                .append(AndroidUtils.getBrand()).append("|")
                .append(AndroidUtils.getOsVersion()).append("|")
                .append(AndroidUtils.getModel()).append("|")
                .append(AndroidUtils.getManufacturer()).append("|")
                .append(AndroidUtils.getScreenSize(context)).append("|")
                .append(AndroidUtils.getCpuABI());
        String lastSend = PreUtils.getString(LAST_DEVICE_INFO_SEND, "");
        String current = Utils.stringMD5(tmp.toString());
        LogUtil.d("send device data, current md5 is: {}, lastSend md5 is: {}", current, lastSend);
        if (FrequentAgent.mSendUrl == null) {
            return;
        }
        // Sends when no hash is stored yet or the fingerprint changed; the hash is saved only on
        // success, so a failed send is retried on the next run.
        if (Utils.isEmpty(lastSend) || !current.equals(lastSend)) {
            EventRecord record = EventRecord.wrapToEventParcel(EventPredefine.eventDeviceRegistry());
            record.mEventTime = FrequentAgent.regulateTime();
            String body = EventSendBodyBuilder.buildSendBody(record, record.mAppVersion, false);
            // Device registration always targets mSendUrl.urls without gzip, whereas the batched
            // uploads below pick debugUrls in debug mode.
            UrlExpressionSender sender = new UrlExpressionSender(FrequentAgent.mSendUrl.urls);
            boolean result = sender.send(body, false);
            if (result) {
                PreUtils.putString(LAST_DEVICE_INFO_SEND, current);
            }
        }
    }

    private synchronized void checkAppDataSend() {
        final Context context = FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext();
        if (context == null) {
            return;
        }
        long timeZone = TimeZone.getDefault().getRawOffset();
        // Same local-day arithmetic as the start tracking: milliseconds plus raw zone offset,
        // divided by one day; a matching day means the list already went out today.
        int day = (int) ((FrequentAgent.regulateTime() + timeZone) / (1000 * 60 * 60 * 24));
        int mDay = (int) ((PreUtils.getLong(APP_INFO_LAST_SEND_TIME, 0) + timeZone) / (1000 * 60 * 60 * 24));
        if (day == mDay) {
            return;
        }
        List<Map<String, String>> apps = getInstallApps(context);
        List<EventRecord> recordList = EventPredefine.eventAppList(apps);
        if (FrequentAgent.mSendUrl == null || recordList == null) return;
        int size = recordList.size();
        // Batch count is size divided by 100, rounded up: 250 records give 3 batches covering
        // [0,100), [100,200) and [200,250); an empty list gives none.
        int sendTimes = size % SIZE_EACH_SEND == 0 ? (size / SIZE_EACH_SEND) : ((size / SIZE_EACH_SEND) + 1);
        for (int i = 0; i < sendTimes; ++i) {
            int sp = i * SIZE_EACH_SEND;
            int ep = sp + SIZE_EACH_SEND;
            ep = ep >= size ? size : ep;
            List<EventRecord> sublist = recordList.subList(sp, ep);
            String body = EventSendBodyBuilder.buildSendBody(sublist, AndroidUtils.getVersionName(context), true);
            UrlExpressionSender sender = new UrlExpressionSender(
                    FrequentAgent.mConf.getDebug() ? FrequentAgent.mSendUrl.debugUrls : FrequentAgent.mSendUrl.urls);
            boolean result = sender.send(body, true);
            // Any successful batch marks the day as sent, even if another batch in this run fails.
            if (result) {
                PreUtils.putLong(APP_INFO_LAST_SEND_TIME, FrequentAgent.regulateTime());
            }
        }
    }

    private synchronized void checkExceptionDataSend() {
        Map<String, List<ExceptionRecord>> records = ExceptionDao.getInstance().getAllExceptions();
        // Each version's exceptions go out in their own bodies tagged with that version.
        for (String version : records.keySet()) {
            List<ExceptionRecord> list = records.get(version);
            List<EventRecord> recordList = EventPredefine.eventExceptions(list);
            // Versions with nothing to send, or no endpoint configuration, are skipped without
            // touching storage.
            if (FrequentAgent.mSendUrl == null || Utils.isEmpty(recordList)) continue;
            int size = recordList.size();
            int sendTimes = size % SIZE_EACH_SEND == 0 ? (size / SIZE_EACH_SEND) : ((size / SIZE_EACH_SEND) + 1);
            for (int i = 0; i < sendTimes; ++i) {
                int sp = i * SIZE_EACH_SEND;
                int ep = sp + SIZE_EACH_SEND;
                ep = ep >= size ? size : ep;
                // The same index range is later applied to the stored exception list, which relies
                // on eventExceptions giving one record per exception in the same order.
                List<EventRecord> sublist = recordList.subList(sp, ep);
                String body = EventSendBodyBuilder.buildSendBody(sublist, version, true);
                UrlExpressionSender sender = new UrlExpressionSender(
                        FrequentAgent.mConf.getDebug() ? FrequentAgent.mSendUrl.debugUrls : FrequentAgent.mSendUrl.urls);
                boolean result = sender.send(body, true);
                if (result) {
                    // Only this batch's exceptions are deleted; a failed batch stays stored for retry.
                    ExceptionDao.getInstance().delete(list.subList(sp, ep));
                }
            }
        }
    }

    public void sendLocalData() {
        // The checks run off the caller's thread on ExecutorPool: device data first, then
        // exceptions, then the app list.
        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                checkDeviceDataSend();
                checkExceptionDataSend();
                checkAppDataSend();
            }
        });
    }

    private List<Map<String, String>> getInstallApps(Context context) {
        return null;
    }

    private static final class InstanceHolder {
        private static LocalDataCollector instance = new LocalDataCollector();
    }
}
