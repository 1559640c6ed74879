/*
 * Serializes stored event records into the JSON request body the sender posts. buildSendBody
 * starts from device and configuration fields read from FrequentAgent.mConf, copies the configured
 * app params onto the same top-level object, then attaches a device-info object under "_add" and
 * the event array under "_events". Each step catches and logs its own exceptions, so a failing
 * step leaves out only its own keys and the rest of the body is still built. The isSpecialUrl flag
 * only decides whether A/B test tags are written into each event.
 */
package com.velberia.support.stat.logic.event;

import android.content.Context;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.utils.AndroidUtils;
import com.velberia.support.stat.utils.DateUtil;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.NetUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventSendBodyBuilder {

    /**
     * Wraps one record in a list so single-event and batch sends share the same body layout.
     */
    public static String buildSendBody(EventRecord record, String appVersion, boolean isSpecialUrl) {
        List<EventRecord> list = new ArrayList<EventRecord>();
        list.add(record);
        return buildSendBody(list, appVersion, isSpecialUrl);
    }

    /**
     * Batch overload that always includes A/B test tags; EventSender's uploads go through here.
     */
    public static String buildSendBody(List<EventRecord> records, String appVersion) {
        return buildSendBody(records, appVersion, false);
    }

    /**
     * Keys put later replace same-named keys put earlier, so an app param named like a base key
     * (for example "_ch") replaces the base value, while "_add" and "_events" are put last and win
     * over any app param.
     */
    public static String buildSendBody(List<EventRecord> records, String appVersion, boolean isSpecialUrl) {
        JSONObject json = buildBaseParam(appVersion);
        try {
            buildAppParams(json);
            JSONObject jsonAdd = buildAdditionalParam();
            json.put("_add", jsonAdd);
            JSONArray eventArray = buildEvents(records, isSpecialUrl);
            json.put("_events", eventArray);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return json.toString();
    }

    private static JSONObject buildBaseParam(String appVersion) {
        JSONObject json = new JSONObject();
        try {
            // With no config, the config-derived fields become empty strings and the device id
            // lookup receives a null Context.
            String did = AndroidUtils.getAndroidId((FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext()));
            String gid = AndroidUtils.getMarkId();
            json.put("_p", 10);
            json.put("_st", "android");
            json.put("_sv", "1.2.8");
            json.put("_app", FrequentAgent.mConf == null ? "" : FrequentAgent.mConf.getAppKey());
            json.put("_gid", gid);
            json.put("_did", did);
            json.put("_aid", FrequentAgent.mConf == null ? "" : FrequentAgent.mConf.getAccountId());
            // Upload time comes from FrequentAgent.regulateTime() rather than the raw clock,
            // formatted like every event time.
            json.put("_ut", formatEventTime(FrequentAgent.regulateTime()));
            // A fresh UUID per body, so each batch and each split group gets its own request id.
            json.put("_rid", getReqId());
            json.put("_av", appVersion);
            json.put("_ch", FrequentAgent.mConf == null ? "" : FrequentAgent.mConf.getChannelId());
            json.put("_dbg",FrequentAgent.mConf == null ? "" : FrequentAgent.mConf.getDebug());
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return json;
    }

    /**
     * Adds each configured app param as a top-level string: strings, numbers and booleans become
     * their String.valueOf text (Integer 5 becomes "5"), Dates become formatted timestamps, and
     * values of any other type are skipped.
     */
    private static void buildAppParams(JSONObject json) {
        try {
            if (FrequentAgent.mConf == null || FrequentAgent.mConf.getAppParams() == null) {
                return;
            }
            for (Map.Entry<String, Object> param : FrequentAgent.mConf.getAppParams().entrySet()) {
                String key = param.getKey();
                Object value = param.getValue();
                if (value instanceof String || value instanceof Integer || value instanceof Long
                        || value instanceof Float || value instanceof Double
                        || value instanceof Boolean) {
                    json.put(key, String.valueOf(value));
                } else if (value instanceof Date) {
                    json.put(key, formatEventTime(((Date) value).getTime()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JSONObject buildAdditionalParam() {
        JSONObject jsonAdd = new JSONObject();
        try {
            // Screen, carrier and network are read through the configured Context; the other
            // fields need no Context.
            Context context = FrequentAgent.mConf.getContext();
            jsonAdd.put("_brand", AndroidUtils.getBrand());
            jsonAdd.put("_os", "android");
            jsonAdd.put("_model", AndroidUtils.getModel());
            jsonAdd.put("_screen", AndroidUtils.getScreenSize(context));
            jsonAdd.put("_os_ver", AndroidUtils.getOsVersion());
            jsonAdd.put("_carrier", AndroidUtils.getOperator(context));
            jsonAdd.put("_network", NetUtils.getNetType(context));
            jsonAdd.put("_language", AndroidUtils.getSystemLanguage());
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return jsonAdd;
    }

    private static JSONArray buildEvents(List<EventRecord> records, boolean isSpecialUrl) {
        JSONArray eventsArray = new JSONArray();
        try {
            // Null or empty input yields an empty array; records that produce no object are left
            // out rather than ending the loop.
            int length = Utils.isEmpty(records) ? 0 : records.size();
            for (int i = 0; i < length; i++) {
                JSONObject eventObj = buildEventObj(records.get(i), isSpecialUrl);
                if (eventObj != null) {
                    eventsArray.put(eventObj);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return eventsArray;
    }

    /**
     * Returns null for a missing record or empty name so buildEvents drops it; otherwise the event
     * becomes an object with a "_type" marker and one key, the event name, holding its details.
     */
    private static JSONObject buildEventObj(EventRecord record, boolean isSpecialUrl) {
        if (record == null || Utils.isEmpty(record.mEventName)) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            switch (record.mEventType) {
                case GENERAL: {
                    obj.put("_type", "general");
                    // General events start from the record's own JSON parameters, and the reserved
                    // keys added next overwrite any param with the same name.
                    JSONObject detail = record.getJsonParam();
                    if (detail == null) {
                        detail = new JSONObject();
                    }
                    // A non-positive time is treated as unset, so "_time" is omitted instead of
                    // formatting zero.
                    if (record.mEventTime > 0) {
                        detail.put("_time", formatEventTime(record.mEventTime));
                    }
                    detail.put("_session_id", record.mSessionId);
                    detail.put("_event_id", record.mEventLogicId);
                    buildABTestTag(detail, FrequentAgent.mABTestTag, isSpecialUrl);
                    obj.put(record.mEventName, detail);
                    break;
                }
                case COUNT: {
                    obj.put("_type", "count");
                    JSONObject detail = new JSONObject();
                    buildABTestTag(detail, FrequentAgent.mABTestTag, isSpecialUrl);
                    // Count events always carry "_time", even when the stored time is zero.
                    detail.put("_time", formatEventTime(record.mEventTime));
                    detail.put("_count", record.mEventCount);
                    obj.put(record.mEventName, detail);
                    break;
                }   
                // Any other event type yields an object with no keys, which buildEvents still
                // appends.
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return obj;
    }

    private static void buildABTestTag(JSONObject detail, DynamicParam.ABTestTag tag, boolean isSpecialUrl) {
        // Bodies for special URLs never carry A/B fields; otherwise the tag's name and group id
        // are copied only when a tag exists.
        if (isSpecialUrl) {
            return;
        }
        try {
            if (tag == null) {
                return;
            }
            detail.put("_abtest_name", tag.abTestName);
            detail.put("_abtest_group_id", tag.groupId);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    private static String formatEventTime(long time) {
        // One format shared by the upload time, event times and Date app params.
        return DateUtil.format(time, DateUtil.Format.YMD_HH_MM_SS_SSS_Z);
    }

    private static String getReqId() {
        return Utils.uuid();
    }

}
