/*
 * Builds EventParcel objects for the predefined events (page view, app start and end, device
 * registration) and turns lists of maps or exception records into EventRecord lists, one record
 * per element. The start and end events carry the main process id read from preferences. App start
 * is the only event built here with sendTimely set, and the consumer uploads such records at once.
 */
package com.velberia.support.stat.logic.event;

import android.content.Context;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.ExceptionRecord;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.DateUtil;
import com.velberia.support.stat.utils.PreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventPredefine {

    public static final String EN_PAGE_VIEW = "_page_view";
    public static final String EN_APP_START = "_app_start";
    public static final String EN_APP_END = "_app_end";
    public static final String EN_DEVICE_REGISTRY = "_device_registry";
    public static final String EN_APPS = "_apps";
    public static final String EN_EXCEPTION = "_exception_log";

    /**
     * Start-type codes written into the start_type parameter; eventAppEnd always reports
     * START_TYPE_SESSION.
     */
    public static final int START_TYPE_SESSION = 1;
    public static final int START_TYPE_CUSTOMIZE = 2;
    public static final int START_TYPE_OTHER = 3;

    /**
     * The load and use times are converted to strings before they are added as parameters.
     */
    public static EventParcel eventPageView(String title, String url, String refer, long loadTime,
                                            long useTime) {
        return new EventParcel.Builder()
                .eventName(EN_PAGE_VIEW)
                .eventParam("title", title)
                .eventParam("refer", refer)
                .eventParam("url", url)
                .eventParam("load_time", String.valueOf(loadTime))
                .eventParam("use_time", String.valueOf(useTime))
                .build();
    }

    public static EventParcel eventAppStart(boolean isFirst, int starType, boolean background) {
        // Falls back to an empty string when no main process id has been stored.
        final String processId = PreUtils.getString("stat_main_process_id", "");
        return new EventParcel.Builder()
                .eventName(EN_APP_START)
                .sendTimely(true)
                .eventParam("process_id", processId)
                .eventParam("is_first_time", String.valueOf(isFirst))
                .eventParam("start_type", String.valueOf(starType))
                .eventParam("resume_from_background", String.valueOf(background))
                .build();
    }

    public static EventParcel eventAppEnd(long useDuration) {
        final String processId = PreUtils.getString("stat_main_process_id", "");
        return new EventParcel.Builder()
                .eventName(EN_APP_END)
                .eventParam("process_id", processId)
                .eventParam("start_type", String.valueOf(START_TYPE_SESSION))
                .eventParam("use_duration", String.valueOf(useDuration)).build();
    }

    /**
     * Returns null when the agent is not configured, because every context-based value comes from
     * that configuration, so callers must handle a null result.
     */
    public static EventParcel eventDeviceRegistry() {
        if (FrequentAgent.mConf == null) {
            return null;
        }
        Context context = FrequentAgent.mConf.getContext();
        return new EventParcel.Builder()
                .eventName(EN_DEVICE_REGISTRY)
                .eventParam("imei", AndroidUtils.getIMEI(context))
                .eventParam("mac", AndroidUtils.getMacAddress(context))
                .eventParam("device_id", AndroidUtils.getAndroidId(context))
                .eventParam("brand", AndroidUtils.getBrand())
                .eventParam("os", "android")
                .eventParam("os_ver", AndroidUtils.getOsVersion())
                .eventParam("model", AndroidUtils.getModel())
                .eventParam("manufacture", AndroidUtils.getManufacturer())
                .eventParam("screen", AndroidUtils.getScreenSize(context))
                .eventParam("cpu", AndroidUtils.getCpuABI())
                .build();
    }

    /**
     * Produces one _apps record per map with that map's entries as flat parameters, whereas
     * eventApps below wraps the whole list into a single record under app_list.
     */
    public static List<EventRecord> eventAppList(List<Map<String, String>> appList) {
        return eventRecords(appList, EN_APPS);
    }

    public static EventRecord eventApps(List<Map<String, String>> appList) {
        return EventRecord.wrapToEventParcel(new EventParcel.Builder().eventName(EN_APPS)
                .eventParam("app_list", appList).build());
    }

    private static List<EventRecord> eventRecords(List<Map<String, String>> list, String event) {
        List<EventRecord> records = new ArrayList<>();
        // A null list is treated as empty and yields an empty result rather than null.
        int len = list == null ? 0 : list.size();
        for (int i = 0; i < len; i++) {
            final EventParcel.Builder builder = new EventParcel.Builder().eventName(event);
            Map<String, String> map = list.get(i);
            // Each map entry becomes one parameter, so a key repeated across maps only affects its
            // own record.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.eventParam(entry.getKey(), entry.getValue());
            }
            records.add(EventRecord.wrapToEventParcel(builder.build()));
        }
        return records;
    }

    public static List<EventRecord> eventExceptions(List<ExceptionRecord> list) {
        List<EventRecord> records = new ArrayList<>();
        ExceptionRecord record;
        int len = list == null ? 0 : list.size();
        for (int i = 0; i < len; i++) {
            final EventParcel.Builder builder = new EventParcel.Builder().eventName(EN_EXCEPTION);
            record = list.get(i);
            // The key, count and stack are passed through unchanged, while both timestamps are
            // first formatted into text.
            builder.eventParam("excpt_key", record.mExceptionKey);
            builder.eventParam("excpt_count", record.mExceptionCount);
            builder.eventParam("excpt_stack", record.mExceptionStack);
            builder.eventParam("excpt_first_time", formatEventTime(record.mExceptionFirstTime));
            builder.eventParam("excpt_current_time", formatEventTime(record.mExceptionCurrentTime));
            records.add(EventRecord.wrapToEventParcel(builder.build()));
        }
        return records;
    }

    /**
     * Formats with DateUtil's pattern that includes milliseconds and the time zone.
     */
    private static String formatEventTime(long timestamp) {
        return DateUtil.format(timestamp, DateUtil.Format.YMD_HH_MM_SS_SSS_Z);
    }
}
